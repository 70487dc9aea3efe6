package welsara;

import java.awt.Color;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

final class JsonPoster {
    static {
        initStrings();
    }

    public final void setServerName(@Nullable String serverName) {
        this.serverName = serverName;
    }

    public final String escapeJson(@Nullable String source) {
        String value = source;
        if (source == null) {
            value = strings[0];
        }

        String json = value;
        // Prefix every special sequence with a backslash
        for (String c : new String[]{strings[1], strings[2], strings[3], strings[4], strings[5], strings[6]}) {
            if (StringsKt.contains(json, c, false)) {
                json = StringsKt.replace(json, c, '\\' + c, false);
            }
        }

        return json;
    }

    public final void send() throws IOException {
        Map root = new JsonMap();
        root.put(strings[7], this.escapeJson(this.serverName));
        root.put(strings[8], version);
        root.put(strings[9], this.pluginName);
        root.put(strings[10], Boolean.valueOf(this.enabled));
        if (!this.entries.isEmpty()) {
            List entries = new ArrayList();
            Iterator entryIterator = this.entries.iterator();

            while (entryIterator.hasNext()) {
                PostEntry entry = (PostEntry) entryIterator.next();
                Map info = new JsonMap();
                info.put(strings[11], entry.getTitle());
                info.put(strings[12], entry.getDescription());
                info.put(strings[13], entry.getUrl());
                EmbedNamedLink namedLink = entry.getNamedLink();
                EmbedPicture picture = entry.getPicture();
                EmbedText textPart = entry.getTextPart();
                EmbedAuthor author = entry.getAuthor();
                List fields = entry.getFields();
                if (namedLink != null) {
                    Map namedLinkInfo = new JsonMap();
                    namedLinkInfo.put(strings[14], namedLink.getName());
                    namedLinkInfo.put(strings[15], namedLink.getUrl());
                    info.put(strings[16], namedLinkInfo);
                }

                if (picture != null) {
                    Map pictureInfo = new JsonMap();
                    pictureInfo.put(strings[17], picture.getUrl());
                    info.put(strings[18], pictureInfo);
                }

                if (textPart != null) {
                    Map textInfo = new JsonMap();
                    textInfo.put(strings[19], textPart.getValue());
                    info.put(strings[20], textInfo);
                }

                if (author != null) {
                    Map authorInfo = new JsonMap();
                    authorInfo.put(strings[21], author.getName());
                    authorInfo.put(strings[22], author.getUrl());
                    authorInfo.put(strings[23], author.getIconUrl());
                    info.put(strings[24], authorInfo);
                }

                List fieldList = new ArrayList();
                Iterator fieldIterator = fields.iterator();

                while (fieldIterator.hasNext()) {
                    EmbedField field = (EmbedField) fieldIterator.next();
                    JsonMap fieldMap = new JsonMap();
                    fieldMap.put(strings[25], field.getName());
                    fieldMap.put(strings[26], field.getValue());
                    fieldMap.put(strings[27], field.getInline());
                    fieldList.add(fieldMap);
                }

                Color color = entry.getColor();
                if (color != null) {
                    // Packs red, green and blue into a single 0xRRGGBB value
                    int rgb = ((color.getRed() << 8) + color.getGreen() << 8) + color.getBlue();
                    info.put(strings[28], Integer.valueOf(rgb));
                }

                Object[] fieldArray = fieldList.toArray(new JsonMap[0]);
                if (fieldArray == null) {
                    throw new NullPointerException(strings[30]);
                }

                info.put(strings[29], fieldArray);
                entries.add(info);
            }

            Object[] entryArray = entries.toArray(new JsonMap[0]);
            if (entryArray == null) {
                throw new NullPointerException(strings[32]);
            }

            root.put(strings[31], entryArray);
        }

        URLConnection urlConnection = URI.create(this.endpoint).toURL().openConnection();
        if (urlConnection == null) {
            throw new NullPointerException(strings[33]);
        }

        HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
        connection.addRequestProperty(strings[34], strings[35]);
        connection.addRequestProperty(strings[36], strings[37] + VersionConstants.getVersion() + ')');
        connection.setConnectTimeout(80000);
        connection.setReadTimeout(80000);
        connection.setDoOutput(true);
        connection.setRequestMethod(strings[38]);
        Closeable closeable = connection.getOutputStream();
        Throwable error = null;

        try {
            OutputStream stream = (OutputStream) closeable;
            stream.write(root.toString().getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (Throwable thrown) {
            error = thrown;
            throw thrown;
        } finally {
            Closeables.closeSuppressed(closeable, error);
        }

        connection.getInputStream().close();
        connection.disconnect();
    }

    public JsonPoster(@NotNull String endpoint) {
        this.endpoint = endpoint;
        this.entries = new ArrayList();
    }


    private final String endpoint;

    private final List entries;
    private boolean enabled;
    private String pluginName;
    private String version;
    private String serverName;

    private static String[] strings;

    // Encoded string table, decoded once at class load
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1515706102), StringDecoder.decode("", -2114523756), StringDecoder.decode("", -1782664628), StringDecoder.decode("", -1842872754), StringDecoder.decode("", -721287374), StringDecoder.decode("", -914605824), StringDecoder.decode("", 1977192124), StringDecoder.decode("", 1062008182), StringDecoder.decode("", -837707722), StringDecoder.decode("", -58440251), StringDecoder.decode("", 426745852), StringDecoder.decode("", 383800959), StringDecoder.decode("", -2104764120), StringDecoder.decode("", 345206007), StringDecoder.decode("", -1247147991), StringDecoder.decode("", 930754615), StringDecoder.decode("", 902367300), StringDecoder.decode("", 1000195926), StringDecoder.decode("", 1983387547), StringDecoder.decode("", 1856168411), StringDecoder.decode("", 167263007), StringDecoder.decode("", -219304695), StringDecoder.decode("", -1697304290), StringDecoder.decode("", 111454770), StringDecoder.decode("", 1825778306), StringDecoder.decode("", 762181961), StringDecoder.decode("", 1155092447), StringDecoder.decode("", 933341918), StringDecoder.decode("", 1721477644), StringDecoder.decode("", 1270491896), StringDecoder.decode("", 2104551714), StringDecoder.decode("", 457765194), StringDecoder.decode("", 1365660952), StringDecoder.decode("", -1829427857), StringDecoder.decode("", 1641823306), StringDecoder.decode("", -646845493), StringDecoder.decode("", 1858808620), StringDecoder.decode("", 1369004788), StringDecoder.decode("", -1431934548), StringDecoder.decode("", 1545153516)};
    }
}
