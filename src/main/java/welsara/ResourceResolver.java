/*
 * Finds a player profile for the given key through the shared PlayerLookups.uuidResolver.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ResourceResolver {
    private static String[] strings;

    public static final PlayerProfile resolve(@NotNull UuidResolver resolver, @NotNull String key) {
        PlayerProfile it = PlayerLookups.uuidResolver.findProfile(key);
        if (it != null) {
            return it;
        } else {
            // On a miss, the stored placeholder is replaced with the key, sent as a failure
            // message, and then the command is aborted, so callers never receive null.
            BaseTask.messenger.fail(Message.LOOKUP_FAILED.replace(strings[0], key));
            throw new CommandAbortedException();
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1406822867)};
    }

    static {
        initStrings();
    }
}
