/*
 * Posts a JSON webhook to one URL. Its server-name field is the query text after placeholder
 * formatting for the console and ChatFormat conversion. Any Exception is logged with the request's
 * prefix and the URL, then passed to the request's database error handler, so no Exception escapes
 * run.
 */
package welsara;

public final class WebhookTask implements Runnable {
    @Override
    public final void run() {
        try {
            JsonPoster poster = new JsonPoster(this.url);
            // The query is turned into text only when the task runs. Placeholders are resolved
            // against the console sender.
            poster.setServerName(ChatFormat.convert((CharSequence) PluginContext.placeholders.formatMessage(this.database.getPlugin().getConsole(), this.query.toString())));
            poster.send();
        } catch (Exception e) {
            this.database.getPlugin().getLogger().warning(strings[0] + this.request.getPrefix() + strings[1] + this.url + strings[2]);
            // The logger comes from the database given to this task, while the error goes to the
            // request's own database.
            this.request.getDatabase().handleError((Throwable) e);
        }

    }

    public WebhookTask(NewPunishmentTask request, DatabaseSession database, String url, CharSequence query) {
        this.request = request;
        this.database = database;
        this.url = url;
        this.query = query;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                4328199), StringDecoder.decode("", 1250516374),
                StringDecoder.decode("",
                11501719)};
    }

    static {
        initStrings();
    }

    protected final NewPunishmentTask request;
    protected final DatabaseSession database;
    protected final String url;
    protected final CharSequence query;
    private static String[] strings;
}
