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

    protected final Config config; protected final DatabaseMigrator driverProvider; protected final CommandSender2 player;
    protected final Plugin2 plugin;
    protected final DebugLogger database;

    protected final WelsaRaCommand queue;

    ConnectionTask(final WelsaRaCommand queue,final Config config,final DatabaseMigrator driverProvider,final CommandSender2 player,
                   final Plugin2 plugin,final DebugLogger database) {
        this.queue = queue; this.config = config; this.driverProvider = driverProvider; this.player = player;
        this.plugin = plugin;
        this.database = database;
    }

    @Override
    public void run() {
        try {
            //==========================================================================================================
            // STORAGE TYPE
            String db = this.config.getDbPort().toLowerCase(Locale.ENGLISH);
            if(db.contains(ConnectionTask.strings[0x0])) { db=db.replace(ConnectionTask.strings[0x1],ConnectionTask.strings[0x2]); }
            final boolean f = db.equals(ConnectionTask.strings[0x3]) || db.contains(ConnectionTask.strings[0x4]) ||
                    db.contains(ConnectionTask.strings[0x5]);
            //----------------------------------------------------------------------------------------------------------
            // TASK
            final Database2 c = driverProvider.getConnection();
            try {
                //__________________________________________________________________________________________________________
                // FAILED TO PROVIDE A CONNECTION?
                if(c.isUnavailable()) { MessageSender.send(this.player, Message.NO_CONNECTION); return; }
                Connection connectionC = null;
                try {
                    if(!f) {
                        final Properties p = new Properties(); String user = null; String pass = null;
                        String driverName = ConnectionTask.strings[0x6];
                        String connectionURL;
                        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
                        // LOCAL OR REMOTE STORAGE?
                        if(this.config.isLocalStorage()) {
                            String path = this.config.getDbHost();
                            final boolean inDataFolder = db.equals(ConnectionTask.strings[0x7]);
                            if(inDataFolder) { driverName = ConnectionTask.strings[0x8]; path = new File(this.plugin.getDataFolder(), ConnectionTask.strings[0x9]).getAbsolutePath(); user = this.config.getDbPassword(); pass = this.config.getDbDriver(); }
                            else if(db.equals(ConnectionTask.strings[0xa])||db.equals(ConnectionTask.strings[0xb])) { this.plugin.getLogger().info(ConnectionTask.strings[0xc]); driverName=ConnectionTask.strings[0xd]; path=new File(ConnectionTask.strings[0xe],ConnectionTask.strings[0xf]).getAbsolutePath(); }
                            //________________________________________________________________________________________
                            // Check if the database exists
                            final File f2= new File(path);
                            final File f3=new File(path+ConnectionTask.strings[0x10]);
                            if(!inDataFolder&&!f2.exists()&&!f3.exists()) { throw new FileNotFoundException(path); }
                            MessageSender.send(this.player,Message.CONNECTING.replace(ConnectionTask.strings[0x11],path));
                            connectionURL=ConnectionTask.strings[0x12]+driverName+ConnectionTask.strings[0x13]+f2.getAbsolutePath();
                        } else {
                            driverName=ConnectionTask.strings[0x14]; user = config.getDbPassword(); pass = config.getDbDriver();
                            connectionURL=ConnectionTask.strings[0x15]+config.getDbName()+'/'+config.getDbUser();
                            MessageSender.send(this.player,Message.CONNECTING.replace(ConnectionTask.strings[0x16], connectionURL));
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
                        MessageSender.send(this.player, Message.CONNECTING.replace(ConnectionTask.strings[0x2c], ConnectionTask.strings[0x2d]));
                    }
                    //__________________________________________________________________________________________________
                    // RUN THE FIRST MATCHING TASK
                    final boolean allowReverseLookup = this.config.isAllowSearch();
                    final List<BanRecordTask> list = this.plugin.getReflection().instantiateAll(BanRecordTask.class, new Class[]{Plugin2.class}, new Object[]{this.plugin});
                    boolean found = false;
                    for (BanRecordTask b : list) {
                        if(!b.supports(db) || b.requiresConnection() && connectionC == null) continue;
                        this.queue.track(b.getName()); final String lang = this.database.messages.getLanguage();
                        if (!lang.equals(ConnectionTask.strings[0x2e])) b.setLanguage(lang);
                        b.importFrom(db, connectionC, c, allowReverseLookup);
                        found = true;
                        b.sendResult(this.player);
                        if(!b.isSuccessful()) return;
                        break;
                    }
                    if(!found) { MessageSender.send(this.player, Message.IMPORTER_NOT_FOUND.replace(ConnectionTask.strings[0x2f], db)); return; }
                    WelsaRaCommand.syncHistory(this.driverProvider, this.player, true); return;
                } finally { if(connectionC != null) { connectionC.close(); } }
            } finally  { if(c != null) { c.close(); } }
        } catch(final Throwable e) { MessageSender.send(this.player, Message.IMPORT_FAILED); this.driverProvider.handleError(e); return; } finally { this.queue.registry.clear(); }
    }

    private static String[] strings;
    static { final int l= 0x30; strings=new String[l]; strings[0x0]=StringCipher.decrypt("", 665242160); strings[0x1]=StringCipher.decrypt("", 939833316); strings[0x2]=StringCipher.decrypt("", -1115868492); strings[0x3]=StringCipher.decrypt("", -898518538); strings[0x4]=StringCipher.decrypt("", -748545963); strings[0x5]=StringCipher.decrypt("", -342640008); strings[0x6]=StringCipher.decrypt("", 1934465828); strings[0x7]=StringCipher.decrypt("", 372299206); strings[0x8]=StringCipher.decrypt("", 810714566); strings[0x9]=StringCipher.decrypt("", -1483378766); strings[0xa]=StringCipher.decrypt("", 932061091); strings[0xb]=StringCipher.decrypt("", 521755066); strings[0xc]=StringCipher.decrypt("", -1900729276); strings[0xd]=StringCipher.decrypt("", 369656797); strings[0xe]=StringCipher.decrypt("", -66157610); strings[0xf]=StringCipher.decrypt("", -312132732); strings[0x10]=StringCipher.decrypt("", -381542588); strings[0x11]=StringCipher.decrypt("", -895711942); strings[0x12]=StringCipher.decrypt("", -1761846801); strings[0x13]=StringCipher.decrypt("", -2089829606); strings[0x14]=StringCipher.decrypt("", -372514613); strings[0x15]=StringCipher.decrypt("", 1273374113); strings[0x16]=StringCipher.decrypt("", -527914166); strings[0x17]=StringCipher.decrypt("", 1952442088); strings[0x18]=StringCipher.decrypt("", 691527207); strings[0x19]=StringCipher.decrypt("", 1468510742); strings[0x1a]=StringCipher.decrypt("", 576016325); strings[0x1b]=StringCipher.decrypt("", 833124547); strings[0x1c]=StringCipher.decrypt("", 186410871); strings[0x1d]=StringCipher.decrypt("", 1777294226); strings[0x1e]=StringCipher.decrypt("", 885132566); strings[0x1f]=StringCipher.decrypt("", -1530523678); strings[0x20]=StringCipher.decrypt("", -1567284859); strings[0x21]=StringCipher.decrypt("", 1620560182); strings[0x22]=StringCipher.decrypt("", 652418921); strings[0x23]=StringCipher.decrypt("", 692816091); strings[0x24]=StringCipher.decrypt("", -1470510699); strings[0x25]=StringCipher.decrypt("", -173321680); strings[0x26]=StringCipher.decrypt("", 572929486); strings[0x27]=StringCipher.decrypt("", -2119564081); strings[0x28]=StringCipher.decrypt("", -568602812); strings[0x29]=StringCipher.decrypt("", 64375880); strings[0x2a]=StringCipher.decrypt("", 1445065667); strings[0x2b]=StringCipher.decrypt("", -1268441558); strings[0x2c]=StringCipher.decrypt("", 716653739); strings[0x2d]=StringCipher.decrypt("", -139483185); strings[0x2e]=StringCipher.decrypt("", -1638776239); strings[0x2f]=StringCipher.decrypt("", -658906283); }
}
