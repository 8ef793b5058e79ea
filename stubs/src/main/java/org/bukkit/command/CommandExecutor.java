// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * Bukkit's onCommand also takes the Command and its label; here only the sender and words
     * come.
     */
    boolean onCommand(CommandSender sender, String[] args);
}
