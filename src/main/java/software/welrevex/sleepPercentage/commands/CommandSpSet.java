/*
 * Handles the spset command, which stores the share of sleeping players needed in a world as a 0
 * to 100 value under percentageperworld.<world>.percentage. With two arguments the world is named
 * and must be loaded. With one argument the player's own world is used, and a console sender is
 * rejected. Valid values are saved and echoed back through the configured set message.
 */
package software.welrevex.sleepPercentage.commands;

import java.util.Arrays;
import java.util.List;

import org.bitbucket.master_mas.samsToolBox.spigot.CommandTool;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import software.welrevex.sleepPercentage.MessageInterrupter;
import software.welrevex.sleepPercentage.SleepPercentage;

public class CommandSpSet extends CommandTool {

	public CommandSpSet(JavaPlugin plugin) {
		super(plugin, "spset");
	}

	@Override
	protected void processCommand(CommandSender commandSender, Object[] objects, Arguments arguments) {
		int sleepPercentage;
		String worldName = "";
		// Two arguments select the world-name form. The Integer cast matches the 0 prototype that
		// getArguments declares for the value slot.
		if (objects.length > 1) {
			if (Bukkit.getWorld((String) objects[0]) != null) {
				worldName = SleepPercentage.worldNameConverter((String) objects[0]);
			} else {
				Log.USAGE.error(commandSender, commandBuilder(arguments.buildUsage()));
				return;
			}
			sleepPercentage = (Integer) objects[1];
		} else {
			if (!(commandSender instanceof Player)) {
				Log.PLAYER.error(commandSender, commandBuilder(arguments.buildUsage()));
				return;
			}
			worldName = ((Player) commandSender).getWorld().getName();
			sleepPercentage = (Integer) objects[0];
		}
		// The bounds are inclusive, so 0 and 100 are stored while 101 or -5 only print usage.
		if (sleepPercentage >= 0 && sleepPercentage <= 100) {
			plugin.getConfig().set("percentageperworld." + SleepPercentage.worldNameConverter(worldName) + ".percentage",
					sleepPercentage);
			plugin.saveConfig();
			commandSender.sendMessage(MessageInterrupter.process(plugin.getConfig().getString("messages.set.message"),
					plugin.getConfig().getStringList("messages.set.color")
							.toArray(new String[plugin.getConfig().getList("messages.set.color").size()]),
					new Object[] { Integer.toString(sleepPercentage), worldName }));
		} else {
			Log.USAGE.error(commandSender, commandBuilder(arguments.buildUsage()));
		}
	}

	@Override
	public boolean requirePlayer() {
		return false;
	}

	@Override
	public List<Arguments> getArguments() {
		return Arrays.asList(new Arguments(new Object[] { "", 0 }, new boolean[] { true, true },
				new String[] { "World Name", "0-100" }), new Arguments(new Object[] { 0 }, new boolean[] { true },
						new String[] { "0-100" }));
	}

}
