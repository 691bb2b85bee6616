// Bukkit API stand-in: the event bus. Each event goes to every handler whose parameter type it is an instance of,
// by priority, then in the order listeners were registered, then by method name.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned here; Bukkit also registers the listener's own
        // non-public handlers.
        Method[] methods = listener.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method m : methods) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, m});
            }
        }
        handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(Event event) {
        for (Object[] h : new ArrayList<>(handlers)) {
            Method m = (Method) h[1];
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(h[0], event);
                } catch (InvocationTargetException | IllegalAccessException ex) {
                    Bukkit.getServer().error("could not pass " + event.getClass().getSimpleName() + " to " + m.getName(), ex);
                }
            }
        }
    }
}
