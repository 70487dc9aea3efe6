// Stand-in for the Bukkit API (org.bukkit.block.Block): a block, here only its location.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
    Location getLocation();
}
