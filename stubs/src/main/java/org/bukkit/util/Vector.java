// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.util;

public class Vector {
    /**
     * Bukkit's fields are protected and mutable.
     */
    public final double x, y, z;

    public Vector() {
        this(0, 0, 0);
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
