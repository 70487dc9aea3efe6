/*
 * Provides a stateless singleton with two jobs: fetching a URL into a file and hashing bytes.
 * download takes the target file or folder, opens a URLConnection with fixed timeouts and extra
 * headers, and then streams the body over any existing file. The static overload fills in defaults
 * chosen by mask bits before delegating. checksum's lowercase hex output is what DriverLoader
 * compares character for character with a spec's checksum.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

/**
 * Downloads the jars the plug-in loads at run time (JDBC drivers, the listed libraries) and computes the
 * checksum they are compared with.
 */
final class Downloader {
    protected static final Downloader INSTANCE = new Downloader();
    /**
     * Holds the decoded string table. Its first entry is the MessageDigest algorithm name used by
     * checksum.
     */
    private static String[] strings;

    /** Writes what url serves to the file path, or to fileName inside path when path is a folder. */
    public final void download(@NotNull String path, @NotNull String url, @NotNull String fileName, @Nullable Map<String, String> headers) throws IOException {
        File file = new File(path);
        if (file.isDirectory()) {
            file = new File(file, fileName);
        }
        // Creates any missing parent folders so that the copy below does not fail on a new path.
        // The absolute file is used because a relative file may have no parent.
        file.getAbsoluteFile().getParentFile().mkdirs();
        URLConnection connection = URI.create(url).toURL().openConnection();
        // Allows 10000 ms each for connecting and for each read. A stalled server therefore raises
        // an IOException and does not hang the calling thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        // try-with-resources closes the response stream even when the copy fails part-way.
        try (InputStream stream = connection.getInputStream()) {
            // REPLACE_EXISTING overwrites an older or partial file at the target, not failing
            // because it already exists.
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // Each set bit of mask replaces the matching argument with its default value: the file name is the
    // url's last path segment, no extra request headers.
    public static void download(@NotNull Downloader downloader, String path, String url, String fileName, Map<String, String> headers, int mask, Object marker) throws IOException {
        // Bits 1 and 2 (path and url) are never defaulted. Only bit 4 (fileName) and bit 8
        // (headers) are read.
        if ((mask & 4) != 0) {
            // Takes everything after the last '/', so "x/y/lib.jar" gives "lib.jar". A url with no
            // '/' gives index -1 + 1 = 0, so the whole url becomes the file name.
            fileName = url.substring(StringsKt.lastIndexOf(url, '/', StringsKt.getLastIndex(url), false) + 1);
        }
        if ((mask & 8) != 0) {
            headers = null;
        }
        downloader.download(path, url, fileName, headers);
    }

    /** Hex digest of data, as the checksums listed beside the download addresses are written. */
    @NotNull
    public final String checksum(@NotNull byte[] data) throws NoSuchAlgorithmException {
        // HexFormat.of() writes lowercase digits with no delimiter, so a checksum written with
        // uppercase letters would not match.
        return HexFormat.of().formatHex(MessageDigest.getInstance(strings[0]).digest(data));
    }

    private Downloader() {
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 0)};
    }

    static {
        initStrings();
    }
}
