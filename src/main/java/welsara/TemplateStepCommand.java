/*
 * Runs a template step's commands for a punishment. It picks the list from the score snapshot or
 * from the template, rewrites each line, and schedules it through runSync as the console or the
 * issuing sender. Each line passes, in order, through the console prefix, slash removal, added
 * sender details, punishment placeholders and the caller's replacement pairs.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

abstract class TemplateStepCommand extends AbstractCommand {
   public final void runStepCommands(@NotNull DatabaseSession database, @NotNull Punishment punishment, @NotNull PunishmentParams params) {
      // No template means no step to read, even when a snapshot is present.
      if (params.getTemplate() == null) {
         return;
      }

      List commands = CollectionsKt.emptyList();
      if (params.getSnapshot() != null) {
         double previous = ((Number)params.getProgress().getFirst()).doubleValue();
         double current = ((Number)params.getProgress().getSecond()).doubleValue();
         // A snapshot step runs only on the first pass or when progress crosses a whole number.
         // Previous 1.4 and current 2.1 give floors 1 and 2, so it runs. Going from 1.2 to 1.8
         // keeps floor 1, so the list stays empty.
         if (previous <= 0.0 || (int)Math.floor(current) != (int)Math.floor(previous)) {
            ScoreRule snapshot = params.getSnapshot();
            Intrinsics.checkNotNull(snapshot);
            commands = snapshot.getStep(params.getIndex()).getCommands();
         }
      } else {
         commands = params.getTemplate().getStep(params.getIndex()).getCommands();
         // An empty step falls back to the template's default step; the snapshot branch above has
         // no such fallback.
         if (commands.isEmpty()) {
            commands = params.getTemplate().getDefaultStep().getCommands();
         }
      }

      for (String command : (List<String>)commands) {
         boolean console = false;
         // Each command gets its own holder because CommandDispatchTask reads it later on the sync
         // thread; a shared holder would be overwritten by the next iteration first.
         ValueHolder line = new ValueHolder();
         line.value = command;
         // Lines with the console prefix run as the console. The text after the first strings[1]
         // is kept, or the whole line when strings[1] is absent.
         if (StringsKt.startsWith(command, strings[0], false)) {
            console = true;
            line.value = StringsKt.substringAfter((String)line.value, strings[1], (String)line.value);
         }

         // Only one leading slash is removed, so a line starting with two keeps one.
         if (StringsKt.startsWith((CharSequence)((String)line.value), '/', false)) {
            String value = (String)line.value;
            if (value == null) {
               throw new NullPointerException(strings[2]);
            }

            line.value = value.substring(1);
         }

         List parts = StringsKt.split((CharSequence)((String)line.value), new char[0], false, 0);
         String label = (String)CollectionsKt.first(parts);
         // For console lines that lack strings[3] and whose label is in the listed set, the
         // sender's display name and unique id are appended to the command text.
         if (console && !StringsKt.contains((CharSequence)((String)line.value), (CharSequence)strings[3], false)) {
            if (Intrinsics.areEqual(label, strings[4]) || ArraysKt.contains(new String[]{strings[5], strings[6], strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18], strings[19], strings[20]}, label)) {
               line.value = (new StringBuilder()).append((String)line.value).append(strings[21]).append(params.getSender().getDisplayName()).append(strings[22]).append(params.getSender().getUniqueId()).toString();
            }
         }

         // Punishment placeholders are filled first, and the replacement pairs then run on that
         // result.
         line.value = TextHelpers.replaceAll(database.formatPunishment((CharSequence)((String)line.value), punishment), params.getReplacements()).toString();
         getDebugLogger().log(10, (String)line.value);
         Sender sender = console ? database.getPlugin().getConsole() : params.getSender();
         database.getPlugin().runSync((Runnable)new CommandDispatchTask(sender, line));
      }
   }

   private static String[] strings;

   static {
      initStrings();
   }

   public TemplateStepCommand(@NotNull String name, @NotNull WelsaRaPlugin plugin) {
      super(name, plugin);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 938322024), StringDecoder.decode("", 996855883), StringDecoder.decode("", -1462294449), StringDecoder.decode("", -1180964706), StringDecoder.decode("", -1381059423), StringDecoder.decode("", -605243405), StringDecoder.decode("", -1172680066), StringDecoder.decode("", -266916920), StringDecoder.decode("", -1319696084), StringDecoder.decode("", 1628846522), StringDecoder.decode("", 169487565), StringDecoder.decode("", 306538251), StringDecoder.decode("", -768221451), StringDecoder.decode("", -1982024960), StringDecoder.decode("", 72685429), StringDecoder.decode("", 2010047998), StringDecoder.decode("", 419692579), StringDecoder.decode("", 1483644026), StringDecoder.decode("", 1009045324), StringDecoder.decode("", 425584235), StringDecoder.decode("", 740369793), StringDecoder.decode("", 390049748), StringDecoder.decode("", -191344092)};
   }
}
