/*
 * When run, sends three lines to the plugin console: first a line combining name and value between
 * fixed texts, then two fixed lines.
 */
package welsara;

final class MessageSender implements Runnable {
    @Override
    public final void run() {
        Sender receiver = this.plugin.getConsole();
        // The first line concatenates strings[0], name, strings[1] and value in that order; the
        // lines are sent in a fixed order.
        receiver.sendMessage(strings[0] + this.name + strings[1] + this.value);
        receiver.sendMessage(strings[2]);
        receiver.sendMessage(strings[3]);
    }

    MessageSender(WelsaRaPlugin plugin, String name, String value) {
        this.plugin = plugin;
        this.name = name;
        this.value = value;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -780256119),
                StringDecoder.decode("",
                1859595138),
                StringDecoder.decode("",
                2033350230),
                StringDecoder.decode("",
                1821722389)};
    }

    static {
        initStrings();
    }

    protected final WelsaRaPlugin plugin;
    protected final String name;
    protected final String value;
    private static String[] strings;
}
