// Replacement of Sam's ToolBox, written from its callers: the executor of a plugin.yml command, which hands the typed
// words, converted, to the first of the command's forms that they fit.
package org.bitbucket.master_mas.samsToolBox.spigot;

import java.util.List;
import java.util.StringJoiner;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandTool implements CommandExecutor {
    protected JavaPlugin plugin;
    private final String command;

    public CommandTool(JavaPlugin plugin, String command) {
        this.plugin = plugin;
        this.command = command;
        plugin.getCommand(command).setExecutor(this);
    }

    protected abstract void processCommand(CommandSender sender, Object[] args, Arguments arguments);

    public abstract boolean requirePlayer();

    public abstract List<Arguments> getArguments();

    protected String commandBuilder(String usage) {
        return "/" + command + " " + usage;
    }

    @Override
    public boolean onCommand(CommandSender sender, String[] words) {
        if (requirePlayer() && !(sender instanceof Player)) {
            Log.PLAYER.error(sender, "/" + command);
            return true;
        }
        StringJoiner usages = new StringJoiner(" or ");
        for (Arguments arguments : getArguments()) {
            Object[] args = arguments.convert(words);
            if (args != null) {
                processCommand(sender, args, arguments);
                return true;
            }
            usages.add(commandBuilder(arguments.buildUsage()));
        }
        Log.USAGE.error(sender, usages.toString());
        return true;
    }

    // one form of a command: a sample value for each place, giving its type, whether it is required, and its name
    public static class Arguments {
        private final Object[] samples;
        private final boolean[] required;
        private final String[] names;

        public Arguments(Object[] samples, boolean[] required, String[] names) {
            this.samples = samples;
            this.required = required;
            this.names = names;
        }

        public String buildUsage() {
            StringJoiner usage = new StringJoiner(" ");
            for (int i = 0; i < names.length; i++)
                usage.add(required[i] ? "<" + names[i] + ">" : "[" + names[i] + "]");
            return usage.toString();
        }

        // the words converted to the types of their places, or null when they don't fit this form
        private Object[] convert(String[] words) {
            int needed = 0;
            for (boolean r : required)
                if (r)
                    needed++;
            if (words.length < needed || words.length > samples.length)
                return null;
            Object[] args = new Object[words.length];
            for (int i = 0; i < words.length; i++) {
                if (samples[i] instanceof Integer) {
                    if (!words[i].matches("-?\\d{1,9}"))
                        return null;
                    args[i] = Integer.valueOf(words[i]);
                } else if (samples[i] instanceof Boolean) {
                    if (!words[i].matches("true|false"))
                        return null;
                    args[i] = Boolean.valueOf(words[i]);
                } else
                    args[i] = words[i];
            }
            return args;
        }
    }

    public enum Log {
        PLAYER("Only a player can use "), USAGE("Usage: ");

        private final String text;

        Log(String text) {
            this.text = text;
        }

        public void error(CommandSender sender, String message) {
            sender.sendMessage(ChatColor.RED + text + message);
        }
    }
}
