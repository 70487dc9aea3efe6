/*
 * Checks once, at class load, whether two optional classes are on the classpath and exposes the
 * results as flags, plus helpers that turn legacy formatted text into component JSON and send JSON
 * to a player.
 */
package welsara;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

class ChatCompat {
	private static boolean bungeeChatAvailable;
	private static boolean folia;
	private static String[] classNames;

	static {
		// Must run first, because the lookups below index into this array.
		initClassNames();
		bungeeChatAvailable = false;
		folia = false;

		try {
			Class.forName(classNames[0]);
			bungeeChatAvailable = true;
		} catch (ClassNotFoundException ignored) {
		}

		try {
			Class.forName(classNames[1]);
			folia = true;
		} catch (ClassNotFoundException ignored) {
		}
	}


	public static boolean isBungeeChatAvailable() {
		return bungeeChatAvailable;
	}

	public static boolean isFolia() {
		return folia;
	}


	public static void sendJsonMessage(Player player, String json) {
		player.spigot().sendMessage(ComponentSerializer.parse(json));
	}


	/**
	 * Legacy color codes become component formatting before serialization.
	 */
	public static String toJson(String message) {
		return ComponentSerializer.toString(TextComponent.fromLegacyText(message));
	}

	private static final void initClassNames() {
		classNames = new String[] {
				StringDecoder.decode("", 507268208),
				StringDecoder.decode("", -450934777)
		};
	}
}
