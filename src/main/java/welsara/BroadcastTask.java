/*
 * Runs the messenger on a pending request, then reports to the handler's task. The report is one
 * fixed message when at most one recipient is listed. Otherwise it gives the recipient count and
 * the joined recipient names. Every message comes from a table filled once when the class loads.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class BroadcastTask implements Runnable {
    protected final PendingBroadcastHandler handler;
    protected final ServerMessenger messenger;
    protected final PendingRequest request;
    protected final CopyOnWriteArrayList recipients;
    private static final String[] messages = new String[5];

    static {
        messages[0] = StringDecoder.decode("", 311793833);
        messages[1] = StringDecoder.decode("", -782909857);
        messages[2] = StringDecoder.decode("", -953264900);
        messages[3] = StringDecoder.decode("", 772880393);
        messages[4] = StringDecoder.decode("", 678688170);
    }

    @Override
    public final void run() {
        messenger.handle(request);
        int count = recipients.size();
        // A list of zero or one recipients gets the single fixed message. For example, three
        // recipients take the else branch, and 3 is appended in the accent format between the
        // surrounding text pieces.
        if (count <= 1) {
            PunishmentHelper.sendMessage(handler.task, (CharSequence) TextHelpers.concatString(ChatFormat.text, messages[0]));
        } else {
            PingServersTask task = handler.task;
            StringBuilder builder = new StringBuilder().append(TextHelpers.concatString(ChatFormat.text, messages[1])).append((Object) ChatFormat.ACCENT).append(count).append((Object) ChatFormat.text).append(messages[2]);
            ArgumentFormatter joiner = MessageFormatter.formatter;
            // toArray on the copy-on-write list returns a snapshot array. The formatter joins it
            // using messages[4] as its second argument.
            Object[] names = recipients.toArray(new Object[0]);
            PunishmentHelper.sendMessage(task, (CharSequence) builder.append(joiner.format(names, messages[4])).toString());
        }
    }

    BroadcastTask(PendingBroadcastHandler handler, ServerMessenger messenger, PendingRequest request, CopyOnWriteArrayList recipients) {
        this.handler = handler;
        this.messenger = messenger;
        this.request = request;
        this.recipients = recipients;
    }
}
