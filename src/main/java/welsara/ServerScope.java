/*
 * Carries one optional scope name. SqlSession uses Companion.orDefault to turn an entry's scope
 * into the stored value, and Companion.isReservedName to choose between a table-wide delete and a
 * scoped one.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The server scope a command's arguments name ({@link NameUtil#resolveName}); no name when they name none.
 * {@link #Companion} is the scope-name helper.
 */
final class ServerScope {
   @NotNull
   protected static final NameUtil Companion = new NameUtil(null);
   @Nullable
   private final String name;

   @Nullable
   public final String getName() {
      return this.name;
   }

   // The holder of arguments that name no scope.
   @NotNull
   public static final ServerScope create() {
      return new ServerScope(null);
   }

   public ServerScope(@Nullable String name) {
      this.name = name;
   }
}
