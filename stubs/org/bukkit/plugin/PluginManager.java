// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): loads plug-ins (main class from plugin.yml, its
// commands into the command map), enables and disables them, registers their listeners and calls event handlers in
// priority order.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    // Makes the plug-in named in description (its main class), adds its commands, then calls onLoad.
    public Plugin loadPlugin(PluginDescriptionFile description, File dataFolder) throws ReflectiveOperationException {
        if (getPlugin(description.getName()) != null) {
            throw new IllegalStateException("A plug-in named " + description.getName() + " is already loaded");
        }
        // No dependency check is made here; Bukkit refuses to load a plug-in whose depend entries
        // are not loaded.
        Plugin plugin = JavaPluginLoader.create(server, description, dataFolder);
        synchronized (plugins) {
            plugins.put(description.getName(), plugin);
        }
        // Commands are registered at load here; Bukkit registers a plug-in's commands when it is
        // enabled.
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            server.getCommandMap().register(description.getName(), command(entry.getKey(), entry.getValue(), plugin));
        }
        server.getLogger().info("Loading " + description.getName() + " " + description.getVersion());
        plugin.onLoad();
        return plugin;
    }

    private static PluginCommand command(String name, Map<String, Object> properties, Plugin plugin) {
        PluginCommand command = new PluginCommand(name, plugin);
        Object aliases = properties.get("aliases");
        if (aliases instanceof List) {
            List<String> names = new ArrayList<>();
            for (Object alias : (List<?>) aliases) {
                names.add(String.valueOf(alias));
            }
            command.setAliases(names);
        } else if (aliases != null) {
            command.setAliases(List.of(aliases.toString()));
        }
        if (properties.get("permission") != null) {
            command.setPermission(properties.get("permission").toString());
        }
        if (properties.get("permission-message") != null) {
            command.setPermissionMessage(properties.get("permission-message").toString());
        }
        if (properties.get("usage") != null) {
            command.setUsage(properties.get("usage").toString());
        }
        return command;
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        server.getLogger().info("Enabling " + plugin.getName());
        // No PluginEnableEvent is fired here, unlike in Bukkit.
        JavaPluginLoader.setEnabled(plugin, true);
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    // Calls onDisable, then cancels the plug-in's tasks, drops its listeners and its plug-in channels.
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        server.getLogger().info("Disabling " + plugin.getName());
        try {
            plugin.onDisable();
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error while disabling " + plugin.getName(), e);
        }
        JavaPluginLoader.setEnabled(plugin, false);
        server.getScheduler().cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
        // Only outgoing channels are dropped here; Bukkit unregisters incoming ones too, and fires
        // a PluginDisableEvent, which this stub never does.
        server.getMessenger().unregisterOutgoingPluginChannel(plugin);
    }

    public Plugin getPlugin(String name) {
        synchronized (plugins) {
            return plugins.get(name);
        }
    }

    public Plugin[] getPlugins() {
        synchronized (plugins) {
            return plugins.values().toArray(new Plugin[0]);
        }
    }

    // Registers every @EventHandler method (one event parameter) of the listener and of its super classes.
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            // Bukkit throws an IllegalPluginAccessException here.
            throw new IllegalStateException("Plug-in " + plugin.getName() + " registers a listener while disabled");
        }
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        // Declared methods of super classes are added here too; Bukkit takes only the listener
        // class's public methods, inherited ones included, and its own declared ones.
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            methods.addAll(List.of(type.getDeclaredMethods()));
        }
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                server.getLogger().severe(plugin.getName() + ": " + method + " is not a valid event handler");
                continue;
            }
            HandlerList.register(new RegisteredListener(listener, plugin, method, handler.priority(), handler.ignoreCancelled()));
        }
    }

    // Calls the handlers of the event by priority; a handler that throws is reported and the others still run.
    public void callEvent(Event event) {
        if (event.isAsynchronous() == server.isPrimaryThread()) {
            throw new IllegalStateException(event.getEventName() + " may only be fired "
                + (event.isAsynchronous() ? "off" : "on") + " the main thread");
        }
        for (RegisteredListener handler : HandlerList.getHandlers(event)) {
            if (!handler.getPlugin().isEnabled()) {
                continue;
            }
            try {
                handler.callEvent(event);
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Could not pass " + event.getEventName() + " to "
                    + handler.getPlugin().getName().toLowerCase(Locale.ROOT), e);
            }
        }
    }
}
