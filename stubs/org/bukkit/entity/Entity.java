// Stand-in for the Bukkit API (org.bukkit.entity.Entity): an entity, which can also send commands.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    UUID getUniqueId();
}
