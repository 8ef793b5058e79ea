// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedEnterEvent extends PlayerEvent {
    public PlayerBedEnterEvent(Player player) {
        super(player);
    }
}
