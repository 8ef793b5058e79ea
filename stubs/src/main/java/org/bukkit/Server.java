// Stand-in of the Minecraft server: only what SleepPercentage calls, and the start: it loads the plug-in that
// plugin.yml names, as a server does, then plays the server's part from console lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = message -> System.out.println("CONSOLE: " + message);
    private final JavaPlugin plugin;

    public Server(File folder, String... worldNames) throws ReflectiveOperationException {
        // Each new Server replaces the static one, while Bukkit's setServer throws once a server
        // is set.
        Bukkit.server = this;
        for (String name : worldNames)
            worlds.add(new World(name));
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        for (String name : description.getConfigurationSection("commands").getKeys(false))
            commands.put(name, new PluginCommand());
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.getString("name")), commands);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args.length == 0 ? new String[] { "world" } : args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;)
            server.run(line);
        server.plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID uuid) {
        return players().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    private Stream<Player> players() {
        return worlds.stream().flatMap(w -> w.getPlayers().stream());
    }

    private Player player(String name) {
        return players().filter(p -> p.getDisplayName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    private World world(String name) {
        World world = getWorld(name);
        if (world == null)
            throw new IllegalArgumentException("no world " + name);
        return world;
    }

    // one thing that happens on the server, in the words the README lists
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].startsWith("/"))
                command(console, w);
            else if (w.length > 1 && w[1].startsWith("/"))
                command(player(w[0]), Arrays.copyOfRange(w, 1, w.length));
            else
                happen(w);
        } catch (RuntimeException e) {
            System.out.println("? " + line + ": " + e.getMessage());
        }
    }

    private void command(CommandSender sender, String[] w) {
        PluginCommand command = commands.get(w[0].substring(1));
        if (command == null)
            sender.sendMessage("Unknown command " + w[0]);
        else
            command.execute(sender, Arrays.copyOfRange(w, 1, w.length));
    }

    private void happen(String[] w) {
        World world;
        Player player;
        switch (w[0]) {
        case "load":
            worlds.add(world = new World(w[1]));
            pluginManager.callEvent(new WorldLoadEvent(world));
            break;
        case "unload":
            pluginManager.callEvent(new WorldUnloadEvent(world = world(w[1])));
            worlds.remove(world);
            break;
        case "time":
            world(w[1]).setTime(Long.parseLong(w[2]));
            break;
        case "storm":
            world(w[1]).setStorm(true);
            world(w[1]).setThundering(true);
            break;
        case "mob":
            world = world(w[1]);
            world.getEntities().add(new LivingEntity(new Location(world, Double.parseDouble(w[2]),
                    Double.parseDouble(w[3]), Double.parseDouble(w[4])), w.length > 5 ? w[5] : null));
            break;
        case "join":
            world = world(w[2]);
            world.getEntities().add(new Player(w[1], new Location(world, 0, 64, 0), w.length > 3 && w[3].equals("op")));
            break;
        case "bed":
            player = player(w[1]);
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(Material.BED_BLOCK)));
            long time = player.getWorld().getTime();
            if (time >= 12541 && time <= 23458 || player.getWorld().isThundering())
                pluginManager.callEvent(new PlayerBedEnterEvent(player));
            else
                player.sendMessage("You can only sleep at night");
            break;
        case "wake":
            pluginManager.callEvent(new PlayerBedLeaveEvent(player(w[1])));
            break;
        case "quit":
        case "kick":
            player = player(w[1]);
            // A kick here raises only PlayerKickEvent, while Bukkit follows it with
            // PlayerQuitEvent when the player disconnects.
            pluginManager.callEvent(w[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
            player.getWorld().getEntities().remove(player);
            break;
        case "status":
            world = world(w[1]);
            System.out.println(world.getName() + ": time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder "
                    + world.isThundering() + ", weather duration " + world.getWeatherDuration());
            for (Entity e : world.getEntities())
                System.out.println("  " + e + " at " + e.getLocation() + ", AI " + (((LivingEntity) e).hasAI() ? "on" : "off"));
            break;
        default:
            throw new IllegalArgumentException("unknown word " + w[0]);
        }
    }
}
