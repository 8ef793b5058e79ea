// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    public final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Gives a new Location; Bukkit's add changes this one instead.
     */
    public Location add(Vector v) {
        return new Location(world, x + v.x, y + v.y, z + v.z);
    }

    public Location subtract(Vector v) {
        return add(new Vector(-v.x, -v.y, -v.z));
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
