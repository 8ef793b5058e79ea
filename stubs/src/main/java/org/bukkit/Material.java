// Stand-in of the Minecraft server (Bukkit API): only the members SleepPercentage calls.
package org.bukkit;

public enum Material {
    BED, BED_BLOCK
}
