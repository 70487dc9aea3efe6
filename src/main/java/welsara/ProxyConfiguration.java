/*
 * A configuration backed by a DataNode tree that YamlFormat storage reads from and writes to text.
 * loadFile creates missing parent folders and an empty file, then load resets the tree and parses
 * the file as UTF-8. save and reload reuse the file recorded by the last loadFile. I/O and parse
 * failures never escape loadFile, load or saveFile; each of these clears the stored error at its
 * start and then keeps any new failure with setError. Sections are wrapped in ProxySection, which
 * reports cast errors back through logTypeError.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@ForHost(host = 1)
public class ProxyConfiguration extends AbstractConfiguration {
    /**
     * This is null until reset or load has run, and every reader dereferences it directly.
     */
    private DataNode yaml;
    private static String[] configStrings;

    static {
        decodeConfigStrings();
    }

    public ProxyConfiguration(WelsaRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean contains(String path) {
        // contains is true only for a non-null value, while isSet is true for any key that is
        // present, even one holding null.
        return yaml.get(path) != null;
    }

    @Override
    public Object get(String path) {
        return yaml.get(path);
    }

    @Override
    public boolean isSet(String path) {
        return yaml.containsKey(path);
    }

    @Override
    public boolean getBoolean(String path) {
        return yaml.getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return yaml.getBoolean(path, def);
    }

    @Override
    public double getDouble(String path) {
        return yaml.getDouble(path);
    }

    @Override
    public int getInt(String path, int def) {
        return yaml.getInt(path, def);
    }

    @Override
    public Collection getKeys(boolean deep) {
        // The deep flag is not used; the result is always the tree's getKeys().
        return this.yaml.getKeys();
    }

    @Override
    public long getLong(String path, long def) {
        return yaml.getLong(path, def);
    }

    public Storage storage() {
        return Storage.forClass(YamlFormat.class);
    }

    @Override
    public String getString(String path) {
        return yaml.getString(path);
    }

    @Override
    public String getString(String path, String def) {
        try {
            return yaml.getString(path, def);
        } catch (ClassCastException e) {
            // A value of another type is logged together with its path, and the exception is then
            // rethrown.
            plugin.getLogger().severe(configStrings[0] + path + configStrings[1]);
            throw e;
        }
    }

    @Override
    public List getList(String path) {
        return yaml.getList(path);
    }

    @Override
    public AbstractConfiguration loadFile(File file) {
        setError(null);
        // The file is recorded before any I/O, so reload and save use it even when loading fails.
        setFile(file);

        try {
            File parent = file.getParentFile();

            // A missing parent that mkdirs cannot create becomes an IOException, which is caught
            // below and stored as the error.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException(configStrings[2] + parent.getAbsolutePath());
            }

            if (!file.exists() && !file.createNewFile()) {
                throw new IOException(configStrings[3] + file.getAbsolutePath());
            }

            // try-with-resources closes the stream even if load fails; load records its own parse
            // errors.
            try (InputStream in = new FileInputStream(file)) {
                load(in);
            }
        } catch (Exception e) {
            setError(e);
        }

        return this;
    }

    @Override
    public AbstractConfiguration load(InputStream is) {
        setError(null);

        try {
            // The tree is reset first, so a failed read leaves the fresh tree from reset in place,
            // not the previous contents.
            reset();

            Storage storage = storage();
            this.yaml = storage.read(new InputStreamReader(is, Charsets.UTF_8));
        } catch (Exception e) {
            setError(e);
        }

        return this;
    }

    @Override
    public AbstractConfiguration reload() {
        this.loadFile(getFile());
        return this;
    }

    @Override
    public AbstractConfiguration save() {
        return this.saveFile(getFile());
    }

    @Override
    public AbstractConfiguration saveFile(File file) {
        setError(null);

        try {
            // The whole tree is serialized in memory before writeResource runs, so a failure
            // inside storage.write leaves the file untouched.
            StringWriter writer = new StringWriter();
            Storage storage = this.storage();
            storage.write(this.yaml, writer);
            this.writeResource(file, writer.toString());
        } catch (Exception e) {
            setError(e);
        }

        return this;
    }

    @Nullable
    @Override
    public ConfigNode getSection(String path) {
        DataNode data;

        try {
            data = yaml.getSection(path);
        } catch (ClassCastException e) {
            logTypeError(path, e);
            return null;
        }

        if (data == null) {
            return null;
        } else {
            return new ProxySection(this, data);
        }
    }

    // Extracts the offending type name from the cast exception message and reports it
    void logTypeError(String path, ClassCastException e) {
        // For a message such as "class java.lang.String cannot be cast to ...", the first six
        // characters are skipped and the word up to the next space, java.lang.String, is taken as
        // the type. The message must be non-null and must hold a space after that point.
        String message = e.getMessage().substring(6);
        String type = message.substring(0, message.indexOf(' '));
        type = type.replace(configStrings[4], configStrings[5]);
        plugin.getLogger().warning(configStrings[6] + path + configStrings[7] + type + configStrings[8] + getFile().getName() + configStrings[9] + path + configStrings[10]);
    }

    @Override
    public AbstractConfiguration set(String path, Object value) {
        yaml.set(path, value);
        return this;
    }

    @Override
    public AbstractConfiguration reset() {
        // The tree is replaced by one parsed from configStrings[11] and the error is cleared, so
        // the configuration is usable before any file has been read.
        yaml = storage().fromString(configStrings[11]);
        setError(null);

        return this;
    }

    private static final void decodeConfigStrings() {
        configStrings = new String[]{StringDecoder.decode("",
                1820473845), StringDecoder.decode("", 923481719),
                StringDecoder.decode("",
                1089023284),
                StringDecoder.decode("",
                -2063848286), StringDecoder.decode("", 236635739),
                StringDecoder.decode("", 533427001),
                StringDecoder.decode("",
                -1280173326),
                StringDecoder.decode("", 1566107315),
                StringDecoder.decode("", -577453420),
                StringDecoder.decode("",
                -306252327),
                StringDecoder.decode("",
                282850906), StringDecoder.decode("", 1878908964)};
    }
}
