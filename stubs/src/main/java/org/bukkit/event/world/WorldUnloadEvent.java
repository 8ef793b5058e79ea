// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldUnloadEvent extends WorldEvent {
    public WorldUnloadEvent(World world) {
        super(world);
    }
}
