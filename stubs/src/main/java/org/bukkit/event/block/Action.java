// Stand-in of the Minecraft server (Bukkit API): only the members SleepPercentage calls.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
