package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class MuteNoticeAction extends Lambda implements SqlFunction {
    protected final MuteNoticeTask context;
    private static String[] messages;

    @Override
    public Object apply(Object value) {
        this.handleEvent((DatabaseSession) value);
        return Unit.INSTANCE;
    }

    public final void handleEvent(@NotNull DatabaseSession database) {
        Object msg;
        long time = database.currentTime();
        PunishmentCache cache = (PunishmentCache) database.getPlugin().getService(PunishmentCache.class);
        msg = PunishmentCache.getMessageWithDefaults(cache, context.getHandler(), database, 0, 0,
                12, null);
        if (msg == null) msg = (context.getHandler().isPermanent() ? Message.PERMANENT_DEFAULT : Message.TEMPORARY_DEFAULT);
        CharSequence msg2 = (CharSequence) msg;
        PunishmentHelper.sendMessage(context, (CharSequence) context.getBroadcaster().formatEntry(context.getHandler(), context.getSender(), msg2, time, database));
        if (!context.getBroadcaster().isRepeatMessage((byte) 1, context.getSender().getUuidString())) {
            PunishmentBroadcaster broadcaster = context.getBroadcaster();
            Punishment entry = context.getHandler();
            Sender sender = context.getSender();
            Message message = Message.STAFF_FEEDBACK;
            String placeholder = messages[0];
            BaseTask task = (BaseTask) context;
            CharSequence staffMessage = (CharSequence) PlaceholderFormatter.replaceVariable(
                    (CharSequence) message.replace(placeholder, task.getDatabase().getSettings().getConfig().shouldUseName() ? context.getSender().getDisplayName() : context.getSender().getName()),
                    (CharSequence) messages[1], context.getQuery());
            String formatLine = broadcaster.formatEntry(entry, sender, staffMessage, time, database);
            context.getBroadcaster().sendMessage((CharSequence) formatLine, messages[2]);
            PunishmentHelper.announce(database, MessageType.STAFF, (CharSequence) formatLine);
        }
    }

    MuteNoticeAction(MuteNoticeTask context) {
        super(1);
        this.context = context;
    }

    private static final void initMessages() {
        messages = new String[]{
        StringDecoder.decode("", 562293935),
        StringDecoder.decode("", 908578647),
        StringDecoder.decode("", -268136256),};
    }

    static {
                initMessages();
    }

}
