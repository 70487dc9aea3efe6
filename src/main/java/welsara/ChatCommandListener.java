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

    private final DebugLogger database;
    public final DebugLogger getDatabase() { return this.database; }
    private final PunishmentBroadcaster settings;
    public final PunishmentBroadcaster getSettings() { return this.settings; }
    private final PunishmentCache dispatcher;
    public final PunishmentCache getDispatcher() { return this.dispatcher; }
    private final DatabaseMigrator dataChecker;
    public final DatabaseMigrator getDataChecker() { return this.dataChecker; }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public final void onChat(@NotNull final AsyncPlayerChatEvent event) throws IOException, SQLException {
        //__________________________________________________________________________________________________________________
        //:::: GET THE SENDER

        try {
            final CommandSender2 sender = this.plugin.wrapSender(event.getPlayer());

            final DebugLogger d = this.database;
            Intrinsics.checkNotNullExpressionValue(sender, ChatCommandListener.strings[0]);

            //______________________________________________________________________________________________________________
            //:::: GET PUNISHMENT

            final String uuid = sender.getPrefix();
            final Punishment punishment = this.dispatcher.findPunishment(sender.getUniqueId2(), uuid, this.dataChecker.describe());

            //______________________________________________________________________________________________________________
            // :::::::::::::::::::::::::::::::: <A PUNISHMENT WAS OBTAINED?> ::::::::::::::::::::::::::::::::
            if(punishment != null) {
                this.dispatch(event, sender, punishment);
                return;
            }
            // :::::::::::::::::::::::::::::::: </A PUNISHMENT WAS OBTAINED?> ::::::::::::::::::::::::::::::::
            //__________________________________________________________________________________________________________
            //:::: RECIPIENT FILTER

            final Set settings = this.settings.hiddenPlayers;
            Intrinsics.checkNotNullExpressionValue(settings, ChatCommandListener.strings[1]);
            if(!settings.isEmpty() && !sender.hasPermission(ChatCommandListener.strings[2])) {
                try {
                    CollectionUtils2.removeWhen(event.getRecipients(), new RecipientFilter(sender, settings));
                } catch(UnsupportedOperationException ignored) {}
            }
        } catch(NullPointerException e){
            if(!this.plugin.isEnabled() || this.plugin.isStopping()) {
                DebugLogger.logErrorWithDefaults(this.database, e, 0, 2, null); } else { throw e; }
        }
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onCommand(@NotNull final PlayerCommandPreprocessEvent event) {

        //:::: GET SENDER

        final CommandSender2 sender = this.plugin.wrapSender(event.getPlayer());
        final DebugLogger d = this.database;
        Intrinsics.checkNotNullExpressionValue(sender, ChatCommandListener.strings[3]);

        //______________________________________________________________________________________________________________
        //:::: GET PUNISHMENT

        final String uuid = sender.getPrefix();
        final Punishment punishment = this.dispatcher.findPunishment(sender.getUniqueId2(), uuid, this.dataChecker.describe());

        if(punishment != null) {
            final String command = (String) StringsKt.split(event.getMessage(), new char[]{' '}, false, 0).get(0);
            final Config config = this.database.getConfig();
            String message = event.getMessage();

            if(ListJoiner.containsText(message)) { message = ListJoiner.sanitize(message); }

            //___________________________________________________________________________________________________________
            //:::: REMOVES NAMESPACE CHARACTER
            if(StringsKt.contains((CharSequence) command, ':', false)) {
                if(config.stripsNamespace()) {
                    message = new Regex(ChatCommandListener.strings[4]).replaceAll2(message, ChatCommandListener.strings[5]); } }

            //>>>> DISPATCHES PUNISHMENT ? :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            for (final String child : (Iterable<String>) config.getMutedCommandPrefixes()) { if(StringsKt.startsWith(message, child, true)) {
                    dispatch(event, sender, punishment); return; } }

            if(config.getMutedCommands().contains(message)) { this.dispatch(event, sender, punishment); return; }
    }} private final void dispatch(final Object event, final CommandSender2 sender, final Punishment punishment) {
        dispatcher.getChatHandler().handleBlocked(event, sender, BukkitBridge.INSTANCE.getChatMessage(event), punishment); }

    private        final WelsaRaPlugin plugin; public final WelsaRaPlugin getPlugin() { return this.plugin; }

    public ChatCommandListener(@NotNull final WelsaRaPlugin plugin) {
        this.plugin = plugin;
        this.database       = this.plugin.getService(DebugLogger.class);
        this.settings = this.plugin.getService(PunishmentBroadcaster.class);
        this.dispatcher     = this.plugin.getService(PunishmentCache.class);
        this.dataChecker    = this.plugin.getService(DatabaseMigrator.class);
    }
    private static String[] strings;
    static { final int N= 6; strings=new String[N]; strings[0]=StringDecoder.decode("", -1344959758); strings[1]=StringDecoder.decode("", 1149525279); strings[2]=StringDecoder.decode("", -1814042641); strings[3]=StringDecoder.decode("", 1240840302); strings[4]=StringDecoder.decode("", -1469980502); strings[5]=StringDecoder.decode("", 1385145703); }
}
