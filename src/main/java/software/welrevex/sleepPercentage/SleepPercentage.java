/*
 * Tracks which players are in bed in each world and skips the night once the configured share of
 * that world's players is asleep. Bed enter, bed leave, quit and kick events update
 * playersSleeping, keyed by world UID, and each change broadcasts the current percentage to that
 * world only. When the threshold is reached, time jumps to the next day plus an offset, weather is
 * cleared, and mobs that a bed right-click lifted out of the way are dropped back. Per-world
 * settings under "percentageperworld.<world>" get defaults on enable and on every world load.
 */
package software.welrevex.sleepPercentage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import org.bitbucket.master_mas.samsToolBox.spigot.AppliedPackage;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.util.Vector;

import software.welrevex.sleepPercentage.commands.CommandSpDayTick;
import software.welrevex.sleepPercentage.commands.CommandSpDisableWorld;
import software.welrevex.sleepPercentage.commands.CommandSpSet;
import software.welrevex.sleepPercentage.commands.CommandSpToggle;

public class SleepPercentage extends AppliedPackage implements Listener {
    public SleepPercentage() {
        super("SleepPercentage");
    }

    /**
     * Inside this tick window, or during thunder, leaving a bed triggers messages and a bed
     * right-click may lift nearby mobs.
     */
    private static int START_BED_TIME = 12541;
    private static int END_BED_TIME = 23458;
    /**
     * LAST_DAY_TICK + 1 (24000) is the day length used to round the clock up to the next morning.
     */
    public static int LAST_DAY_TICK = 23999;

    /**
     * Lists are created on the first bed entry in a world and cleared, not removed, when the night
     * is skipped.
     */
    public HashMap<UUID, ArrayList<UUID>> playersSleeping = new HashMap<>();
    /**
     * World UID, then the UUID of the player whose bed click lifted them, then the mobs moved 256
     * blocks up with AI off; they are restored on bed leave or night skip.
     */
    private HashMap<UUID, HashMap<UUID, ArrayList<LivingEntity>>> entitiesThatHaveBeenMoved = new HashMap<>();

    /**
     * Config is loaded before commands are created, and worlds already loaded get their per-world
     * defaults after the parent's enable step.
     */
    @Override
    public void onEnable() {
        loadConfig();
        getServer().getPluginManager().registerEvents(this, this);

        new CommandSpToggle(this);
        new CommandSpSet(this);
        new CommandSpDayTick(this);
        new CommandSpDisableWorld(this);

        super.onEnable();
        getServer().getWorlds().forEach(this::processWorld);
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent event) {
        if (!getConfig().getBoolean("sleepingEnabled"))
            return;
        UUID worldUID;
        // The list is created before the disabled check, so a disabled world still gets an empty
        // entry.
        if (!playersSleeping.containsKey(worldUID = event.getPlayer().getWorld().getUID())) {
            playersSleeping.put(worldUID, new ArrayList<UUID>());
        }
        if (getConfig().getBoolean("percentageperworld." + worldNameConverter(event.getPlayer().getWorld().getName()) + ".disabled"))
            return;
        playersSleeping.get(worldUID).add(event.getPlayer().getUniqueId());
        if (getConfig().getBoolean("sleepingEnabled")) {
            // Placeholder [0] is the player's display name, [1] the world name.
            broadcast(MessageInterrupter.process(getConfig().getString("messages.sleeping.message"), getConfig().getStringList("messages.sleeping.color").toArray(new String[getConfig().getList("messages.sleeping.color").size()]), new Object[]{event.getPlayer().getDisplayName(), event.getPlayer().getWorld().getName(),}), event.getPlayer().getWorld());
            testForSleepPercentage(worldUID, event.getPlayer().getWorld());
        }
    }

    private void testForSleepPercentage(UUID worldUID, World world) {
        // Sleepers over all players in the world, times 100: 1 of 3 gives 33.3 and fails a
        // threshold of 50, while 2 of 3 gives 66.7 and passes.
        float percentage = ((float) playersSleeping.get(worldUID).size() / world.getPlayers().size()) * 100f;
        broadcastPercentageSleepingMessage(world);
        if (percentage >= getConfig().getInt("percentageperworld." + worldNameConverter(world.getName()) + ".percentage")) {
            // Adds the ticks left to the next multiple of 24000, then timeset: at 13000 that is
            // 11000 more, plus timeset 1000, giving 25000.
            world.setTime(world.getTime() +
                    (LAST_DAY_TICK + 1 - (world.getTime() % (LAST_DAY_TICK + 1)) +
                            getConfig().getLong("percentageperworld." + worldNameConverter(world.getName()) + ".timeset")));
            if (world.hasStorm() || world.isThundering()) {
                world.setThundering(false);
                world.setStorm(false);
                // Sets how long the now-clear weather lasts, from the world's maxtickweatherstay.
                world.setWeatherDuration(getConfig().getInt("percentageperworld." + worldNameConverter(world.getName()) + ".maxtickweatherstay"));
            }
            // Every lifted mob in this world, whichever player's click moved it, is stopped, moved
            // 256 blocks back down and given AI again, then the world's record is dropped.
            if (this.entitiesThatHaveBeenMoved.containsKey(worldUID)) {
                this.entitiesThatHaveBeenMoved.get(worldUID).values().forEach(list -> list.forEach(entity -> {
                    entity.setVelocity(new Vector());
                    entity.teleport(entity.getLocation().subtract(new Vector(0, 256, 0)));
                    entity.setAI(true);
                }));
                this.entitiesThatHaveBeenMoved.remove(worldUID);
            }
            // Clearing keeps the world's list for the next night.
            playersSleeping.get(worldUID).clear();
        }
    }

    /**
     * Bed leave, quit and kick all run the same removal below.
     */
    @EventHandler
    public void onBedLeave(PlayerBedLeaveEvent event) {
        onBedLeave(event.getPlayer().getUniqueId(), event.getPlayer().getWorld());
    }

    @EventHandler
    public void onServerLeave(PlayerQuitEvent e) {
        onBedLeave(e.getPlayer().getUniqueId(), e.getPlayer().getWorld());
    }

    @EventHandler
    public void onServerLeave(PlayerKickEvent e) {
        onBedLeave(e.getPlayer().getUniqueId(), e.getPlayer().getWorld());
    }

    public void onBedLeave(UUID uuid, World world) {
        // Only recorded sleepers are handled, so leaving after the night skip cleared the list
        // does nothing.
        if (playersSleeping.containsKey(world.getUID()) && playersSleeping.get(world.getUID()).contains(uuid)) {
            playersSleeping.get(world.getUID()).remove(uuid);
            long time = world.getTime();
            // Outside the bed window and without thunder the player is removed silently, with no
            // message and no mob restore.
            if ((((time >= START_BED_TIME) && (time <= END_BED_TIME)) || world.isThundering()))
                if (getConfig().getBoolean("sleepingEnabled")) {
                    // Placeholder [0] is the display name of the online player with this UUID, [1]
                    // the world name.
                    broadcast(MessageInterrupter.process(getConfig().getString("messages.not_sleeping.message"), getConfig().getStringList("messages.not_sleeping.color").toArray(new String[getConfig().getList("messages.sleeping.color").size()]), new Object[]{getServer().getPlayer(uuid).getDisplayName(), world.getName(),}), world);
                    if (this.entitiesThatHaveBeenMoved.containsKey(world.getUID()) && this.entitiesThatHaveBeenMoved.get(world.getUID()).containsKey(uuid)) {
                        this.entitiesThatHaveBeenMoved.get(world.getUID()).get(uuid).forEach(livingEntity -> {
                            livingEntity.setVelocity(new Vector());
                            livingEntity.teleport(livingEntity.getLocation().subtract(new Vector(0, 256, 0)));
                            livingEntity.setAI(true);
                        });
                        // The player's mob list is emptied but its map entry is kept.
                        this.entitiesThatHaveBeenMoved.get(world.getUID()).get(uuid).clear();
                    }
                    broadcastPercentageSleepingMessage(world);
                }
        }
    }

    @EventHandler
    public void onRightClickAction(PlayerInteractEvent e) {
        if (!getConfig().getBoolean("sleepingEnabled"))
            return;
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && (e.getClickedBlock().getType() == Material.BED || e.getClickedBlock().getType() == Material.BED_BLOCK)) {
            if (!getConfig().getBoolean("percentageperworld." + worldNameConverter(e.getPlayer().getWorld().getName()) + ".allowPlayersToSleepWhileMobsAreNearby.enabled"))
                return;
            // Runs when ignorePermission is set for the world or the player has
            // sp.sleepWhileMobNear.
            if (getConfig().getBoolean("percentageperworld." + worldNameConverter(e.getPlayer().getWorld().getName()) + ".allowPlayersToSleepWhileMobsAreNearby.ignorePermission") || e.getPlayer().hasPermission("sp.sleepWhileMobNear")) {
                long time = e.getPlayer().getWorld().getTime();
                if ((((time >= START_BED_TIME) && (time <= END_BED_TIME)) ||
                        e.getPlayer().getWorld().isThundering()))
                    if (getConfig().getBoolean("sleepingEnabled")) {
                        Location location = e.getPlayer().getLocation();
                        // Covers entities within 16 blocks horizontally and 10 vertically of the
                        // player.
                        Collection<Entity> entities = location.getWorld().getNearbyEntities(location, 16, 10, 16);
                        entities.forEach(entity -> {
                            if (entity instanceof LivingEntity && !(entity instanceof Player)) {
                                // With nameTagOnly set, mobs without a custom name are skipped;
                                // the return leaves only this entity untouched.
                                if (getConfig().getBoolean("percentageperworld." + worldNameConverter(e.getPlayer().getWorld().getName()) + ".allowPlayersToSleepWhileMobsAreNearby.nameTagOnly") && entity.getCustomName() == null)
                                    return;
                                entity.teleport(entity.getLocation().add(new Vector(0, 256, 0)));
                                ((LivingEntity) entity).setAI(false);
                                // Both map levels are created on demand before the mob is
                                // recorded.
                                if (!this.entitiesThatHaveBeenMoved.containsKey(location.getWorld().getUID()))
                                    this.entitiesThatHaveBeenMoved.put(location.getWorld().getUID(), new HashMap<>());
                                if (!this.entitiesThatHaveBeenMoved.get(location.getWorld().getUID()).containsKey(e.getPlayer().getUniqueId()))
                                    this.entitiesThatHaveBeenMoved.get(location.getWorld().getUID()).put(e.getPlayer().getUniqueId(), new ArrayList<>());
                                this.entitiesThatHaveBeenMoved.get(location.getWorld().getUID()).get(e.getPlayer().getUniqueId()).add((LivingEntity) entity);
                            }
                        });
                    }
            }
        }
    }

    @EventHandler
    public void onWorldLoad(WorldLoadEvent e) {
        // Worlds loaded after startup get their missing per-world defaults the same way.
        processWorld(e.getWorld());
    }

    /**
     * Writes a default for each missing per-world key and leaves values already set unchanged,
     * then saves; for example percentage defaults to 50 and timeset to 1000.
     */
    private void processWorld(World world) {
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".disabled")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".disabled", false);
        }
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".percentage")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".percentage", 50);
        }
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".timeset")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".timeset", 1000);
        }
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".maxtickweatherstay")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".maxtickweatherstay", 54000);
        }
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".allowPlayersToSleepWhileMobsAreNearby.enabled")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".allowPlayersToSleepWhileMobsAreNearby.enabled", false);
        }
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".allowPlayersToSleepWhileMobsAreNearby.nameTagOnly")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".allowPlayersToSleepWhileMobsAreNearby.nameTagOnly", true);
        }
        if (!getConfig().isSet("percentageperworld." + worldNameConverter(world.getName()) + ".allowPlayersToSleepWhileMobsAreNearby.ignorePermission")) {
            getConfig().set("percentageperworld." + worldNameConverter(world.getName()) + ".allowPlayersToSleepWhileMobsAreNearby.ignorePermission", false);
        }
        saveConfig();
    }

    /**
     * Returns the name unchanged; every per-world config path is built through it.
     */
    public static String worldNameConverter(String s) {
        return s;
    }



    @EventHandler
    public void onWorldUnload(WorldUnloadEvent e) {
        // Only the sleeper list is dropped; a later bed entry in that world creates it again.
        playersSleeping.remove(e.getWorld().getUID());
    }

    public void broadcastPercentageSleepingMessage(World world) {
        // Truncated to an int, so 2 of 3 players gives 66; the world's list must already exist or
        // get returns null.
        int percentage = (int) (((float) playersSleeping.get(world.getUID()).size() / world.getPlayers().size()) * 100f);
        // Placeholders: [0] current percentage, [1] the world's configured threshold, [2] the
        // world name.
        broadcast(MessageInterrupter.process(
                getConfig().getString("messages.total.message"),
                getConfig().getStringList("messages.total.color").toArray(new String[getConfig().getStringList("messages.total.color").size()]),
                new Object[]{
                        Integer.toString(percentage),
                        getConfig().getInt("percentageperworld." + worldNameConverter(world.getName()) + ".percentage"),
                        world.getName()}), world);
    }

    public void loadConfig() {
        // Clears four top-level keys, then with copyDefaults set saves so missing default values
        // and the header are written, and reloads the saved file.
        if (getConfig().contains("percent")) {
            getConfig().set("percent", null);
        }
        if (getConfig().contains("timeset")) {
            getConfig().set("timeset", null);
        }
        if (getConfig().contains("version")) {
            getConfig().set("version", null);
        }
        if (getConfig().contains("maxtickweatherstay")) {
            getConfig().set("maxtickweatherstay", null);
        }
        getConfig().options().copyDefaults(true);
        getConfig().options().copyHeader(true);
        saveConfig();
        reloadConfig();
    }


    /**
     * Sends only to players in the given world, not to the whole server.
     */
    private void broadcast(String s, World world) {
        world.getPlayers().forEach(p -> p.sendMessage(s));
    }
}
