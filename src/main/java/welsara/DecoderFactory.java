/*
 * Resolves a charset once and returns a Decoder bound to it, with a fallback to the platform
 * default.
 */
package welsara;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

final class DecoderFactory {

   // Decoder for the named charset; null or an unsupported name gives the platform default.
   // Bytes that are not valid in the charset raise a CharacterCodingException.
   static Decoder forName(String name) {
      Charset found = Charset.defaultCharset();
      if (name != null) {
         try {
            found = Charset.forName(name);
         } catch (UnsupportedCharsetException e) {
            // keep the default charset
         }
      }
      final Charset charset = found;
      // A new CharsetDecoder is created on every call because a CharsetDecoder keeps internal
      // state and is not thread-safe. This lets one returned Decoder be shared across threads.
      return bytes -> charset.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
   }

   private DecoderFactory() {
   }
}
