package welsara;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class PunishmentApplyAction extends FunctionBase implements SqlFunction {
  protected final PunishmentListener action;

  protected final Player player;

  protected final String name;

  protected final String message;

  protected final DebugLogger session;

  protected final PunishmentBroadcaster config;

  protected final String target;

  protected final BooleanBox flag;

  protected final DatabaseMigrator dispatcher;

  private static String[] strings;

  static {
    initStrings();
  }

  @Override
  public Object apply(Object param) {
    execute((Database2) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull Database2 db) {
    CommandSender2 executor = db.getContext().getProfile(this.player);
    Punishment targetName = QueryHelpers.findEntryByKey$default(db, this.name, this.message, PunishmentType.MUTE, false, false, 24, null);
    if (session.isLevelEnabled(4))
      session.log((Object) (strings[0] + targetName + strings[1] + (targetName != null) + ')'));
    if (targetName != null) {
      boolean trusted = config.shouldSkip(db, targetName, this.target);
      if (trusted)
        return;
      PunishmentListener.applyPunishment(action, db, executor, this.name, this.target, this.message, targetName, config, session, db);
      flag.value = true;
    }
    if (!flag.value && session.getConfig().isFallbackLookupEnabled()) {
      targetName = QueryHelpers.findEntryByValue$default(db, this.target, this.name, dispatcher.getFallbackType(), null, 8, null);
      if (targetName != null) {
        PunishmentListener.applyPunishment(action, db, executor, this.name, this.target, this.message, targetName, config, session, db);
        flag.value = true;
      }
    }
  }

  PunishmentApplyAction(PunishmentListener action, Player player, String name, String message, DebugLogger session, PunishmentBroadcaster config, String target, BooleanBox flag, DatabaseMigrator dispatcher) {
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
