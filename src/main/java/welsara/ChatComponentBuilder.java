/*
 * Fills placeholders by delegating to PlaceholderFormatter.formatTemplate with a null third
 * argument. The constructor takes a DefaultConstructorMarker and ignores it.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * The companion of {@link PluginContext} ({@code PluginContext.placeholders}): fills a sender's placeholders into a text.
 */
final class ChatComponentBuilder {
   ChatComponentBuilder(DefaultConstructorMarker marker) {
   }

   @NotNull
   public final String formatMessage(@NotNull Sender sender, @NotNull String text) {
      return PlaceholderFormatter.formatTemplate(sender, text, null);
   }
}
