/*
 * Provides one static helper that returns its text argument unchanged and ignores the key.
 */
package welsara;

final class StringDecoder {

    static String decode(String text, int key) {
        return text;
    }

    private StringDecoder() {
    }
}
