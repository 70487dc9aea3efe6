package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

/**
 * Checks a connecting player's name length and stored entries, recording in the holders whether the player is turned away.
 */
final class PlayerAccessCheck extends FunctionBase implements SqlFunction {
    protected final PunishmentSession session;
    protected final String playerName;
    protected final byte type;
    protected final Object context;
    protected final String server;
    protected final BooleanHolder result;
    protected final String permission;
    protected final String target;
    protected final DebugLogger sender;
    protected final BooleanHolder outcome;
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
    PlayerAccessCheck(PunishmentSession session, String playerName, byte type, Object context, String server, BooleanHolder result, String permission, String target, DebugLogger sender, BooleanHolder outcome) {
        super(1);
        this.session = session;
        this.playerName = playerName;
        this.type = type;
        this.context = context;
        this.server = server;
        this.result = result;
        this.permission = permission;
        this.target = target;
        this.sender = sender;
        this.outcome = outcome;
    }

    @Override
    public Object apply(Object p1) {
        this.handleAccess((Database2) p1);
        return Unit.INSTANCE;
    }

    public final void handleAccess(@NotNull Database2 con) {
        if (ByteUtils.compareUnsigned(this.playerName.length(), this.type) > 0) {
            con.getPlugin().getLogger().warning(strings[0] + this.playerName + strings[1] + NumberKt.formatByte(this.type) + strings[2]);
            if (PunishmentSession.sendDenial(this.session, con, this.context, this.server, this.playerName,
                    (CharSequence) ChatMessageBuilder.build(ChatFormat.BASE, strings[3] + ChatFormat.VALUE + NumberKt.formatByte(this.type) + ' ' + ChatFormat.BASE + strings[4] + ChatFormat.ACCENT + ChatFormat.EMPHASIS + this.playerName.length()),
                    null, strings[5], false)) {
                this.result.value = true;
                return;
            }
        }
        PunishmentMode mode = this.session.getMode();
        boolean doforward = false;
        switch (mode.getCode()) {
            case 0:
                doforward = (!this.session.getPlugin().getSettings().isMasterServer());
                break;
            case 1:
            case 2:
                doforward = (!this.session.getPlugin().getSettings().getWatchSet().contains(this.permission.toLowerCase(Locale.ENGLISH)));
                break;
            default:
                ((Boolean) (Object) BranchGuard.unreachable()).booleanValue();
                throw null;
        }
        if (doforward) {
            Entry entry = QueryHelpers.findEntryWithSuffix(con, this.server, this.target, null, this.permission, false, false, 52, null);
            if (this.sender.isEnabled(3)) {
                this.sender.log(strings[7] + this.playerName + strings[8] + this.server + strings[9] + entry);
            }
            if (this.sender.isEnabled(10)) {
                this.sender.log(strings[10] + con.getServerName());
            }
            ConfigLookup lookup = this.session.getPlugin().getLookup();
            String reason = lookup != null ? lookup.lookup(this.target) : null;
            if (reason != null) {
                this.outcome.value = PunishmentSession.resolveValue(this.session, con, this.context, reason, this.server, this.playerName);
            } else if (entry != null && !(this.session.getChecker().isAllowed(con, entry, this.playerName))) {
                this.outcome.value = PunishmentSession.evaluateEntry(this.session, con, this.context, this.server, this.playerName, this.target, this.permission, entry, con);
            } else if (this.sender.getSettings().isFullHistory()) {
                Entry latest = QueryHelpers.findEntryByValue(con, this.playerName, this.server, this.permission, null, 8, null);
                if (latest != null) {
                    this.outcome.value = PunishmentSession.evaluateEntry(this.session, con, this.context, this.server, this.playerName, this.target, this.permission, latest, con);
                    if (this.outcome.value) {
                        this.result.value = true;
                    }
                }
            }
        }
    }
}
