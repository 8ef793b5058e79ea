// Stand-in of the Minecraft server (Bukkit API): only the members SleepPercentage calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, String[] args);
}
