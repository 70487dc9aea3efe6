/*
 * Static helpers that command tasks call while issuing or lifting punishments. They resolve the
 * server scope, player names, ids and history entries from command input. They run permission
 * checks and store punishments. They enforce duration limits, so a new punishment is refused when
 * a matching enforced one started too recently. Every refusal follows the same path:
 * BaseTask.messenger.fail with a message, then a thrown CommandAbortedException that the calling
 * command must let propagate to stop its work. All fixed text comes from S, which is built once at
 * class load and read only by index.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import welsara.api.PlayerProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

final class PunishmentHelper {
    /**
     * Shared constant table: methods read fixed positions, such as permissions, placeholder keys,
     * separators and the type tokens used in tab completion, so each index must keep its meaning.
     */
    private static final String[] S;

    static {
        // The order of these decode calls fixes every index used below; inserting or reordering an
        // entry silently shifts what each method compares or prints.
        S = new String[]{StringDecoder.decode("", -1084963964), StringDecoder.decode("", 452588882),
                StringDecoder.decode("", 1309264201), StringDecoder.decode("", -606251881),
                StringDecoder.decode("", -1870740562), StringDecoder.decode("", 591960051),
                StringDecoder.decode("", -196338657), StringDecoder.decode("", 1781035076),
                StringDecoder.decode("", -1222568364), StringDecoder.decode("", 964434765),
                StringDecoder.decode("", -1783249070), StringDecoder.decode("", -1116782618),
                StringDecoder.decode("", 1303235543), StringDecoder.decode("", -780532686),
                StringDecoder.decode("", -1350555207), StringDecoder.decode("", -1215794167),
                StringDecoder.decode("", -491872773), StringDecoder.decode("", 1044238299),
                StringDecoder.decode("", 1221966804), StringDecoder.decode("", -195644789),
                StringDecoder.decode("", -484925419), StringDecoder.decode("", -259828102),
                StringDecoder.decode("", 1667232894), StringDecoder.decode("", 1014086676),
                StringDecoder.decode("", -1360932095), StringDecoder.decode("", -1547490133),
                StringDecoder.decode("", 1523754311), StringDecoder.decode("", -1019340455),
                StringDecoder.decode("", 1116138604), StringDecoder.decode("", -1838883052),
                StringDecoder.decode("", 174936461), StringDecoder.decode("", -1209980291),
                StringDecoder.decode("", 698748381), StringDecoder.decode("", -1439628690),
                StringDecoder.decode("", 1327148827), StringDecoder.decode("", 1156040040),
                StringDecoder.decode("", -1705767747), StringDecoder.decode("", 1975824834),
                StringDecoder.decode("", 1735121152), StringDecoder.decode("", 290842458),
                StringDecoder.decode("", -399754511), StringDecoder.decode("", 1539855695),
                StringDecoder.decode("", -1732230724)};
    }

    /**
     * Wraps the arguments as a list and asks ServerScope.Companion to resolve a scope, passing the
     * configured server name and false. If the resolved name is null or empty, for example when no
     * argument named a scope, the display name derived from usedAlias, the server name and the
     * sender is returned instead.
     */
    public static final String resolveServerScope(@NotNull BaseTask baseTask, @NotNull Sender sender, @NotNull String[] args, @NotNull String usedAlias) {
        NameUtil resolver = ServerScope.Companion;
        String safeName = baseTask.getDebugLogger().getConfig().getServerName();
        // Arrays.copyOf hands listOf a fresh array rather than the caller's args array.
        ServerScope resolved = resolver.resolveName(sender, CollectionsKt.listOf((String[]) Arrays.copyOf(args, args.length)), safeName, false);
        CharSequence name = resolved.getName();
        // A null name and a zero-length name both take the alias-based fallback.
        if (name == null || name.length() == 0) {
            return ServerScope.Companion.resolveDisplayName(usedAlias, safeName, sender);
        }
        return resolved.getName();
    }

    /**
     * Kotlin default-argument bridge: mask bit 4 stands for usedAlias. When it is set, the
     * configured default alias replaces whatever value was passed. Other mask bits change nothing
     * here.
     */
    public static String resolveServerScope$default(BaseTask baseTask, Sender commandSender2, String[] args, String usedAlias, int i, Object obj) {
        if ((i & 4) != 0) {
            usedAlias = baseTask.getDebugLogger().getConfig().getDefaultAlias();
        }
        return resolveServerScope(baseTask, commandSender2, args, usedAlias);
    }

    /**
     * The recipient is whatever sender BaseTask.messenger currently holds. When that holder is
     * empty, the message is dropped without error.
     */
    public static final void sendMessage(@NotNull BaseTask baseTask, @NotNull CharSequence message) {
        Sender sender = (Sender) BaseTask.messenger.getCurrentSender().get();
        if (sender != null) {
            BaseTask.sendMessage(sender, message);
        }
    }

    /**
     * The steps must run in this order. The row is inserted first. Its id is then read back with
     * queryLastModified and set on the object. Only then are API listeners notified, so they see
     * the stored id. If insert or the read-back throws, no event is dispatched.
     */
    public static final void savePunishment(@NotNull DatabaseSession database2, @NotNull Punishment punishment) throws IOException, SQLException {
        WelsaRaPlugin plugin = ((DatabaseSession) database2).getPlugin();
        database2.insert(punishment);
        punishment.setId(database2.queryLastModified(punishment));
        ApiEventDispatcher.INSTANCE.notifyPunishment(plugin, punishment);
    }

    /**
     * Broadcasts through the plugin's ServerMessenger service. Mask 8 on the bridge makes the 0L
     * argument take that parameter's declared default.
     */
    public static final void announce(@NotNull DatabaseSession database2, @NotNull MessageType reason, @NotNull CharSequence message) {
        ServerMessenger.announce$default((ServerMessenger) ((DatabaseSession) database2).getPlugin().getService(ServerMessenger.class), reason, database2, message, 0L, 8, null);
    }

    /**
     * Checks whether the sender may issue this punishment now, and aborts through enforceDuration
     * if not. Console senders are checked only against the operator maximum duration, and only
     * when it is positive, with no origin checks. Other senders get the first matching configured
     * limit, its maximum duration for this punishment and a bypass check. Finding no matching
     * limit, a non-positive duration or a held bypass permission means no restriction applies.
     */
    public static final void enforceRestriction(@NotNull DatabaseSession database2, @NotNull Sender sender, @NotNull Punishment ent, @Nullable HistoryEntry user) {
        Punishment punishment = ent;
        DebugLogger handle = (DebugLogger) ((DatabaseSession) database2).getPlugin().getService(DebugLogger.class);
        // The new punishment's start time serves as "now" for every window comparison that
        // follows.
        long start = punishment.getStart();
        if (sender.isConsole()) {
            long maxDuration = handle.getConfig().getOpMaxDuration();
            if (maxDuration > 0) {
                enforceDuration(database2, database2, punishment, start, maxDuration, 0, user, false);
            }
            return;
        }
        // Because the first matching entry wins, the order given by EntryValueComparator for this
        // punishment decides which limit a sender with several permissions receives.
        List candidates = CollectionsKt.sortedWith((Iterable) handle.getConfig().getDurationLimits(), (Comparator) new EntryValueComparator(ent));
        if (handle.isDebug()) {
            handle.debug(candidates);
        }
        Iterator iterator = candidates.iterator();
        Object match;
        // first candidate whose permission applies to the sender
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object element = iterator.next();
            SenderInfo info = (SenderInfo) element;
            if (handle.isDebug()) {
                handle.debug((Object) (S[4] + info.getPermission() + ' ' + sender.hasPermission(info.getPermission())));
            }
            // An entry whose permission equals S[5] matches any sender, whether or not they hold
            // permissions.
            if (Objects.equals(info.getPermission(), S[5]) || sender.hasPermission(info.getPermission())) {
                match = element;
                break;
            }
        }
        // A null pick means no configured limit applies to this sender, so the method returns
        // without checks.
        SenderInfo pick = (SenderInfo) match;
        if (pick != null) {
            long allowedDuration = pick.getLimit().getMaxDuration(ent);
            // The detailed limit message is built only when level 5 is loggable, which avoids
            // formatting the duration otherwise.
            if (handle.isLoggable(5)) {
                handle.debug((Object) (sender.getName() + S[6] + punishment.getType() + S[7]
                        + TimeFormatter.format$default(DurationUnit.DEFAULT, allowedDuration, false, 2, null) + '.'));
            }
            // A zero or negative allowed duration disables the check entirely.
            if (allowedDuration > 0) {
                // Holding either a fixed permission or one made by appending the punishment type
                // to S[9] bypasses the limit.
                String[] strArr = {S[8], S[9] + punishment.getType()};
                String[] permissions = Arrays.copyOf(strArr, strArr.length);
                int length = permissions.length;
                int i = 0;
                boolean bypass;
                while (true) {
                    if (i >= length) {
                        bypass = false;
                        break;
                    } else if (sender.hasPermission(permissions[i])) {
                        bypass = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!bypass) {
                    enforceDuration(database2, database2, punishment, start, allowedDuration, pick.getLimit().getOriginDuration(), user, true);
                }
            }
        }
    }

    /**
     * Builds the refusal text in layers. The recentPunishment template is first formatted for the
     * user. S[10] is then replaced by the readable duration, and the variable S[11] by whole
     * seconds, with integer division so 90500 ms gives 90. Last, the punishment's own fields are
     * filled in.
     */
    public static final CharSequence buildMessage(@NotNull DatabaseSession database2, @NotNull Punishment punishment, @Nullable HistoryEntry user, long duration) {
        return database2.formatPunishment((CharSequence) PlaceholderFormatter.replaceVariable((CharSequence) TextHelpers.replaceAll(database2.format((CharSequence) Message.recentPunishment, user),
                new CharSequence[]{(CharSequence) S[10], (CharSequence) TimeFormatter.format$default(DurationUnit.DEFAULT, duration, false, 2, null)}),
                (CharSequence) S[11], Long.valueOf(duration / 1000)), punishment);
    }

    /**
     * Runs up to three checks in order, and the first that hits sends its message and throws
     * CommandAbortedException. First, an enforced entry for the same uuid, ip, type and scope that
     * started inside the allowed window. With checkOrigin, second, an enforced latest entry for
     * the punishment's origin, type and scope inside the window. Third, that same entry, no longer
     * enforced, whose remover is the origin itself and which started inside originDuration.
     * Passing all checks returns normally.
     */
    private static final void enforceDuration(DatabaseSession database, DatabaseSession queryDatabase, Punishment punishment, long now, long allowedDuration, long originDuration, HistoryEntry user, boolean checkOrigin) {
        // Bridge mask 32 makes the final boolean argument take its declared default, so the false
        // shown here is not what the lookup receives.
        Punishment oldPt = EntryLookup.findEntryWithSuffix$default(queryDatabase, punishment.getUuid(), punishment.getIp(), punishment.getType(), punishment.getServerScope(), true, false, 32, null);
        if (oldPt != null && oldPt.isEnforced() && isWithin(oldPt, now, allowedDuration)) {
            long duration = durationDelta(oldPt, now, allowedDuration);
            // The message reports how long the existing punishment's window has left, computed
            // from its start and not from the new one.
            BaseTask.messenger.fail(buildMessage(database, oldPt, user, duration));
            throw new CommandAbortedException();
        }
        if (checkOrigin) {
            // Origin checks use a separate lookup keyed by the punishment's origin instead of the
            // target's uuid and ip.
            Punishment originPt = queryDatabase.findLatest(punishment.getOrigin(), punishment.getType(), punishment.getServerScope());
            if (originPt != null && originPt.isEnforced() && isWithin(originPt, now, allowedDuration)) {
                long duration2 = durationDelta(originPt, now, allowedDuration);
                BaseTask.messenger.fail(buildMessage(database, originPt, user, duration2));
                throw new CommandAbortedException();
            }
            // This check applies only when originDuration is positive. It compares against
            // originDuration rather than allowedDuration.
            if (originDuration > 0 && originPt != null && Objects.equals(originPt.getRemovedByUuid(), punishment.getOrigin()) && !originPt.isEnforced() && isWithin(originPt, now, originDuration)) {
                long duration3 = durationDelta(originPt, now, originDuration);
                BaseTask.messenger.fail(buildMessage(database, originPt, user, duration3));
                throw new CommandAbortedException();
            }
        }
    }

    /**
     * Strictly after the start and at most the window since it. With start 1000 and allowed 60000,
     * now 61000 counts (elapsed 60000) and now 1000 does not.
     */
    private static final boolean isWithin(Punishment punishment, long now, long allowedDuration) {
        return now > punishment.getStart() && now - punishment.getStart() <= allowedDuration;
    }

    /**
     * The distance from elapsed time to the window plus one second. With elapsed 20000 and allowed
     * 60000 this is |20000 − 61000| = 41000 ms. Inside the window that is always the remaining
     * window plus 1000 ms.
     */
    private static final long durationDelta(Punishment punishment, long now, long allowedDuration) {
        return Math.abs((now - punishment.getStart()) - (allowedDuration + 1000));
    }

    /**
     * Only parse code 0 sends the input to PlayerProvider for a replacement name. Every other code
     * returns the input unchanged.
     */
    public static final String resolvePlayerName(@NotNull BaseTask baseTask, @NotNull String input) {
        String result;
        String str = input;
        switch (NameValidator.parse(str).getCode()) {
            case 0:
                result = PlayerProvider.get().provide(str);
                break;
            default:
                result = str;
                break;
        }
        return result;
    }

    /**
     * Input that NameValidator.matches rejects, or that the codec parses to −1, comes back
     * unchanged. Otherwise the parsed id is returned in decimal, so a parse result of 42 yields
     * "42".
     */
    public static final String resolveId(@NotNull BaseTask baseTask, @NotNull String input) {
        if (!NameValidator.matches(input)) {
            return input;
        }
        long id = ((PunishmentIdCodec) baseTask.getDebugLogger().getDurationParser().get()).parse(input);
        if (id == -1) {
            return input;
        }
        return String.valueOf(id);
    }

    /**
     * With parse code 1, only an online player whose UUID string equals the parsed value exactly
     * is returned, or null if there is none. Otherwise names are searched. A case-insensitive
     * exact match always returns at once. A prefix match counts only in unsafe mode.
     */
    public static final Sender findPlayer(@NotNull BaseTask baseTask, @NotNull String input) {
        ParsedName parsed = NameValidator.parse(input);
        if (parsed.getCode() == 1) {
            Sender[] commandSender2Arr = baseTask.getPlugin().getOnlinePlayers();
            Sender commandSender2 = null;
            int length = commandSender2Arr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    return null;
                }
                Sender p = commandSender2Arr[i];
                if (Objects.equals(p.getUuidString(), parsed.getValue())) {
                    commandSender2 = p;
                    break;
                }
                i++;
            }
            return commandSender2;
        }
        String input2 = input;
        boolean unsafeMode = baseTask.getDebugLogger().getConfig().isUnsafeMode();
        if (unsafeMode) {
            // Lowercasing with Locale.ENGLISH keeps the result independent of the server's default
            // locale; under a Turkish locale, for example, "I" would not map to "i".
            input2 = input.toLowerCase(Locale.ENGLISH);
        }
        // a prefix match is remembered, an exact match wins
        Sender present = null;
        Sender[] commandSender2Arr2 = baseTask.getPlugin().getOnlinePlayers();
        // Each later prefix match overwrites present, so without an exact match the last prefixed
        // player in online order is returned.
        for (Sender e : commandSender2Arr2) {
            String playerName = e.getName();
            if (unsafeMode) {
                if (StringsKt.startsWith(playerName.toLowerCase(Locale.ENGLISH), input2, false)) {
                    present = e;
                }
            }
            // Ignore-case equality, so lowercasing the input in unsafe mode does not change which
            // exact match is found.
            if (StringsKt.equals(playerName, input2, true)) {
                return e;
            }
        }
        return present;
    }

    /**
     * Returns normally only when the sender holds the given permission. Otherwise it fails with
     * Message.noPermission and throws.
     */
    public static final void requireMatches(@NotNull BaseTask baseTask, @NotNull String string) {
        Sender sender = baseTask.getSender();
        MessageSink messageSink = BaseTask.messenger;
        boolean denied = false;
        if (!sender.hasPermission(string)) {
            denied = true;
        }
        CharSequence charSequence = (CharSequence) Message.noPermission;
        if (denied) {
            messageSink.fail(charSequence);
            throw new CommandAbortedException();
        }
    }

    /**
     * Passes as soon as any one permission is held. An empty array leaves hasAny false, so the
     * sender is always denied.
     */
    public static final void requireAnyMatch(@NotNull BaseTask baseTask, @NotNull String[] strings) {
        MessageSink messageSink = BaseTask.messenger;
        Sender sender = baseTask.getSender();
        String[] permissions = Arrays.copyOf(strings, strings.length);
        int i = 0;
        boolean hasAny;
        int length = permissions.length;
        while (true) {
            if (i >= length) {
                hasAny = false;
                break;
            } else if (sender.hasPermission(permissions[i])) {
                hasAny = true;
                break;
            } else {
                i++;
            }
        }
        boolean denied = !hasAny;
        CharSequence charSequence = (CharSequence) Message.noPermission;
        if (denied) {
            messageSink.fail(charSequence);
            throw new CommandAbortedException();
        }
    }

    /**
     * The command's permission is checked before the argument's, and a null permission means no
     * requirement. Both refusals send the same noPermission message.
     */
    public static final void requireArgs(@NotNull BaseTask baseTask, @NotNull Arguments arguments, @NotNull Argument argument) {
        String commandPermission = arguments.getCommand().getPermission();
        String argumentPermission = argument.getPermission();
        MessageSink messageSink = BaseTask.messenger;
        boolean denied = false;
        if (commandPermission != null && !baseTask.getSender().hasPermission(commandPermission)) {
            denied = true;
        }
        CharSequence charSequence = (CharSequence) Message.noPermission;
        if (denied) {
            messageSink.fail(charSequence);
            throw new CommandAbortedException();
        }
        MessageSink messageSink2 = BaseTask.messenger;
        boolean denied2 = false;
        if (argumentPermission != null && !baseTask.getSender().hasPermission(argumentPermission)) {
            denied2 = true;
        }
        CharSequence charSequence2 = (CharSequence) Message.noPermission;
        if (denied2) {
            messageSink2.fail(charSequence2);
            throw new CommandAbortedException();
        }
    }

    /**
     * A null lookup result becomes UserNotFoundException. That exception, or any throwable from
     * findHistory, is rethrown through sneakyThrow, so callers receive it undeclared. The throw
     * keyword there only satisfies the compiler, since sneakyThrow itself never returns.
     */
    private static final HistoryEntry getUserOrThrow(DatabaseSession database2, String input) {
        try {
            HistoryEntry resolved = database2.findHistory(input);
            if (resolved != null) {
                return resolved;
            }
            throw (Throwable) new UserNotFoundException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Input containing ':' is cut to the part before the first S[17]; if S[17] does not occur, the
     * whole string is kept. With resolveAlt, a stored uuid whose version digit is 4 causes a
     * second lookup by that uuid, unless the looked-up name was already a UUID. Either lookup
     * throws when no entry exists.
     */
    public static final HistoryEntry getUser(@NotNull DatabaseSession database2, @NotNull String input, boolean resolveAlt) {
        String username = input;
        if (StringsKt.contains((CharSequence) username, ':', false)) {
            username = StringsKt.substringBefore(username, S[17], username);
        }
        HistoryEntry playerHistory = getUserOrThrow(database2, username);
        if (resolveAlt) {
            String uuid = playerHistory.getUuid();
            Character versionChar;
            boolean versionFour;
            // character 14 of a UUID string holds its version
            if (uuid != null && (versionChar = StringsKt.getOrNull((CharSequence) uuid, 14)) != null && versionChar.charValue() == '4') {
                versionFour = true;
            } else {
                versionFour = false;
            }
            if (versionFour && !NameValidator.isUuid(username)) {
                String linkedUuid = playerHistory.getUuid();
                return getUserOrThrow(database2, linkedUuid);
            }
        }
        return playerHistory;
    }

    /**
     * Bridge mask bit 2 stands for resolveAlt, which defaults to true.
     */
    public static HistoryEntry getUser$default(DatabaseSession database2, String str, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        return getUser(database2, str, z);
    }

    /**
     * Returns args with one extra slot holding a type token chosen from the alias. A leading S[19]
     * is removed as a fixed four characters. A leading S[21] is removed by the length of S[22].
     * For two arguments, for example, the result has length 3 with the token at index 2.
     */
    public static final String[] appendTypeToken(@NotNull TabCompletions completions, @NotNull String alias, @NotNull String[] args) {
        String strippedAlias = alias;
        int argCount = args.length;
        String[] mapped = Arrays.copyOf(args, argCount + 1);
        boolean firstPrefix = StringsKt.startsWith(strippedAlias, S[19], false);
        if (firstPrefix) {
            strippedAlias = strippedAlias.substring(4);
        }
        boolean secondPrefix = StringsKt.startsWith(strippedAlias, S[21], false);
        if (secondPrefix) {
            int prefixLength = S[22].length();
            strippedAlias = strippedAlias.substring(prefixLength);
        }
        String subCommand = strippedAlias;
        matched:
        {
            // A string switch compares hash codes first and then confirms with equals. Several
            // aliases share a token: S[35] serves three of them and S[36] two.
            switch (subCommand.hashCode()) {
                case -1396405339:
                    if (subCommand.equals(S[24])) {
                        mapped[argCount] = S[35];
                        break matched;
                    }
                    break;
                case -1182108736:
                    if (subCommand.equals(S[31])) {
                        mapped[argCount] = S[36];
                        break matched;
                    }
                    break;
                case -1062781696:
                    if (subCommand.equals(S[30])) {
                        mapped[argCount] = S[36];
                        break matched;
                    }
                    break;
                case -840405966:
                    if (subCommand.equals(S[33])) {
                        mapped[argCount] = S[38];
                        break matched;
                    }
                    break;
                case -840127329:
                    if (subCommand.equals(S[27])) {
                        mapped[argCount] = S[40];
                        break matched;
                    }
                    break;
                case 3363353:
                    if (subCommand.equals(S[32])) {
                        mapped[argCount] = S[37];
                        break matched;
                    }
                    break;
                case 3641990:
                    if (subCommand.equals(S[25])) {
                        mapped[argCount] = S[39];
                        break matched;
                    }
                    break;
                case 93503862:
                    if (subCommand.equals(S[29])) {
                        mapped[argCount] = S[35];
                        break matched;
                    }
                    break;
                case 100403592:
                    if (subCommand.equals(S[28])) {
                        mapped[argCount] = S[35];
                        break matched;
                    }
                    break;
                case 111426262:
                    if (subCommand.equals(S[26])) {
                        mapped[argCount] = S[34];
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            // An unknown alias returns the original array, without the extra slot, when the second
            // prefix had been removed. Otherwise it receives the S[41] token.
            if (secondPrefix) {
                return args;
            }
            mapped[argCount] = S[41];
        }
        // The S[42] suffix is appended to matched tokens and to the S[41] fallback alike, but
        // never reaches the early return above.
        if (firstPrefix) {
            mapped[argCount] = mapped[argCount] + S[42];
        }
        return mapped;
    }

    // The type tokens appendTypeToken gives the three removing aliases: such a token lifts a punishment instead of giving one.
    public static final boolean isRemoval(@NotNull String token) {
        // Exact, case-sensitive comparison against three entries of S.
        return token.equals(S[34]) || token.equals(S[38]) || token.equals(S[40]);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original exception object propagates as
        // is. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
