/*
 * Host ids are the ordinals of these constants, so the order BUKKIT, BUNGEECORD, VELOCITY must
 * stay fixed.
 */
package welsara;

/**
 * The host a login check runs on, by the host id of {@link WelsaRaPlugin#getMode()} (0 Bukkit, 1 BungeeCord, 2 Velocity):
 * which servers are checked and how a login or connection is turned away depend on it.
 */
enum HostType {
   BUKKIT,
   BUNGEECORD,
   VELOCITY;

   // The host id.
   public final int getCode() {
      return this.ordinal();
   }

   public static HostType of(byte code) {
      // Indexes values() directly, so any code outside 0 to 2, negative codes included, throws
      // ArrayIndexOutOfBoundsException.
      return values()[code];
   }
}
