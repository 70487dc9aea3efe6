// Stand-in for the Velocity API (ChannelIdentifier): names a plug-in message channel.
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
   String getId();
}
