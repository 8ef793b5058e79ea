// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private Location location;
    private final String customName;

    public Entity(Location location, String customName) {
        this.location = location;
        this.customName = customName;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    // the stand-in has no physics: nothing moves by itself
    public void setVelocity(Vector velocity) {
    }

    public String getCustomName() {
        return customName;
    }

    @Override
    public String toString() {
        return customName == null ? "mob" : customName;
    }
}
