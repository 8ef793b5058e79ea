/*
 * Handles the spdaytick command, which stores a day tick for one world under
 * percentageperworld.<world>.timeset in the plugin config and reports it back. With two arguments
 * the world is named explicitly. With one argument the sender's own world is used, so the sender
 * must be a player. The value is range-checked, saved to disk and confirmed through
 * MessageInterrupter using the configured daytick message and colour list.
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

public class CommandSpDayTick extends CommandTool {

	public CommandSpDayTick(JavaPlugin plugin) {
		super(plugin, "spdaytick");
	}

	@Override
	protected void processCommand(CommandSender commandSender, Object[] objects, Arguments arguments) {
		int dayTime;
		String worldName = "";
		// More than one argument means the world-name form from getArguments matched. That world
		// must be loaded, otherwise usage is shown and nothing is written.
		if (objects.length > 1) {
			if (Bukkit.getWorld((String) objects[0]) != null) {
				worldName = SleepPercentage.worldNameConverter((String) objects[0]);
			} else {
				Log.USAGE.error(commandSender, commandBuilder(arguments.buildUsage()));
				return;
			}
			dayTime = (Integer) objects[1];
		} else {
			// The single-argument form takes the world from the sender, so a console sender gets
			// the player error instead.
			if (!(commandSender instanceof Player)) {
				Log.PLAYER.error(commandSender, commandBuilder(arguments.buildUsage()));
				return;
			}
			worldName = ((Player) commandSender).getWorld().getName();
			dayTime = (Integer) objects[0];
		}
		// The range is inclusive: 0 and LAST_DAY_TICK are both stored, while -1 falls through to
		// the usage error.
		if (dayTime >= 0 && dayTime <= SleepPercentage.LAST_DAY_TICK) {
			plugin.getConfig().set("percentageperworld." + SleepPercentage.worldNameConverter(worldName) + ".timeset",
					dayTime);
			plugin.saveConfig();
			commandSender.sendMessage(MessageInterrupter.process(plugin.getConfig().getString("messages.daytick.message"),
					plugin.getConfig().getStringList("messages.daytick.color")
							.toArray(new String[plugin.getConfig().getList("messages.daytick.color").size()]),
					new Object[] { Integer.toString(dayTime), worldName }));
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
		return Arrays.asList(new Arguments(new Object[] { 0 }, new boolean[] { true },
				new String[] { "0-" + SleepPercentage.LAST_DAY_TICK }), new Arguments(new Object[] { "", 0 },
						new boolean[] { true, true }, new String[] { "World Name", "0-" + SleepPercentage.LAST_DAY_TICK }));
	}

}
