/*
 * Database callback for a joining player that finds a ban matching the player's UUID or IP and
 * applies it through the login listener. The shared applied flag records whether a ban was
 * applied, so the caller can read it after this runs. If no ban was applied and the config enables
 * fallback lookup, a second search by name, UUID and the migrator's server name is tried.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class PunishmentApplyAction extends Lambda implements SqlFunction {
  protected final BukkitLoginListener listener;

  protected final Player player;

  protected final String uuid;

  protected final String ip;

  protected final DebugLogger logger;

  protected final PunishmentBroadcaster broadcaster;

  protected final String name;

  protected final Ref.BooleanRef applied;

  protected final DatabaseMigrator migrator;

  private static String[] strings;

  static {
    initStrings();
  }

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    // The player is wrapped as the plugin's Sender type so that it can be passed to
    // applyPunishment.
    Sender executor = db.getPlugin().wrapSender(this.player);
    Punishment ban = EntryLookup.findEntryByKey$default(db, this.uuid, this.ip, PunishmentType.BAN, false, false, 24, null);
    // The debug line is built only when level 4 is loggable. It records the ban and whether one
    // was found.
    if (logger.isLoggable(4))
      logger.log((Object) (strings[0] + ban + strings[1] + (ban != null) + ')'));
    if (ban != null) {
      // When the broadcaster returns true, this returns at once: the ban is not applied, the flag
      // is left as it was and the fallback search is skipped.
      boolean trusted = broadcaster.cancelPendingPunish(db, ban, this.name);
      if (trusted)
        return;
      listener.applyPunishment(db, executor, this.uuid, this.name, this.ip, ban, broadcaster, logger, db);
      // Setting the flag here also turns off the fallback search below.
      applied.element = true;
    }
    // Skipped when the flag is already true, whether it was set above or before this call.
    if (!applied.element && logger.getConfig().isFallbackLookupEnabled()) {
      ban = EntryLookup.findEntryByValue$default(db, this.name, this.uuid, migrator.getServerName(), null, 8, null);
      if (ban != null) {
        listener.applyPunishment(db, executor, this.uuid, this.name, this.ip, ban, broadcaster, logger, db);
        applied.element = true;
      }
    }
  }

  PunishmentApplyAction(BukkitLoginListener listener, Player player, String uuid, String ip, DebugLogger logger, PunishmentBroadcaster broadcaster, String name, Ref.BooleanRef applied, DatabaseMigrator migrator) {
    super(1);
    this.listener = listener;
    this.player = player;
    this.uuid = uuid;
    this.ip = ip;
    this.logger = logger;
    this.broadcaster = broadcaster;
    this.name = name;
    this.applied = applied;
    this.migrator = migrator;
  }

  private static final void initStrings() {
    strings = new String[] { StringDecoder.decode("", -581988812), StringDecoder.decode("", -525885473) };
  }
}
