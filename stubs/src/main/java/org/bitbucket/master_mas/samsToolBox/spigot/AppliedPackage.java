// Replacement of Sam's ToolBox, written from its callers: a plug-in that says when it is enabled or disabled.
package org.bitbucket.master_mas.samsToolBox.spigot;

import org.bukkit.plugin.java.JavaPlugin;

public class AppliedPackage extends JavaPlugin {
    private final String name;

    public AppliedPackage(String name) {
        this.name = name;
    }

    @Override
    public void onEnable() {
        System.out.println(name + " is enabled");
    }

    @Override
    public void onDisable() {
        System.out.println(name + " is disabled");
    }
}
