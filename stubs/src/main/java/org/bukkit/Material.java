// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit;

public enum Material {
    BED, BED_BLOCK
}
