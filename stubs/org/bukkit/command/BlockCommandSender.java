// Stand-in for the Bukkit API (org.bukkit.command.BlockCommandSender): a command block as a command sender.
package org.bukkit.command;

import org.bukkit.block.Block;

public interface BlockCommandSender extends CommandSender {
    Block getBlock();
}
