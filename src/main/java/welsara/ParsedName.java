/*
 * Immutable result of NameValidator.parse: the constructor sets all three fields once and only the
 * getters read them.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * What a player argument is ({@link NameValidator#parse}): its kind (0 name, 1 UUID, 2 IP), the name-history column
 * that holds that kind, and the value to look up.
 */
final class ParsedName {
   /**
    * Only 0, 1 or 2 come from parse, and each code always arrives with its matching column string.
    */
   private final int code;
   @NotNull
   private final String column;
   @NotNull
   private final String value;

   public final int getCode() {
      return this.code;
   }

   @NotNull
   public final String getColumn() {
      return this.column;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   public ParsedName(int code, @NotNull String column, @NotNull String value) {
      this.code = code;
      this.column = column;
      this.value = value;
   }
}
