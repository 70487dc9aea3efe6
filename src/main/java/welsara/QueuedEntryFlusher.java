/*
 * Spreads out history recording by queueing name, UUID and IP triples and draining them on a
 * repeating schedule. enqueue adds entries to a bounded queue of 512. run, which start schedules,
 * takes a load-dependent number of entries from the head and runs a HistoryRecordTask for each,
 * stopping at the first entry that overlaps one already active. An AtomicBoolean keeps runs from
 * overlapping, and both clear and stop only empty the queue.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

public final class QueuedEntryFlusher extends PluginModule implements Runnable {
   /**
    * Created on first use through an ActiveEntriesSupplier that receives this flusher.
    */
   private final Lazy activeEntries = new SafeLazy((Function0)(new ActiveEntriesSupplier(this)), null);
   private final ArrayBlockingQueue queue;
   /**
    * Set while a run is in progress. A run that finds it set returns at once instead of waiting.
    */
   private final AtomicBoolean running;
   protected static final long intervalMillis;
   protected static final int capacity;
   protected static final Companion Companion;
   private static String[] strings;

   private final ActiveEntries getActiveEntries() {
      return (ActiveEntries)this.activeEntries.getValue();
   }

   @Override
   public void start() {
      // intervalMillis is both the initial delay and the period, so the first drain comes one
      // interval after start.
      this.plugin.scheduleRepeating((Runnable)this, intervalMillis, intervalMillis);
   }

   @Override
   public void clear() {
      this.queue.clear();
   }

   @Override
   public void stop() {
      this.clear();
   }

   @Override
   public void run() {
      if (this.running.compareAndSet(false, true)) {
         DatabaseMigrator migrator = (DatabaseMigrator)this.plugin.getService(DatabaseMigrator.class);

         try {
            try {
               // The fuller the queue, the more entries are flushed per run.
               int load;
               // With 150 queued entries, for example, load is 2 and up to 50 entries are drained
               // in this run.
               if (this.queue.size() >= 256) {
                  load = 3;
               } else if (this.queue.size() >= 128) {
                  load = 2;
               } else if (this.queue.size() >= 64) {
                  load = 1;
               } else {
                  load = 0;
               }

               int numOfEntries;
               switch(load) {
               case 0:
                  numOfEntries = 20;
                  break;
               case 1:
                  numOfEntries = 40;
                  break;
               case 2:
                  numOfEntries = 50;
                  break;
               case 3:
                  numOfEntries = 80;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
               }

               // When the migrator reports being near its limit, only the heaviest tier, with 256
               // or more queued, still drains.
               if (!migrator.isNearLimit(2) || load > 2) {
                  int i = 1;
                  if (i <= numOfEntries) {
                     while(true) {
                        QueuedEntry head = (QueuedEntry)this.queue.peek();
                        if (head == null) {
                           break;
                        }

                        // Stops rather than skipping, so entries stay in order behind a
                        // conflicting head.
                        if (this.conflictsWithActive(head)) {
                           break;
                        }

                        QueuedEntry entry = (QueuedEntry)this.queue.poll();
                        // If another thread took the peeked head in between, the polled entry is
                        // checked again. On a conflict it is sent to the tail and the run ends.
                        if (entry != head && this.conflictsWithActive(entry)) {
                           this.queue.offer(entry);
                           break;
                        }

                        (new HistoryRecordTask(this.plugin, entry.getName(), entry.getUuid(), entry.getIp())).run();
                        if (i == numOfEntries) {
                           break;
                        }

                        ++i;
                     }
                  }
               }
            } catch (Exception e) {
               // An interrupt ends the run silently, while other failures go to the migrator's
               // error handler.
               if (!(e instanceof InterruptedException)) {
                  migrator.handleError((Throwable)e);
               }
            }
         } finally {
            // Reset in finally so that a failed run does not block later ones.
            this.running.set(false);
         }
      }

   }

   // True if an entry that is already being handled shares any field with the given one.
   private final boolean conflictsWithActive(QueuedEntry entry) {
      Iterable active = (Iterable)this.getActiveEntries().getActiveEntries();
      if (active instanceof Collection && ((Collection)active).isEmpty()) {
         return false;
      }

      Iterator iterator = active.iterator();
      while(iterator.hasNext()) {
         QueuedEntry it = (QueuedEntry)iterator.next();
         // Intrinsics.areEqual treats two nulls as equal, so two null names, UUIDs or IPs count as
         // a shared field.
         if (Intrinsics.areEqual((Object)it.getName(), (Object)entry.getName()) || Intrinsics.areEqual((Object)it.getUuid(), (Object)entry.getUuid()) || Intrinsics.areEqual((Object)it.getIp(), (Object)entry.getIp())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Skipped when queueing is off in the config or the broadcaster flags a repeat for this UUID.
    * name and uuid must be non-null. offer returns false on a full queue, so the entry is then
    * dropped without an error.
    */
   public final void enqueue(@Nullable String name, @Nullable String uuid, @Nullable String ip) {
      PunishmentBroadcaster broadcastPuns = (PunishmentBroadcaster)this.plugin.getService(PunishmentBroadcaster.class);
      DebugLogger logger = (DebugLogger)this.plugin.getService(DebugLogger.class);
      if (logger.getConfig().isQueueEnabled() && !broadcastPuns.isRepeatMessage((byte)0, uuid)) {
         ArrayBlockingQueue queue = this.queue;
         Intrinsics.checkNotNull(name);
         Intrinsics.checkNotNull(uuid);
         queue.offer(new QueuedEntry(name, NameValidator.normalize(uuid), ip));
         if (logger.isDebug()) {
            logger.debug((Object)(strings[0] + name));
         }
      }

   }

   public QueuedEntryFlusher(@NotNull WelsaRaPlugin plugin2) {
      super(plugin2);
      this.queue = new ArrayBlockingQueue(capacity);
      this.running = new AtomicBoolean();
   }

   public final ArrayBlockingQueue getEntries() {
      return this.queue;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1905930628)};
   }

   static {
      capacity = 512;
      intervalMillis = 80L;
      initStrings();
      Companion = new Companion(null);
   }

   // The Kotlin companion object holding the constants above; nothing calls its members.
   protected static final class Companion {
      Companion(DefaultConstructorMarker marker) {
      }
   }
}
