// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit;

public final class Bukkit {
    /**
     * Each new Server overwrites this; Bukkit's setServer refuses a second server.
     */
    static Server server;

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
