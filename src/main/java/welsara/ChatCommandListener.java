/*
 * Gates player chat and commands on punishments held in the punishment cache, looked up by the
 * player's unique id, IP and the migrator's server name. A punished player's chat, or a command
 * matching a configured muted prefix or entry, goes through dispatch to the cache's chat handler.
 * Chat from an unpunished player instead has its recipients narrowed using the broadcaster's
 * hidden-player set, unless the sender holds a bypass permission. The four services are resolved
 * from the plugin once, in the constructor.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatCommandListener implements BukkitListener {

    private final DebugLogger logger;
    public final DebugLogger getLogger() { return this.logger; }
    private final PunishmentBroadcaster broadcaster;
    public final PunishmentBroadcaster getBroadcaster() { return this.broadcaster; }
    private final PunishmentCache cache;
    public final PunishmentCache getCache() { return this.cache; }
    private final DatabaseMigrator migrator;
    public final DatabaseMigrator getMigrator() { return this.migrator; }

    /**
     * LOWEST priority makes this run before other chat listeners, and ignoreCancelled skips
     * messages another listener already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public final void onChat(@NotNull final AsyncPlayerChatEvent event) throws IOException, SQLException {
        try {
            final Sender sender = this.plugin.wrapSender(event.getPlayer());
            Intrinsics.checkNotNullExpressionValue(sender, ChatCommandListener.strings[0]);

            final String ip = sender.getIp();
            // A non-null result sends the message to dispatch; null lets it continue to recipient
            // filtering.
            final Punishment punishment = this.cache.findPunishment(sender.getUniqueId(), ip, this.migrator.getServerName());

            if(punishment != null) {
                // Returning here keeps a blocked message out of the hidden-player filtering below.
                this.dispatch(event, sender, punishment);
                return;
            }

            final Set hidden = this.broadcaster.hiddenPlayers;
            Intrinsics.checkNotNullExpressionValue(hidden, ChatCommandListener.strings[1]);
            // Filtering is skipped when nothing is hidden or when the sender holds the permission
            // in strings[2].
            if(!hidden.isEmpty() && !sender.hasPermission(ChatCommandListener.strings[2])) {
                try {
                    // Some recipient sets can't be modified; the exception is swallowed, and the
                    // message then reaches every original recipient.
                    CollectionHelpers.removeWhen(event.getRecipients(), new RecipientFilter(sender, hidden));
                } catch(UnsupportedOperationException ignored) {}
            }
        } catch(NullPointerException e){
            // A NullPointerException while the plugin is disabled or stopping is only logged; at
            // any other time it is rethrown.
            if(!this.plugin.isEnabled() || this.plugin.isStopping()) {
                DebugLogger.logErrorWithDefaults(this.logger, e, 0, 2, null);
            } else {
                throw e;
            }
        }
    }

    /**
     * LOW priority runs this after LOWEST listeners, and cancelled commands are ignored.
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onCommand(@NotNull final PlayerCommandPreprocessEvent event) {
        final Sender sender = this.plugin.wrapSender(event.getPlayer());
        Intrinsics.checkNotNullExpressionValue(sender, ChatCommandListener.strings[3]);

        final String ip = sender.getIp();
        // Same lookup as onChat; commands from players without a punishment pass untouched.
        final Punishment punishment = this.cache.findPunishment(sender.getUniqueId(), ip, this.migrator.getServerName());

        if(punishment != null) {
            // First space-separated token of the raw message, which includes the leading slash:
            // "/minecraft:me hi" gives "/minecraft:me".
            final String command = StringsKt.split(event.getMessage(), new char[]{' '}, false, 0).get(0);
            final Config config = this.logger.getConfig();
            String message = event.getMessage();

            if(TextHelpers.containsText(message)) { message = TextHelpers.sanitize(message); }

            // The command's namespace is removed when the configuration says so.
            if(StringsKt.contains(command, ':', false)) {
                // The colon test looks only at that first token, but the replacement with the
                // strings[4] pattern runs over the whole, possibly sanitised, message.
                if(config.stripsNamespace()) {
                    message = new Regex(ChatCommandListener.strings[4]).replace(message, ChatCommandListener.strings[5]);
                }
            }

            // Prefixes are matched ignoring case, and the first hit dispatches and ends the
            // handler.
            for (final String child : (Iterable<String>) config.getMutedCommandPrefixes()) {
                if(StringsKt.startsWith(message, child, true)) {
                    dispatch(event, sender, punishment);
                    return;
                }
            }

            // Reached only when no prefix matched; the full message must itself be an entry of the
            // muted-commands collection.
            if(config.getMutedCommands().contains(message)) { this.dispatch(event, sender, punishment); return; }
        }
    }

    /**
     * Takes Object so chat and command events share one path; BukkitBridge pulls the message text
     * from the event for the chat handler.
     */
    private final void dispatch(final Object event, final Sender sender, final Punishment punishment) {
        cache.getChatHandler().handleBlocked(event, sender, BukkitBridge.INSTANCE.getChatMessage(event), punishment);
    }

    private final WelsaRaPlugin plugin;
    public final WelsaRaPlugin getPlugin() { return this.plugin; }

    public ChatCommandListener(@NotNull final WelsaRaPlugin plugin) {
        this.plugin = plugin;
        this.logger = this.plugin.getService(DebugLogger.class);
        this.broadcaster = this.plugin.getService(PunishmentBroadcaster.class);
        this.cache = this.plugin.getService(PunishmentCache.class);
        this.migrator = this.plugin.getService(DatabaseMigrator.class);
    }
    /**
     * Filled once in the static initializer; both handlers read entries by fixed index.
     */
    private static String[] strings;
    static { final int N= 6; strings=new String[N]; strings[0]=StringDecoder.decode("", -1344959758); strings[1]=StringDecoder.decode("", 1149525279); strings[2]=StringDecoder.decode("", -1814042641); strings[3]=StringDecoder.decode("", 1240840302); strings[4]=StringDecoder.decode("", -1469980502); strings[5]=StringDecoder.decode("", 1385145703); }
}
