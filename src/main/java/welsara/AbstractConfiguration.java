/*
 * Base for plugin configurations: it holds the plugin, a backing file, a recorded error and a
 * header text, while subclasses supply parsing, saving, setting, getting and resetting. Static
 * helpers work on resources found through the class loader: readHeader gathers the leading
 * prefixed lines of one, saveResource copies one to disk, and loadResource parses one into a
 * ProxyConfiguration. writeResource drops prefixed lines from the given contents and writes the
 * stored header in front of them. setDefaults fills in missing leaf values from another
 * configuration through the abstract get and set.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import lombok.NonNull;
import lombok.SneakyThrows;

abstract class AbstractConfiguration implements ConfigNode, Closeable {
    /**
     * Lookup table of messages and prefixes, filled once by the static initializer and read by
     * index throughout the class.
     */
    private static String[] strings;
    protected WelsaRaPlugin plugin;
    private File file;
    /**
     * Recorded through setError and only surfaced when a caller asks for it through throwIfError.
     */
    private Throwable error;
    /**
     * Reads table entry 0, which works because class initialisation fills the table before any
     * instance is built.
     */
    private String header = strings[0];

    static {
        decodeStrings();
    }

    public AbstractConfiguration(WelsaRaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Caching is turned off so a resource is read fresh from the jar; a missing resource or an
     * IOException both give null, so callers must null-check.
     */
    public static InputStream getResourceStream(@NonNull String path) {
        if (path == null) {
            throw new NullPointerException(strings[1]);
        } else {
            try {
                URL url = AbstractConfiguration.class.getClassLoader().getResource(path);
                if (url == null) {
                    return null;
                } else {
                    URLConnection connection = url.openConnection();
                    connection.setUseCaches(false);
                    return connection.getInputStream();
                }
            } catch (IOException ex) {
                return null;
            }
        }
    }

    /**
     * Only the unbroken run of lines at the very top that share the table's prefix counts; reading
     * stops at the first line without it.
     */
    public static String readHeader(@NonNull String path) {
        if (path == null) {
            throw new NullPointerException(strings[2]);
        } else {
            String nl = System.lineSeparator();

            try {
                InputStream in = getResourceStream(path);

                String result;
                try {
                    if (in == null) {
                        // A missing resource yields a fixed table string instead of an empty
                        // header.
                        return strings[3];
                    }

                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charsets.UTF_8));

                    try {
                        StringBuilder header = new StringBuilder();

                        for (String line; (line = reader.readLine()) != null && line.startsWith(strings[4]); header.append(line).append(nl)) {
                        }

                        result = header.toString();
                    } finally {
                        if (reader != null) {
                            reader.close();
                        }
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }

                }

                return result;
            } catch (IOException ex) {
                ex.printStackTrace();
                // On a read failure a fixed table string plus one line separator is returned, so
                // the caller still gets a header.
                return strings[5] + nl;
            }
        }
    }

    /**
     * The IOException thrown when the directory cannot be created escapes unchecked through
     * SneakyThrows.
     */
    @SneakyThrows
    public static void saveResource(@NonNull File parent, @NonNull String path, boolean override) {
        if (parent == null) {
            throw new NullPointerException(strings[6]);
        } else if (path == null) {
            throw new NullPointerException(strings[7]);
        } else {
            InputStream in = getResourceStream(path);

            try {
                if (in == null) {
                    return;
                }

                File file = new File(parent, path);
                // Character 47 is '/'; for "lang/en.yml" pos is 4 and the directory is
                // parent/lang, while for "config.yml" pos is -1 and the directory is parent
                // itself.
                int pos = path.lastIndexOf(47);
                File dir = new File(parent, path.substring(0, pos >= 0 ? pos : 0));
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException(strings[8] + dir.getAbsolutePath());
                }

                // An existing file is left untouched unless override is set.
                if (!file.exists() || override) {
                    FileOutputStream out = new FileOutputStream(file);

                    try {
                        byte[] buffer = new byte[8192];

                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        if (out != null) {
                            out.close();
                        }

                    }
                }
            } finally {
                if (in != null) {
                    in.close();
                }

            }

        }
    }

    /**
     * Splits on the table's separator pattern, drops lines starting with the table's prefix and
     * rejoins with the platform separator, so every kept line, the last included, ends with one.
     */
    public static String removeHeaderLines(String contents) {
        String nl = System.lineSeparator();
        StringBuilder kept = new StringBuilder();
        String[] lines = contents.split(strings[12]);
        int length = lines.length;

        for (int i = 0; i < length; ++i) {
            String line = lines[i];
            if (!line.startsWith(strings[13])) {
                kept.append(line).append(nl);
            }
        }

        return kept.toString();
    }

    /**
     * Returns this so it can be chained, for example after a load call; the stored error is
     * wrapped, not rethrown as is.
     */
    public AbstractConfiguration throwIfError() {
        if (this.error != null) {
            throw new RuntimeException(this.error);
        } else {
            return this;
        }
    }

    @Override
    public boolean contains(String path) {
        // Relies on get returning null for absent paths, so a key explicitly holding null counts
        // as missing.
        return get(path) != null;
    }

    public abstract AbstractConfiguration loadFile(File file);

    public abstract AbstractConfiguration load(InputStream stream);

    public abstract AbstractConfiguration reload();

    public abstract AbstractConfiguration save();

    public abstract AbstractConfiguration saveFile(File file);

    public abstract AbstractConfiguration set(String path, Object value);

    public AbstractConfiguration setHeader(String header) {
        this.header = header;
        return this;
    }

    public abstract AbstractConfiguration reset();

    /**
     * Closing only clears state through reset; it does not save.
     */
    @Override
    public void close() {
        this.reset();
    }

    /**
     * Overwrites the file in UTF-8 with the current header followed by the contents stripped of
     * prefixed lines, so a header in the contents is not written twice.
     */
    public void writeResource(File file, String contents) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);

        try {
            writer.write(this.getHeader() + removeHeaderLines(contents));
            writer.flush();
        } finally {
            if (writer != null) {
                writer.close();
            }

        }

    }

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Throwable getError() {
        return this.error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public String getHeader() {
        return this.header;
    }

    // Values of the defaults that this configuration lacks are copied into it (none when the defaults are missing),
    // section by section, so a nested default is filled in even where its section already exists.
    public void setDefaults(AbstractConfiguration defaults) {
        if (defaults != null) {
            this.copyMissing(defaults, "");
        }
    }

    /**
     * Sections are never copied whole; the method recurses into them with a dotted prefix, so a
     * default "db" section holding "host" is checked and set as "db.host".
     */
    private void copyMissing(ConfigNode from, String prefix) {
        for (Object key : from.getKeys(false)) {
            String path = prefix + key;
            Object value = from.get((String) key);
            if (value instanceof DataNode) {
                this.copyMissing(from.getSection((String) key), path + '.');
            } else if (!this.contains(path)) {
                this.set(path, value);
            }
        }
    }

    // A configuration read from a resource of the plug-in jar, or null when the jar has no such resource.
    @SneakyThrows
    public static AbstractConfiguration loadResource(@NonNull String path) {
        try (InputStream in = getResourceStream(path)) {
            // A null stream is allowed by try-with-resources, and the resulting ProxyConfiguration
            // is given no plugin.
            return in == null ? null : new ProxyConfiguration(null).load(in);
        }
    }

    /**
     * Builds the fourteen-entry table indexed by the rest of the class; it runs from the static
     * initializer.
     */
    private static final void decodeStrings() {
        strings = new String[]{StringDecoder.decode("", -1741718362),
                StringDecoder.decode("",
                -171090493),
                StringDecoder.decode("",
                -118055663), StringDecoder.decode("", 936910729), StringDecoder.decode("", -1339780737),
                StringDecoder.decode("", 870411368),
                StringDecoder.decode("",
                676476768),
                StringDecoder.decode("",
                491536481),
                StringDecoder.decode("", -663830277),
                StringDecoder.decode("", -951951015), StringDecoder.decode("", -146550645),
                StringDecoder.decode("",
                1068544201), StringDecoder.decode("", -840702565), StringDecoder.decode("", -747010426)};
    }
}
