/*
 * Maps a player name to itself, so provide("Steve") returns "Steve", and reports a fixed string
 * from toString; the constructor keeps the plugin and fetches its DebugLogger service.
 */
package welsara;

import welsara.api.PlayerProvider;

import org.jetbrains.annotations.NotNull;

public final class PlayerNameProvider extends PlayerProvider {

    @Override public String provide(@NotNull String name) { return name; }
    @Override public String toString() { return PlayerNameProvider.strings[0]; }

    private final WelsaRaPlugin          plugin;
    private final DebugLogger logger;

    public PlayerNameProvider(@NotNull final WelsaRaPlugin plugin) {
        this.plugin = plugin;
        this.logger = this.plugin.getService(DebugLogger.class);
    }

    private static String[] strings;
    static { final int l = 1; strings = new String[l]; strings[0] = StringDecoder.decode("", -319758703); }
}
