/*
 * Handles the spdisable command, which writes a true/false disabled flag for one world under
 * percentageperworld.<world>.disabled and confirms it to the sender. With two arguments the world
 * is named and must be loaded. With one argument the sender's current world is used. The config is
 * saved right after the set, so the flag persists.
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

public class CommandSpDisableWorld extends CommandTool {

	public CommandSpDisableWorld(JavaPlugin plugin) {
		super(plugin, "spdisable");
	}

	@Override
	protected void processCommand(CommandSender commandSender, Object[] objects, Arguments arguments) {
		boolean disable;
		String worldName = "";
		if (objects.length > 1) {
			// The converted name is computed before the lookup so that the failure message can
			// still show it when the world is not found.
			worldName = SleepPercentage.worldNameConverter((String) objects[0]);
			if (Bukkit.getWorld((String) objects[0]) == null) {
				commandSender.sendMessage(MessageInterrupter.process(
						plugin.getConfig().getString("messages.worldDisableFailed.message"),
						plugin.getConfig().getStringList("messages.worldDisableFailed.color")
								.toArray(new String[plugin.getConfig().getList("messages.worldDisableFailed.color")
										.size()]),
						new Object[] { worldName }));
				return;
			}
			disable = (Boolean) objects[1];
		} else {
			// The one-argument form takes the flag as text. parseBoolean yields true only for
			// "true" in any letter case, so "yes" or "1" store false.
			disable = Boolean.parseBoolean((String) objects[0]);
			worldName = ((Player) commandSender).getWorld().getName();
		}

		// The name goes through worldNameConverter again here, so both branches write under the
		// same key form.
		plugin.getConfig().set("percentageperworld." + SleepPercentage.worldNameConverter(worldName) + ".disabled",
				disable);
		plugin.saveConfig();
		commandSender.sendMessage(
				MessageInterrupter.process(plugin.getConfig().getString("messages.worldDisable.message"),
						plugin.getConfig().getStringList("messages.worldDisable.color")
								.toArray(new String[plugin.getConfig().getList("messages.worldDisable.color")
										.size()]),
						new Object[] { disable, worldName }));
	}

	@Override
	public boolean requirePlayer() {
		return true;
	}

	@Override
	public List<Arguments> getArguments() {
		return Arrays.asList(new Arguments(new Object[] { "" }, new boolean[] { true }, new String[] { "Disable (true/false)" }),
				new Arguments(new Object[] { "", false }, new boolean[] { true, true },
						new String[] { "World Name", "Disable(true/false)" }));
	}

}
