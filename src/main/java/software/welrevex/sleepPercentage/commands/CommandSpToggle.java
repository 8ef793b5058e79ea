/*
 * Handles the sptoggle command, which flips the global sleepingEnabled config flag, saves it, and
 * tells the sender the new state using either the enabled or the disabled message with its colour
 * list.
 */
package software.welrevex.sleepPercentage.commands;

import java.util.Arrays;
import java.util.List;

import org.bitbucket.master_mas.samsToolBox.spigot.CommandTool;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import software.welrevex.sleepPercentage.MessageInterrupter;

public class CommandSpToggle extends CommandTool {

	public CommandSpToggle(JavaPlugin plugin) {
		super(plugin, "sptoggle");
	}

	@Override
	public void processCommand(CommandSender sender, Object[] args, Arguments container) {
		// Reads the current flag and writes its negation, so each call alternates the value. A
		// missing key reads as false, so the first toggle enables sleeping.
		plugin.getConfig().set("sleepingEnabled", !plugin.getConfig().getBoolean("sleepingEnabled"));
		plugin.saveConfig();
		// The flag is read again after the set, so this branch reflects the value just stored.
		if (plugin.getConfig().getBoolean("sleepingEnabled")) {
			sender.sendMessage(MessageInterrupter.process(plugin.getConfig().getString("messages.enabled.message"),
					plugin.getConfig().getStringList("messages.enabled.color")
							.toArray(new String[plugin.getConfig().getStringList("messages.enabled.color").size()]),
					null));
		} else {
			sender.sendMessage(MessageInterrupter.process(plugin.getConfig().getString("messages.disabled.message"),
					plugin.getConfig().getStringList("messages.disabled.color")
							.toArray(new String[plugin.getConfig().getStringList("messages.disabled.color").size()]),
					null));
		}

	}

	@Override
	public boolean requirePlayer() {
		return false;
	}

	@Override
	public List<Arguments> getArguments() {
		return Arrays.asList(new Arguments(new Object[] {}, new boolean[] {}, new String[] {}));
	}

}
