/*
 * Implemented by the commands. CommandModule keys its map by getName, so names must be distinct.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A command as the routers and the host wrappers see it: its name, the permission it needs (null: none) and its other names. */
interface CommandInfo {
   @NotNull
   String getName();

   @Nullable
   String getPermission();

   @NotNull
   String[] getAliases();
}
