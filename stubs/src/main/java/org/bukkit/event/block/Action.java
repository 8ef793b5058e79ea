// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
