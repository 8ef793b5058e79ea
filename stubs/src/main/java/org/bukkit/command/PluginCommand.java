// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.command;

// a command that plugin.yml declares
public class PluginCommand {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String[] args) {
        // The result of onCommand is dropped here; Bukkit's PluginCommand shows the usage when it
        // is false.
        if (executor != null)
            executor.onCommand(sender, args);
    }
}
