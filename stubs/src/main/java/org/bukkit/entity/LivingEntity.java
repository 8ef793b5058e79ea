// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private boolean ai = true;

    public LivingEntity(Location location, String customName) {
        super(location, customName);
    }

    public boolean hasAI() {
        return ai;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }
}
