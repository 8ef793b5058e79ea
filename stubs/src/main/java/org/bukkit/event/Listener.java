// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.event;

public interface Listener {
}
