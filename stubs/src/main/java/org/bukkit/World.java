// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private long time;
    private boolean storm, thundering;
    private int weatherDuration;

    public World(String name) {
        this.name = name;
    }

    // a world keeps its UID when it loads again, as a saved world does
    public UUID getUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    /**
     * Hands out the live list, which Server changes; Bukkit gives a new list.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public List<Player> getPlayers() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).collect(Collectors.toList());
    }

    /**
     * Checks positions only; Bukkit tests each entity's bounding box.
     */
    public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        return entities.stream().filter(e -> Math.abs(e.getLocation().x - l.x) <= x
                && Math.abs(e.getLocation().y - l.y) <= y && Math.abs(e.getLocation().z - l.z) <= z)
                .collect(Collectors.toList());
    }

    // time of day, 0 to 23999
    public long getTime() {
        return time;
    }

    // the clock only moves forward, to the given time of day
    public void setTime(long time) {
        this.time = Math.floorMod(time, 24000L);
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public int getWeatherDuration() {
        return weatherDuration;
    }

    public void setWeatherDuration(int weatherDuration) {
        this.weatherDuration = weatherDuration;
    }
}
