// Stand-in of the Minecraft server: only what SleepPercentage calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    // hands the event to each method marked @EventHandler whose one parameter is the event's own class
    public void callEvent(Event event) {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)
                        && Arrays.equals(method.getParameterTypes(), new Class<?>[] { event.getClass() }))
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // A failing handler throws here, unlike Bukkit, which logs it and goes on.
                        throw new IllegalStateException("could not pass " + event.getClass().getSimpleName() + ": " + e.getCause(), e);
                    }
    }
}
