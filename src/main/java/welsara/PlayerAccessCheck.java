/*
 * Runs against a database session when a player connects, and reports back through two BooleanRef
 * holders owned by the caller. It first rejects names longer than the type limit. It then uses the
 * session's host mode and config to decide whether stored punishments are checked. If they are,
 * the first that applies decides: text resolved by the config lookup, then an entry for server and
 * target, then, in full-history mode, an entry found by player name. outcome takes each later
 * denial's return value; result is set true only after a successful length or full-history denial.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

/**
 * Checks a connecting player's name length and stored entries, recording in the holders whether the player is turned away.
 */
final class PlayerAccessCheck extends Lambda implements SqlFunction {
    protected final PunishmentSession session;
    protected final String playerName;
    protected final byte type;
    protected final Object context;
    protected final String server;
    protected final Ref.BooleanRef result;
    protected final String permission;
    protected final String target;
    protected final DebugLogger logger;
    protected final Ref.BooleanRef outcome;
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 662280690), StringDecoder.decode("", -2066869296),
                StringDecoder.decode("", 1323101031), StringDecoder.decode("", -1844979351),
                StringDecoder.decode("", -207592840), StringDecoder.decode("", 1365496738),
                StringDecoder.decode("", -1760620483), StringDecoder.decode("", 1486474337),
                StringDecoder.decode("", 363988643), StringDecoder.decode("", 1240025029),
                StringDecoder.decode("", -1778403445)};
    }
    static { initStrings(); }
    PlayerAccessCheck(PunishmentSession session, String playerName, byte type, Object context, String server, Ref.BooleanRef result, String permission, String target, DebugLogger logger, Ref.BooleanRef outcome) {
        super(1);
        this.session = session;
        this.playerName = playerName;
        this.type = type;
        this.context = context;
        this.server = server;
        this.result = result;
        this.permission = permission;
        this.target = target;
        this.logger = logger;
        this.outcome = outcome;
    }

    @Override
    public Object apply(Object p1) {
        this.handleAccess((DatabaseSession) p1);
        return Unit.INSTANCE;
    }

    public final void handleAccess(@NotNull DatabaseSession database) {
        // A positive ByteUtils.compareUnsigned result means the name length exceeds the type
        // limit; for example, 20 characters against 16 logs a warning and attempts a denial.
        if (ByteUtils.compareUnsigned(this.playerName.length(), this.type) > 0) {
            database.getPlugin().getLogger().warning(strings[0] + this.playerName + strings[1] + NumberKt.formatUnsigned(this.type) + strings[2]);
            if (PunishmentSession.sendDenial(this.session, database, this.context, this.server, this.playerName,
                    (CharSequence) TextHelpers.concatString(ChatFormat.BASE, strings[3] + ChatFormat.value + NumberKt.formatUnsigned(this.type) + ' ' + ChatFormat.BASE + strings[4] + ChatFormat.ACCENT + ChatFormat.EMPHASIS + this.playerName.length()),
                    null, strings[5], false)) {
                // Only a successful denial stops here; if sendDenial returns false, the
                // stored-entry checks below still run.
                this.result.element = true;
                return;
            }
        }
        HostType mode = this.session.getMode();
        boolean doforward = false;
        // Code 0 checks entries unless this server is the master; codes 1 and 2 check unless the
        // lower-cased permission value names a lobby server; any other code throws.
        switch (mode.getCode()) {
            case 0:
                doforward = (!this.session.getSettings().getConfig().isMasterServer());
                break;
            case 1:
            case 2:
                doforward = (!this.session.getSettings().getConfig().getLobbyServers().contains(this.permission.toLowerCase(Locale.ENGLISH)));
                break;
            default:
                throw new NoWhenBranchMatchedException();
                
        }
        if (doforward) {
            // Called through the $default variant, so parameters that are not passed take their
            // default values.
            Punishment entry = EntryLookup.findEntryWithSuffix$default(database, this.server, this.target, null, this.permission, false, false, 52, null);
            // Debug lines are built only when the logger reports level 3 or level 10 as loggable.
            if (this.logger.isLoggable(3)) {
                this.logger.log(strings[7] + this.playerName + strings[8] + this.server + strings[9] + entry);
            }
            if (this.logger.isLoggable(10)) {
                this.logger.log(strings[10] + database.getPlugin().getService(DatabaseMigrator.class).getServerName());
            }
            ConfigLookup lookup = this.session.getSettings().getLookup();
            // With no lookup, or no text for target, reason stays null and the stored-entry
            // branches apply.
            String reason = lookup != null ? lookup.resolve(this.target) : null;
            if (reason != null) {
                this.outcome.element = PunishmentSession.denyWithLookupText(this.session, database, this.context, reason, this.server, this.playerName);
            } else if (entry != null && !(this.session.getBroadcaster().cancelPendingPunish(database, entry, this.playerName))) {
                this.outcome.element = PunishmentSession.denyForBan(this.session, database, this.context, this.server, this.playerName, this.target, this.permission, entry, database);
            } else if (this.logger.getConfig().isFullHistory()) {
                Punishment latest = EntryLookup.findEntryByValue$default(database, this.playerName, this.server, this.permission, null, 8, null);
                if (latest != null) {
                    this.outcome.element = PunishmentSession.denyForBan(this.session, database, this.context, this.server, this.playerName, this.target, this.permission, latest, database);
                    if (this.outcome.element) {
                        this.result.element = true;
                    }
                }
            }
        }
    }
}
