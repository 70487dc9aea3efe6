/*
 * Maps each kind to its table, and to the number and word that the rest of the code stores or
 * matches.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The four kinds of punishment. The stored type number of a punishment is its index in {@link #all()}
 * (DatabaseMigrator.2), {@link #getCode()} is what the templates ({@link Template#getTypeCode()}) keep,
 * and {@link #toString()} is the lower-case word used in permission nodes and command aliases.
 */
public enum PunishmentType {
   BAN,
   MUTE,
   WARNING,
   KICK;

   /**
    * Cached once, so all() returns the same shared array without the copy that values() makes; a
    * caller that writes into it changes it for everyone.
    */
   private static final PunishmentType[] values = values();

   @NotNull
   public static final PunishmentType[] all() {
      return values;
   }

   /** The table that stores punishments of this kind. */
   @NotNull
   public final DatabaseTable getTable() {
      switch (this) {
      case MUTE:
         return DatabaseTable.MUTES;
      case WARNING:
         return DatabaseTable.WARNINGS;
      case KICK:
         return DatabaseTable.KICKS;
      default:
         return DatabaseTable.BANS;
      }
   }

   /** Every kind is its own base: each has a table of its own. */
   @NotNull
   public final PunishmentType getBaseType() {
      return this;
   }

   public final int getCode() {
      // Being the ordinal, moving or inserting a constant changes the code of every kind after it;
      // WARNING is 2 only while it stays third.
      return this.ordinal();
   }

   @NotNull
   @Override
   public String toString() {
      // A fixed locale gives the same word on every system; KICK always gives "kick".
      return this.name().toLowerCase(Locale.ENGLISH);
   }
}
