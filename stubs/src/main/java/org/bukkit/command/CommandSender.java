// Stand-in of the Minecraft server (Bukkit API): only the members SleepPercentage calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
