// Stand-in for the Velocity API (Command): the type CommandManager registers; SimpleCommand is the one kind here.
package com.velocitypowered.api.command;

public interface Command {
}
