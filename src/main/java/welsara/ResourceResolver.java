package welsara;

import org.jetbrains.annotations.NotNull;

final class ResourceResolver {
    private static String[] strings;

    public static final Resource resolve(@NotNull UuidResolver resolver, @NotNull String key) {
        Resource it = Defaults2.nullContext.find(key);
        if (it != null) {
            return it;
        } else {
            BaseTask.logger.log(Message.LOOKUP_FAILED.replace(strings[0], key));
            throw new UnexpectedException();
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1406822867)};
    }

    static {
        initStrings();
    }
}
