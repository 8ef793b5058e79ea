// Stand-in of the Minecraft server (Bukkit API): only the members SleepPercentage calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedEnterEvent extends PlayerEvent {
    public PlayerBedEnterEvent(Player player) {
        super(player);
    }
}
