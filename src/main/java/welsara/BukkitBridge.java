package welsara;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

@HostBound(host = 0)
final class BukkitBridge {
    public final Plugin toPlugin(@NotNull WelsaRaPlugin plugin) {
        if (plugin == null) {
            throw new NullPointerException(strings[0]);
        } else {
            return (Plugin) plugin;
        }
    }

    public final void sendPluginMessage(@NotNull Sender sender, @NotNull String message) {
        if (!this.isChannelRegistered(strings[1])) {
            this.registerOutgoingChannel(strings[2]);
        }

        Platform.INSTANCE.getPlugin().runLater(new DelayedMessageTask(sender, message), 8L);
        if (ChatCompat.isBungeeChatAvailable() && sender.isConnected()) {
            ByteArrayDataOutput out = ByteStreams.newDataOutput();
            String subChannel = strings[3];
            out.writeUTF(subChannel);
            out.writeUTF(sender.getName());
            out.writeUTF(ChatCompat.toJson(message));
            sender.sendPluginMessage(strings[4], out.toByteArray());
        }

        Platform.INSTANCE.getPlugin().getLogger().info(strings[5] + sender.getName() + strings[6]);
    }

    @NotNull
    public final Future callSync(@NotNull Callable callable) {
        return ChatCompat.isFolia() ? this.wrapCallable(callable) : this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().getScheduler().callSyncMethod(this.toPlugin(Platform.INSTANCE.getPlugin()), callable);
    }

    private final CallableFuture wrapCallable(Callable callable) {
        return new CallableFuture(callable);
    }

    @NotNull
    public final Object getOfflinePlayer(@NotNull UUID uuid) {
        return this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().getOfflinePlayer(uuid);
    }

    public final boolean isOnlineMode() {
        return this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().getOnlineMode();
    }

    @NotNull
    public final String getPlayerName(@NotNull Object player) {
        if (player == null) {
            throw new NullPointerException(strings[7]);
        } else {
            String name = ((OfflinePlayer) player).getName();
            Intrinsics.checkNotNull(name);
            return name;
        }
    }

    @Nullable
    public final Object findPlugin(@NotNull String name) {
        return Bukkit.getServer().getPluginManager().getPlugin(name);
    }

    @NotNull
    public final List getDependentPluginNames(@NotNull String name) {
        Plugin[] plugins = Bukkit.getServer().getPluginManager().getPlugins();
        Collection descriptions = new ArrayList(plugins.length);
        for (Plugin plugin : plugins) {
            Intrinsics.checkNotNullExpressionValue(plugin, strings[9]);
            descriptions.add(plugin.getDescription());
        }

        // Keep plugins that depend or soft-depend on the given one
        Collection dependents = new ArrayList();
        for (Object element : descriptions) {
            PluginDescriptionFile description = (PluginDescriptionFile) element;
            Intrinsics.checkNotNullExpressionValue(description, strings[10]);
            if (description.getDepend().contains(name) || description.getSoftDepend().contains(name)) {
                dependents.add(element);
            }
        }

        Collection names = new ArrayList(CollectionHelpers.sizeOrDefault(dependents, 10));
        for (Object element : dependents) {
            PluginDescriptionFile description = (PluginDescriptionFile) element;
            Intrinsics.checkNotNullExpressionValue(description, strings[11]);
            names.add(description.getName());
        }

        return (List) names;
    }

    public final boolean isChannelRegistered(@NotNull String channel) {
        return this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().getMessenger().isOutgoingChannelRegistered(this.toPlugin(Platform.INSTANCE.getPlugin()), channel);
    }

    public final boolean isOnPrimaryThread() {
        return ChatCompat.isFolia() ? false : this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().isPrimaryThread();
    }

    public final boolean isPluginLoaded(@NotNull String name) {
        return this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().getPluginManager().getPlugin(name) != null;
    }

    public final void registerOutgoingChannel(@NotNull String channel) {
        this.toPlugin(Platform.INSTANCE.getPlugin()).getServer().getMessenger().registerOutgoingPluginChannel(this.toPlugin(Platform.INSTANCE.getPlugin()), channel);
    }

    @Nullable
    public final String getChatMessage(@NotNull Object event) {
        String message;
        if (event instanceof AsyncPlayerChatEvent) {
            message = ((AsyncPlayerChatEvent) event).getMessage();
        } else {
            if (!(event instanceof PlayerCommandPreprocessEvent)) {
                this.throwUnsupported(event);
                throw new CommandAbortedException();
            }
            message = ((PlayerCommandPreprocessEvent) event).getMessage();
        }
        return message;
    }

    @NotNull
    public final LoginInfo getPreLoginInfo(@NotNull Object event, boolean quiet) {
        LoginInfo info;
        if (event instanceof AsyncPlayerPreLoginEvent) {
            String name = ((AsyncPlayerPreLoginEvent) event).getName();
            UUID uniqueId = ((AsyncPlayerPreLoginEvent) event).getUniqueId();
            if (uniqueId != null) {
                InetAddress address = ((AsyncPlayerPreLoginEvent) event).getAddress();
                String ip;
                if (address == null) {
                    if (!quiet) {
                        Platform.INSTANCE.getPlugin().getLogger().warning(((AsyncPlayerPreLoginEvent) event).getClass().getSimpleName() + strings[13] + name + ')');
                    }
                    ip = null;
                } else {
                    ip = address.getHostAddress();
                }
                info = new LoginInfo(((AsyncPlayerPreLoginEvent) event).getName(), uniqueId.toString(), ip);
            } else {
                throw new NullPointerException(((AsyncPlayerPreLoginEvent) event).getClass().getSimpleName() + strings[12] + name + ')');
            }
        } else {
            this.throwUnsupported(event);
            throw new CommandAbortedException();
        }

        return info;
    }

    public final void denyEvent(@NotNull Object event, @NotNull CharSequence reason, @NotNull String prefix, boolean cancel, @NotNull String result) {
        if (event instanceof AsyncPlayerPreLoginEvent) {
            ((AsyncPlayerPreLoginEvent) event).disallow(AsyncPlayerPreLoginEvent.Result.valueOf(result), reason.toString());
        } else if (event instanceof PlayerLoginEvent) {
            ((PlayerLoginEvent) event).disallow(PlayerLoginEvent.Result.valueOf(result), reason.toString());
        } else if (event instanceof Cancellable) {
            if (cancel) {
                ((Cancellable) event).setCancelled(true);
            }

            if (event instanceof AsyncPlayerChatEvent) {
                AsyncPlayerChatEvent chatEvent = (AsyncPlayerChatEvent) event;

                // Some implementations hand out an unmodifiable recipient set
                try {
                    chatEvent.getRecipients().clear();
                } catch (UnsupportedOperationException ignored) {
                }

                chatEvent.setMessage(prefix + ((AsyncPlayerChatEvent) event).getMessage());
            } else if (event instanceof PlayerCommandPreprocessEvent) {
                ((PlayerCommandPreprocessEvent) event).setMessage('/' + prefix + ((PlayerCommandPreprocessEvent) event).getMessage());
            }
        } else {
            this.throwUnsupported(event);
            throw new CommandAbortedException();
        }

    }

    // Each set bit in mask replaces the matching argument with its default value
    public static void denyEventWithDefaults(BukkitBridge bridge, Object event, CharSequence reason, String prefix, boolean cancel, String result, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reason = strings[14];
        }

        if ((mask & 4) != 0) {
            prefix = strings[15];
        }

        if ((mask & 8) != 0) {
            cancel = true;
        }

        if ((mask & 16) != 0) {
            result = strings[16];
        }

        bridge.denyEvent(event, reason, prefix, cancel, result);
    }

    private final Void throwUnsupported(Object event) {
        throw (new ValidationError(event.getClass().getName()));
    }

    private BukkitBridge() {
    }

    static {
        initStrings();
    }

    protected static final String EMPTY = "";


    protected static final BukkitBridge INSTANCE = new BukkitBridge();

    private static String[] strings;

    // Encoded string table, decoded once at class load
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1564846583), StringDecoder.decode("", 385348555), StringDecoder.decode("", 879199149), StringDecoder.decode("", -295663090), StringDecoder.decode("", 770427195), StringDecoder.decode("", -1237497421), StringDecoder.decode("", -750303814), StringDecoder.decode("", 50517361), StringDecoder.decode("", 1284495287), StringDecoder.decode("", -1770407730), StringDecoder.decode("", 1318358402), StringDecoder.decode("", 1050654479), StringDecoder.decode("", 144000736), StringDecoder.decode("", -913073433), StringDecoder.decode("", -1466309926), StringDecoder.decode("", -1083273151), StringDecoder.decode("", 307659191)};
    }
}
