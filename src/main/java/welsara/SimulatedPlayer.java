/*
 * Immutable data holder: the constructor sets the three values once and they are only read
 * afterwards, so a simulated player keeps the same name, address and UUID for its whole life.
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/** A made-up player of {@link SimulatedPlayersTask}: its name, address and UUID. */
final class SimulatedPlayer {
   private final String name;
   private final String ip;
   private final UUID uuid;

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final String getIp() {
      return this.ip;
   }

   @NotNull
   public final UUID getUuid() {
      return this.uuid;
   }

   public SimulatedPlayer(@NotNull String name, @NotNull String ip, @NotNull UUID uuid) {
      this.name = name;
      this.ip = ip;
      this.uuid = uuid;
   }
}
