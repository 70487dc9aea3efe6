package welsara;

import org.bukkit.event.Listener;

@HostMarker(
   value = 0
)
interface PunishmentListener extends PluginListener, Listener {
}
