package welsara;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

class ChatCompat {
	private static boolean hasFirstOptionalClass;
	private static boolean hasSecondOptionalClass;
	private static String[] classNames;

	static {
		initClassNames();
		hasFirstOptionalClass = false;
		hasSecondOptionalClass = false;

		try {
			Class.forName(classNames[0]);
			hasFirstOptionalClass = true;
		} catch (ClassNotFoundException ignored) {
		}

		try {
			Class.forName(classNames[1]);
			hasSecondOptionalClass = true;
		} catch (ClassNotFoundException ignored) {
		}
	}


	public static boolean isBungeeChatAvailable() {
		return hasFirstOptionalClass;
	}

	public static boolean isFolia() {
		return hasSecondOptionalClass;
	}


	public static void sendJsonMessage(Player player, String json) {
		player.spigot().sendMessage(ComponentSerializer.parse(json));
	}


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
