package welsara;

import org.bukkit.event.Listener;

@ListenerOptions(
   value = 0
)
interface PunishmentListener extends EventHandler2, Listener {
}
