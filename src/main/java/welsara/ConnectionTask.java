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

    protected final Config config; protected final DatabaseMigrator driverProvider; protected final Sender player;
    protected final WelsaRaPlugin plugin;
    protected final DebugLogger database;

    protected final WelsaRaCommand queue;

    ConnectionTask(final WelsaRaCommand queue,final Config config,final DatabaseMigrator driverProvider,final Sender player,
                   final WelsaRaPlugin plugin,final DebugLogger database) {
        this.queue = queue; this.config = config; this.driverProvider = driverProvider; this.player = player;
        this.plugin = plugin;
        this.database = database;
    }

    @Override
    public void run() {
        try {
            //==========================================================================================================
            // STORAGE TYPE
            String db = this.config.getImportSource().toLowerCase(Locale.ENGLISH);
            if(db.contains(ConnectionTask.strings[0x0])) { db=db.replace(ConnectionTask.strings[0x1],ConnectionTask.strings[0x2]); }
            final boolean f = db.equals(ConnectionTask.strings[0x3]) || db.contains(ConnectionTask.strings[0x4]) ||
                    db.contains(ConnectionTask.strings[0x5]);
            //----------------------------------------------------------------------------------------------------------
            // TASK
            final DatabaseSession c = driverProvider.openDatabase();
            try {
                //__________________________________________________________________________________________________________
                // FAILED TO PROVIDE A CONNECTION?
                if(c.isDisabled()) { BaseTask.sendMessage(this.player, Message.NO_CONNECTION); return; }
                Connection connectionC = null;
                try {
                    if(!f) {
                        final Properties p = new Properties(); String user = null; String pass = null;
                        String driverName = ConnectionTask.strings[0x6];
                        String connectionURL;
                        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
                        // LOCAL OR REMOTE STORAGE?
                        if(this.config.isImportFromFile()) {
                            String path = this.config.getImportFile();
                            final boolean inDataFolder = db.equals(ConnectionTask.strings[0x7]);
                            if(inDataFolder) { driverName = ConnectionTask.strings[0x8]; path = new File(this.plugin.getDataFolder(), ConnectionTask.strings[0x9]).getAbsolutePath(); user = this.config.getImportUser(); pass = this.config.getImportPassword(); }
                            else if(db.equals(ConnectionTask.strings[0xa])||db.equals(ConnectionTask.strings[0xb])) { this.plugin.getLogger().info(ConnectionTask.strings[0xc]); driverName=ConnectionTask.strings[0xd]; path=new File(ConnectionTask.strings[0xe],ConnectionTask.strings[0xf]).getAbsolutePath(); }
                            //________________________________________________________________________________________
                            // Check if the database exists
                            final File f2= new File(path);
                            final File f3=new File(path+ConnectionTask.strings[0x10]);
                            if(!inDataFolder&&!f2.exists()&&!f3.exists()) { throw new FileNotFoundException(path); }
                            BaseTask.sendMessage(this.player,Message.CONNECTING.replace(ConnectionTask.strings[0x11],path));
                            connectionURL=ConnectionTask.strings[0x12]+driverName+ConnectionTask.strings[0x13]+f2.getAbsolutePath();
                        } else {
                            driverName=ConnectionTask.strings[0x14]; user = config.getImportUser(); pass = config.getImportPassword();
                            connectionURL=ConnectionTask.strings[0x15]+config.getImportHost()+'/'+config.getImportDatabase();
                            BaseTask.sendMessage(this.player,Message.CONNECTING.replace(ConnectionTask.strings[0x16], connectionURL));
                        }
                        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
                        // TRY TO ACCESS
                        final Driver d=driverProvider.loadDriver(Objects.requireNonNull(this.driverProvider.findByName(this.database, driverName)),true);
                        if(d == null) return;
                        final String reservedKey = ConnectionTask.strings[0x17];
                        p.put(ConnectionTask.strings[0x18], ConnectionTask.strings[0x19]);
                        p.put(ConnectionTask.strings[0x1a], ConnectionTask.strings[0x1b]);
                        p.put(ConnectionTask.strings[0x1c], ConnectionTask.strings[0x1d]);
                        p.put(ConnectionTask.strings[0x1e], ConnectionTask.strings[0x1f]);
                        p.put(ConnectionTask.strings[0x20], ConnectionTask.strings[0x21]);
                        p.put(ConnectionTask.strings[0x22], ConnectionTask.strings[0x23]);
                        p.put(ConnectionTask.strings[0x24], ConnectionTask.strings[0x25]);
                        p.put(ConnectionTask.strings[0x26], ConnectionTask.strings[0x27]);
                        p.put(ConnectionTask.strings[0x28], ConnectionTask.strings[0x29]);
                        if(user != null && !user.isEmpty()) { p.put(ConnectionTask.strings[0x2a], user); }
                        if(pass != null && !pass.isEmpty()) { p.put(ConnectionTask.strings[0x2b], pass); }
                        connectionC = d.connect(connectionURL, p);
                    } else {
                        BaseTask.sendMessage(this.player, Message.CONNECTING.replace(ConnectionTask.strings[0x2c], ConnectionTask.strings[0x2d]));
                    }
                    //__________________________________________________________________________________________________
                    // RUN THE FIRST MATCHING TASK
                    final boolean importIpBans = this.config.isImportIpBans();
                    final List<BanRecordTask> list = new Reflection(this.plugin).instantiateAll(BanRecordTask.class, new Class[]{WelsaRaPlugin.class}, new Object[]{this.plugin});
                    boolean found = false;
                    for (BanRecordTask b : list) {
                        if(!b.accepts(db) || b.requiresConnection() && connectionC == null) continue;
                        this.queue.track(b.getName()); final String lang = this.database.getLanguageLoader().getLocale().getLanguage();
                        if (!lang.equals(ConnectionTask.strings[0x2e])) b.setLanguage(lang);
                        b.importData(db, connectionC, c, importIpBans);
                        found = true;
                        b.sendResult(this.player);
                        if(!b.isSuccessful()) return;
                        break;
                    }
                    if(!found) { BaseTask.sendMessage(this.player, Message.IMPORTER_NOT_FOUND.replace(ConnectionTask.strings[0x2f], db)); return; }
                    WelsaRaCommand.syncHistory(this.driverProvider, this.player, true); return;
                } finally { if(connectionC != null) { connectionC.close(); } }
            } finally  { if(c != null) { c.close(); } }
        } catch(final Throwable e) { BaseTask.sendMessage(this.player, Message.IMPORT_FAILED); this.driverProvider.handleError(e); return; } finally { this.queue.registry.clear(); }
    }

    private static String[] strings;
    static { final int l= 0x30; strings=new String[l]; strings[0x0]=StringDecoder.decode("", 665242160); strings[0x1]=StringDecoder.decode("", 939833316); strings[0x2]=StringDecoder.decode("", -1115868492); strings[0x3]=StringDecoder.decode("", -898518538); strings[0x4]=StringDecoder.decode("", -748545963); strings[0x5]=StringDecoder.decode("", -342640008); strings[0x6]=StringDecoder.decode("", 1934465828); strings[0x7]=StringDecoder.decode("", 372299206); strings[0x8]=StringDecoder.decode("", 810714566); strings[0x9]=StringDecoder.decode("", -1483378766); strings[0xa]=StringDecoder.decode("", 932061091); strings[0xb]=StringDecoder.decode("", 521755066); strings[0xc]=StringDecoder.decode("", -1900729276); strings[0xd]=StringDecoder.decode("", 369656797); strings[0xe]=StringDecoder.decode("", -66157610); strings[0xf]=StringDecoder.decode("", -312132732); strings[0x10]=StringDecoder.decode("", -381542588); strings[0x11]=StringDecoder.decode("", -895711942); strings[0x12]=StringDecoder.decode("", -1761846801); strings[0x13]=StringDecoder.decode("", -2089829606); strings[0x14]=StringDecoder.decode("", -372514613); strings[0x15]=StringDecoder.decode("", 1273374113); strings[0x16]=StringDecoder.decode("", -527914166); strings[0x17]=StringDecoder.decode("", 1952442088); strings[0x18]=StringDecoder.decode("", 691527207); strings[0x19]=StringDecoder.decode("", 1468510742); strings[0x1a]=StringDecoder.decode("", 576016325); strings[0x1b]=StringDecoder.decode("", 833124547); strings[0x1c]=StringDecoder.decode("", 186410871); strings[0x1d]=StringDecoder.decode("", 1777294226); strings[0x1e]=StringDecoder.decode("", 885132566); strings[0x1f]=StringDecoder.decode("", -1530523678); strings[0x20]=StringDecoder.decode("", -1567284859); strings[0x21]=StringDecoder.decode("", 1620560182); strings[0x22]=StringDecoder.decode("", 652418921); strings[0x23]=StringDecoder.decode("", 692816091); strings[0x24]=StringDecoder.decode("", -1470510699); strings[0x25]=StringDecoder.decode("", -173321680); strings[0x26]=StringDecoder.decode("", 572929486); strings[0x27]=StringDecoder.decode("", -2119564081); strings[0x28]=StringDecoder.decode("", -568602812); strings[0x29]=StringDecoder.decode("", 64375880); strings[0x2a]=StringDecoder.decode("", 1445065667); strings[0x2b]=StringDecoder.decode("", -1268441558); strings[0x2c]=StringDecoder.decode("", 716653739); strings[0x2d]=StringDecoder.decode("", -139483185); strings[0x2e]=StringDecoder.decode("", -1638776239); strings[0x2f]=StringDecoder.decode("", -658906283); }
}
