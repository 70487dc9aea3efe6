// Stand-in for the Velocity API (InboundConnection): a client connection to the proxy, known by its address.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;

public interface InboundConnection {
   InetSocketAddress getRemoteAddress();
}
