// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
    public PlayerKickEvent(Player player) {
        super(player);
    }
}
