package welsara;

import org.jetbrains.annotations.NotNull;

public final class MuteListCommand
extends BanListCommand {
    private static String[] strings9;

    @Override
    public String getName() {
        return strings9[0];
    }

    @Override
    public PunishmentType getType() {
        return PunishmentType.MUTE;
    }

    public MuteListCommand(@NotNull WelsaRaPlugin plugin) {
        super(plugin);
    }

    private static final void initStrings12() {
        strings9 = new String[]{StringDecoder.decode("", -574780644)};
    }

    static {
        MuteListCommand.initStrings12();
    }
}
