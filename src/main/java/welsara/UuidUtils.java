/*
 * Reads the first eight bytes as the most significant half and the next eight as the least,
 * big-endian as ByteBuffer defaults. Extra bytes are ignored, and fewer than 16 throw
 * BufferUnderflowException.
 */
package welsara;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

// UUIDs stored as 16 bytes (a binary column of another plug-in's tables, IpBanTableLoader).
final class UuidUtils {
   private UuidUtils() {
   }

   @NotNull
   public static UUID toUuid(@NotNull byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      return new UUID(buffer.getLong(), buffer.getLong());
   }
}
