// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
