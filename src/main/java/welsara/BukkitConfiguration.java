/*
 * Wraps a Bukkit YamlConfiguration so the host-neutral code can read and write it as an
 * AbstractConfiguration. loadFile first makes sure the file and its parent folders exist, then
 * streams the file into load, which builds a new YamlConfiguration from the UTF-8 text. Every
 * getter, setter, getSection and save call goes straight to that one config field, so load,
 * loadFile or reset must have run first. Read and save failures are not thrown: they are recorded
 * with setError, which is cleared at the start of each attempt. Failures to create the folder or
 * file, and reset failures, are rethrown unchecked through sneakyThrow.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ForHost(
        host = 0
)
public class BukkitConfiguration extends AbstractConfiguration {
    /**
     * The parsed YAML tree, replaced by a new object on every load. BukkitSection wrappers handed
     * out earlier keep pointing into the tree that was current when they were made.
     */
    private FileConfiguration config;
    /**
     * Holds the two message prefixes for the file-creation errors and the text that reset parses.
     * It is filled once by the static initializer.
     */
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -632966280),
                StringDecoder.decode("", 1432602091), StringDecoder.decode("", -495015448)};
    }
    static { initStrings(); }
    public BukkitConfiguration(WelsaRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public AbstractConfiguration loadFile(@NotNull File file) {
        try {
            // Cleared first so that an error left by an earlier attempt does not outlive this one.
            this.setError((Throwable)null);
            this.setFile(file);
            File parent = file.getParentFile();
            // mkdirs returning false for a missing parent means the folder could not be made, so
            // the method stops before trying to create the file in it.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException(strings[0] + parent.getAbsolutePath());
            } else if (!file.exists() && !file.createNewFile()) {
                throw new IOException(strings[1] + file.getAbsolutePath());
            } else {
                try {
                    // The stream is closed inside loadReader: closing the BufferedReader there
                    // also closes the InputStreamReader and this stream.
                    InputStream inputStream = new FileInputStream(file);
                    this.load(inputStream);
                } catch (Exception ex) {
                    // A FileNotFoundException is dropped without recording an error. Because load
                    // was never reached, config keeps whatever the previous load left in it.
                    if (!(ex instanceof FileNotFoundException)) {
                        this.setError((Throwable)ex);
                    }
                }

                return this;
            }
        } catch (Throwable e) {
            // Rethrows the IOExceptions above unchecked, so the method needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public AbstractConfiguration load(@NotNull InputStream inputStream) {
        this.setError((Throwable)null);

        try {
            // The tree is new on every call, so keys from a previous load never survive a reload.
            this.config = new YamlConfiguration();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
            // If parsing fails, the new config stays empty and the exception is kept through
            // setError instead of reaching the caller.
            this.loadReader(inputStreamReader);
        } catch (Exception e) {
            this.setError((Throwable)e);
        }

        return this;
    }

    @Override
    public AbstractConfiguration reload() {
        // Runs the whole loadFile path again on the file recorded by the last loadFile, including
        // creating the file again if it was deleted.
        return this.loadFile(this.getFile());
    }

    @Override
    public AbstractConfiguration save() {
        return this.saveFile(this.getFile());
    }

    @Override
    public AbstractConfiguration saveFile(@NotNull File file) {
        this.setError((Throwable)null);

        try {
            // saveToString serialises the entire current tree, and writeResource writes that text
            // to the file. Any failure is recorded, not thrown.
            this.writeResource(file, this.config.saveToString());
        } catch (Exception e) {
            this.setError((Throwable)e);
        }

        return this;
    }

    @Override
    @Nullable
    public ConfigNode getSection(@NotNull String key) {
        ConfigurationSection section = this.config.getConfigurationSection(key);
        // Null when the path is missing or holds a plain value rather than a section.
        if (section == null) {
            return null;
        } else {
            return new BukkitSection(this, section);
        }
    }

    @Override
    @NotNull
    public Collection getKeys(boolean deep) {
        // When deep is true, Bukkit also returns nested keys as full paths, for example "a" and
        // "a.b", instead of only the top-level "a".
        return this.config.getKeys(deep);
    }

    @Override
    @NotNull
    public AbstractConfiguration set(@NotNull String key, @Nullable Object value) {
        this.config.set(key, value);
        return this;
    }

    @Override
    @NotNull
    public AbstractConfiguration reset() {
        try {
            // Parses strings[2] into the existing tree object. A parse failure is rethrown rather
            // than recorded, and the error is cleared only after the parse succeeds.
            this.config.loadFromString(strings[2]);
            this.setError((Throwable)null);
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private final void loadReader(Reader reader) {
        try {
            StringBuilder builder = new StringBuilder();
            // The reader is wrapped only if it is not already buffered. Closing the wrapper at the
            // end of the try block closes the reader beneath it.
            try (BufferedReader buffered = reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader)) {
                String line;
                while ((line = buffered.readLine()) != null) {
                    // readLine strips line endings, so each line gets '\n' back. For example, "a:
                    // 1\r\nb: 2" becomes "a: 1\nb: 2\n", which gives the parser uniform newlines.
                    builder.append(line).append('\n');
                }
            }

            // A parse exception leaves through sneakyThrow and is caught and recorded by load.
            this.config.loadFromString(builder.toString());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    @Nullable
    public Object get(@NotNull String key) {
        return this.config.get(key);
    }

    @Override
    public boolean getBoolean(@NotNull String key) {
        return this.config.getBoolean(key);
    }

    @Override
    public boolean getBoolean(@NotNull String key, boolean def) {
        return this.config.getBoolean(key, def);
    }

    @Override
    public double getDouble(@NotNull String key) {
        return this.config.getDouble(key);
    }

    @Override
    public int getInt(@NotNull String key, int def) {
        return this.config.getInt(key, def);
    }

    @Override
    public long getLong(@NotNull String key, long def) {
        return this.config.getLong(key, def);
    }

    @Override
    @Nullable
    public String getString(@NotNull String key) {
        return this.config.getString(key);
    }

    @Override
    @Nullable
    public String getString(@NotNull String key, @Nullable String def) {
        return this.config.getString(key, def);
    }

    @Override
    @Nullable
    public List getList(@NotNull String key) {
        // Returns Bukkit's string list rather than the raw list. A missing key gives an empty
        // list, not null.
        return this.config.getStringList(key);
    }

    @Override
    public boolean isSet(@NotNull String key) {
        return this.config.isSet(key);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
