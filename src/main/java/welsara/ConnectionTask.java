/*
 * Runs a one-off import of punishment data from the configured import source into the migrator's
 * database session. The source name is lowercased and normalised, then decides whether a JDBC
 * connection is needed; if so, a driver is loaded through the migrator and connected either to a
 * local file or to a remote host and database. Every Importer implementation is then created by
 * reflection, and the first that accepts the source, and has a connection when it requires one,
 * does the import, after which history is synced. Progress and results go to the sender as
 * messages, and the connection, session and command registry are released on every exit.
 */
package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.Driver;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

class ConnectionTask implements Runnable {

    /**
     * Configuration, target migrator, message recipient and plugin are fixed at construction;
     * settings supplies the language loader and is passed to findByName.
     */
    protected final Config config; protected final DatabaseMigrator migrator; protected final Sender sender;
    protected final WelsaRaPlugin plugin;
    protected final DebugLogger settings;

    /**
     * Receives the running importer's name through track, and its registry is cleared in the
     * outermost finally when run ends.
     */
    protected final WelsaRaCommand command;

    ConnectionTask(final WelsaRaCommand command,final Config config,final DatabaseMigrator migrator,final Sender sender,
                   final WelsaRaPlugin plugin,final DebugLogger settings) {
        this.command = command; this.config = config; this.migrator = migrator; this.sender = sender;
        this.plugin = plugin;
        this.settings = settings;
    }

    @Override
    public void run() {
        // Every Throwable from the import, including a missing file, a null driver lookup or a
        // failed close, sends IMPORT_FAILED and is handed to migrator.handleError.
        try {
            //==========================================================================================================
            // STORAGE TYPE
            String source = this.config.getImportSource().toLowerCase(Locale.ENGLISH);
            // Lowercasing with Locale.ENGLISH keeps matches stable where the default locale has
            // other case rules, such as Turkish dotted i; the substring replace then rewrites part
            // of the name before any comparison.
            if(source.contains(ConnectionTask.strings[0x0])) { source=source.replace(ConnectionTask.strings[0x1],ConnectionTask.strings[0x2]); }
            // When true no JDBC connection is opened, so only importers that don't require one can
            // run.
            final boolean skipConnection = source.equals(ConnectionTask.strings[0x3]) || source.contains(ConnectionTask.strings[0x4]) ||
                    source.contains(ConnectionTask.strings[0x5]);
            //----------------------------------------------------------------------------------------------------------
            // TASK
            final DatabaseSession session = migrator.openDatabase();
            // The nested try/finally blocks close the session and the connection even on the early
            // returns below.
            try {
                //__________________________________________________________________________________________________________
                // FAILED TO PROVIDE A CONNECTION?
                if(session.isDisabled()) { BaseTask.sendMessage(this.sender, Message.NO_CONNECTION); return; }
                // Stays null when skipConnection is set or the driver hands back no connection,
                // which rules out importers that require one.
                Connection connection = null;
                try {
                    if(!skipConnection) {
                        // Credentials stay null for file sources other than the data-folder case,
                        // and are then left out of the properties.
                        final Properties properties = new Properties(); String user = null; String pass = null;
                        String driverName = ConnectionTask.strings[0x6];
                        String connectionURL;
                        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
                        // LOCAL OR REMOTE STORAGE?
                        if(this.config.isImportFromFile()) {
                            String path = this.config.getImportFile();
                            // The data-folder source swaps driver and path for a fixed file under
                            // the plugin's data folder, takes credentials from the config and
                            // skips the existence check; two other source names switch to another
                            // driver and a fixed path instead.
                            final boolean inDataFolder = source.equals(ConnectionTask.strings[0x7]);
                            if(inDataFolder) { driverName = ConnectionTask.strings[0x8]; path = new File(this.plugin.getDataFolder(), ConnectionTask.strings[0x9]).getAbsolutePath(); user = this.config.getImportUser(); pass = this.config.getImportPassword(); }
                            else if(source.equals(ConnectionTask.strings[0xa])||source.equals(ConnectionTask.strings[0xb])) { this.plugin.getLogger().info(ConnectionTask.strings[0xc]); driverName=ConnectionTask.strings[0xd]; path=new File(ConnectionTask.strings[0xe],ConnectionTask.strings[0xf]).getAbsolutePath(); }
                            //________________________________________________________________________________________
                            // Check if the database exists
                            final File file= new File(path);
                            // Either the path itself or the path plus the suffix in strings[0x10]
                            // counts as present; with neither, FileNotFoundException goes to the
                            // outer catch.
                            final File altFile=new File(path+ConnectionTask.strings[0x10]);
                            if(!inDataFolder&&!file.exists()&&!altFile.exists()) { throw new FileNotFoundException(path); }
                            BaseTask.sendMessage(this.sender,Message.CONNECTING.replace(ConnectionTask.strings[0x11],path));
                            // The URL is built from a prefix, the driver name, a separator and the
                            // absolute path of file.
                            connectionURL=ConnectionTask.strings[0x12]+driverName+ConnectionTask.strings[0x13]+file.getAbsolutePath();
                        } else {
                            driverName=ConnectionTask.strings[0x14]; user = config.getImportUser(); pass = config.getImportPassword();
                            // Remote URL is a prefix, then host and database joined by '/': host
                            // "db:3306" and database "bans" give the prefix followed by
                            // "db:3306/bans".
                            connectionURL=ConnectionTask.strings[0x15]+config.getImportHost()+'/'+config.getImportDatabase();
                            BaseTask.sendMessage(this.sender,Message.CONNECTING.replace(ConnectionTask.strings[0x16], connectionURL));
                        }
                        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
                        // TRY TO ACCESS
                        final Driver driver=migrator.loadDriver(Objects.requireNonNull(this.migrator.findByName(this.settings, driverName)),true);
                        // A null driver ends the run without a message, while the finally blocks
                        // still close the session and clear the registry.
                        if(driver == null) return;
                        final String reservedKey = ConnectionTask.strings[0x17];
                        // Nine fixed driver properties are set before any credentials.
                        properties.put(ConnectionTask.strings[0x18], ConnectionTask.strings[0x19]);
                        properties.put(ConnectionTask.strings[0x1a], ConnectionTask.strings[0x1b]);
                        properties.put(ConnectionTask.strings[0x1c], ConnectionTask.strings[0x1d]);
                        properties.put(ConnectionTask.strings[0x1e], ConnectionTask.strings[0x1f]);
                        properties.put(ConnectionTask.strings[0x20], ConnectionTask.strings[0x21]);
                        properties.put(ConnectionTask.strings[0x22], ConnectionTask.strings[0x23]);
                        properties.put(ConnectionTask.strings[0x24], ConnectionTask.strings[0x25]);
                        properties.put(ConnectionTask.strings[0x26], ConnectionTask.strings[0x27]);
                        properties.put(ConnectionTask.strings[0x28], ConnectionTask.strings[0x29]);
                        // Credentials are added only when non-null and non-empty, so a blank
                        // config value leaves the key out.
                        if(user != null && !user.isEmpty()) { properties.put(ConnectionTask.strings[0x2a], user); }
                        if(pass != null && !pass.isEmpty()) { properties.put(ConnectionTask.strings[0x2b], pass); }
                        // Under JDBC, connect returns null when the driver doesn't accept the URL,
                        // which leaves connection null.
                        connection = driver.connect(connectionURL, properties);
                    } else {
                        // Without a connection the sender still gets a CONNECTING message, with
                        // fixed text in place of a path.
                        BaseTask.sendMessage(this.sender, Message.CONNECTING.replace(ConnectionTask.strings[0x2c], ConnectionTask.strings[0x2d]));
                    }
                    //__________________________________________________________________________________________________
                    // RUN THE FIRST MATCHING TASK
                    final boolean importIpBans = this.config.isImportIpBans();
                    // Each Importer found by Reflection is built with the plugin as its single
                    // constructor argument; list order decides which importer wins when several
                    // accept the source.
                    final List<Importer> list = new Reflection(this.plugin).instantiateAll(Importer.class, new Class[]{WelsaRaPlugin.class}, new Object[]{this.plugin});
                    boolean found = false;
                    for (Importer importer : list) {
                        if(!importer.accepts(source) || importer.requiresConnection() && connection == null) continue;
                        this.command.track(importer.getName()); final String lang = this.settings.getLanguageLoader().getLocale().getLanguage();
                        // The language is passed on only when it differs from strings[0x2e].
                        if (!lang.equals(ConnectionTask.strings[0x2e])) importer.setLanguage(lang);
                        importer.importData(source, connection, session, importIpBans);
                        found = true;
                        importer.sendResult(this.sender);
                        // A failed import returns before the history sync; a successful one stops
                        // the loop, so only the first match runs.
                        if(!importer.isSuccessful()) return;
                        break;
                    }
                    // Either no importer accepted the source or every one that did needed a
                    // missing connection; the message names the source.
                    if(!found) { BaseTask.sendMessage(this.sender, Message.IMPORTER_NOT_FOUND.replace(ConnectionTask.strings[0x2f], source)); return; }
                    WelsaRaCommand.syncHistory(this.migrator, this.sender, true); return;
                } finally { if(connection != null) { connection.close(); } }
            } finally  { if(session != null) { session.close(); } }
        } catch(final Throwable e) { BaseTask.sendMessage(this.sender, Message.IMPORT_FAILED); this.migrator.handleError(e); return; } finally { this.command.registry.clear(); }
    }

    /**
     * Filled once in the static initializer; run reads entries by fixed index.
     */
    private static String[] strings;
    static { final int l= 0x30; strings=new String[l]; strings[0x0]=StringDecoder.decode("", 665242160); strings[0x1]=StringDecoder.decode("", 939833316); strings[0x2]=StringDecoder.decode("", -1115868492); strings[0x3]=StringDecoder.decode("", -898518538); strings[0x4]=StringDecoder.decode("", -748545963); strings[0x5]=StringDecoder.decode("", -342640008); strings[0x6]=StringDecoder.decode("", 1934465828); strings[0x7]=StringDecoder.decode("", 372299206); strings[0x8]=StringDecoder.decode("", 810714566); strings[0x9]=StringDecoder.decode("", -1483378766); strings[0xa]=StringDecoder.decode("", 932061091); strings[0xb]=StringDecoder.decode("", 521755066); strings[0xc]=StringDecoder.decode("", -1900729276); strings[0xd]=StringDecoder.decode("", 369656797); strings[0xe]=StringDecoder.decode("", -66157610); strings[0xf]=StringDecoder.decode("", -312132732); strings[0x10]=StringDecoder.decode("", -381542588); strings[0x11]=StringDecoder.decode("", -895711942); strings[0x12]=StringDecoder.decode("", -1761846801); strings[0x13]=StringDecoder.decode("", -2089829606); strings[0x14]=StringDecoder.decode("", -372514613); strings[0x15]=StringDecoder.decode("", 1273374113); strings[0x16]=StringDecoder.decode("", -527914166); strings[0x17]=StringDecoder.decode("", 1952442088); strings[0x18]=StringDecoder.decode("", 691527207); strings[0x19]=StringDecoder.decode("", 1468510742); strings[0x1a]=StringDecoder.decode("", 576016325); strings[0x1b]=StringDecoder.decode("", 833124547); strings[0x1c]=StringDecoder.decode("", 186410871); strings[0x1d]=StringDecoder.decode("", 1777294226); strings[0x1e]=StringDecoder.decode("", 885132566); strings[0x1f]=StringDecoder.decode("", -1530523678); strings[0x20]=StringDecoder.decode("", -1567284859); strings[0x21]=StringDecoder.decode("", 1620560182); strings[0x22]=StringDecoder.decode("", 652418921); strings[0x23]=StringDecoder.decode("", 692816091); strings[0x24]=StringDecoder.decode("", -1470510699); strings[0x25]=StringDecoder.decode("", -173321680); strings[0x26]=StringDecoder.decode("", 572929486); strings[0x27]=StringDecoder.decode("", -2119564081); strings[0x28]=StringDecoder.decode("", -568602812); strings[0x29]=StringDecoder.decode("", 64375880); strings[0x2a]=StringDecoder.decode("", 1445065667); strings[0x2b]=StringDecoder.decode("", -1268441558); strings[0x2c]=StringDecoder.decode("", 716653739); strings[0x2d]=StringDecoder.decode("", -139483185); strings[0x2e]=StringDecoder.decode("", -1638776239); strings[0x2f]=StringDecoder.decode("", -658906283); }
}
