package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

public final class SimulatedPlayersTask extends BaseTask implements Runnable {
   private final String[] options;

   @Override
   public void run() {
      Sender sender = this.getSender();
      RandomSource rand = new RandomSource(0L, 1, null);
      int playerCount = ArgParser.parseIntOrDefault(this.options, 1, 512);
      int joinsPerWorker = ArgParser.parseIntOrDefault(this.options, 2, 4096);
      int workers = ArgParser.parseIntOrDefault(this.options, 3, 6);
      ResultCollector results = new ResultCollector();
      List players = new ArrayList(playerCount);
      int index = 0;

      for (int count = playerCount; index < count; index++) {
         UUID uuid = new UUID(rand.nextLong(), rand.nextLong());
         int first = rand.nextInt(252) + 2;
         int second = rand.nextInt(252) + 2;
         int third = rand.nextInt(252) + 2;
         int fourth = rand.nextInt(252) + 2;
         String ip = new StringBuilder().append(first).append('.').append(second).append('.').append(third).append('.')
               .append(fourth).toString();
         String name = String.valueOf(rand.nextInt(999999999));
         players.add(new SimulatedPlayer(name, ip, uuid));
      }

      ServerSwitchListener emulator = new ServerSwitchListener(this.getPlugin());
      this.getDebugLogger().setVerbosity((byte)0);

      Iterable range = new IntRange(1, workers);
      Iterator iterator = range.iterator();
      while (iterator.hasNext()) {
         ((IntIterator) iterator).nextInt();
         this.getPlugin()
            .runAsync(new PlayerSpawnTask(this, joinsPerWorker, players, rand, emulator, results, sender));
      }
   }

   public SimulatedPlayersTask(@NotNull String[] options, @NotNull WelsaRaPlugin plugin) {
      super(plugin);
      this.options = options;
   }
}
