// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedLeaveEvent extends PlayerEvent {
    public PlayerBedLeaveEvent(Player player) {
        super(player);
    }
}
