package welsara;

import kotlin.jvm.internal.Lambda;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class PunishmentApplyAction extends Lambda implements SqlFunction {
  protected final BukkitLoginListener action;

  protected final Player player;

  protected final String name;

  protected final String message;

  protected final DebugLogger session;

  protected final PunishmentBroadcaster config;

  protected final String target;

  protected final Ref.BooleanRef flag;

  protected final DatabaseMigrator dispatcher;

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
    Sender executor = db.getPlugin().wrapSender(this.player);
    Punishment targetName = EntryLookup.findEntryByKey$default(db, this.name, this.message, PunishmentType.BAN, false, false, 24, null);
    if (session.isLoggable(4))
      session.log((Object) (strings[0] + targetName + strings[1] + (targetName != null) + ')'));
    if (targetName != null) {
      boolean trusted = config.cancelPendingPunish(db, targetName, this.target);
      if (trusted)
        return;
      action.applyPunishment(db, executor, this.name, this.target, this.message, targetName, config, session, db);
      flag.element = true;
    }
    if (!flag.element && session.getConfig().isFallbackLookupEnabled()) {
      targetName = EntryLookup.findEntryByValue$default(db, this.target, this.name, dispatcher.describe(), null, 8, null);
      if (targetName != null) {
        action.applyPunishment(db, executor, this.name, this.target, this.message, targetName, config, session, db);
        flag.element = true;
      }
    }
  }

  PunishmentApplyAction(BukkitLoginListener action, Player player, String name, String message, DebugLogger session, PunishmentBroadcaster config, String target, Ref.BooleanRef flag, DatabaseMigrator dispatcher) {
    super(1);
    this.action = action;
    this.player = player;
    this.name = name;
    this.message = message;
    this.session = session;
    this.config = config;
    this.target = target;
    this.flag = flag;
    this.dispatcher = dispatcher;
  }

  private static final void initStrings() {
    strings = new String[] { StringDecoder.decode("", -581988812), StringDecoder.decode("", -525885473) };
  }
}
