// Stand-in for the Velocity API (LegacyChannelIdentifier): a plug-in message channel given by its plain name.
package com.velocitypowered.api.proxy.messages;

public final class LegacyChannelIdentifier implements ChannelIdentifier {
   private final String name;

   public LegacyChannelIdentifier(String name) {
      // Rejects only null, with NullPointerException; Velocity rejects null or empty with
      // IllegalArgumentException.
      if (name == null) {
         throw new NullPointerException();
      }
      this.name = name;
   }

   public String getName() {
      return name;
   }

   @Override
   public String getId() {
      return name;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof LegacyChannelIdentifier && ((LegacyChannelIdentifier) other).name.equals(name);
   }

   @Override
   public int hashCode() {
      return name.hashCode();
   }

   @Override
   public String toString() {
      return name;
   }
}
