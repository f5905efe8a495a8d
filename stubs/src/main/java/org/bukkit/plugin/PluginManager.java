// Stand-in for Bukkit's PluginManager: hands each event to every @EventHandler method that takes its type, unless it ignores cancelled ones.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin){ listeners.add(listener); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for(Listener listener : listeners){
            for(Method method : listener.getClass().getMethods()){
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if(handler != null && method.getParameterTypes()[0].isInstance(event)
                        && !(handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())){
                    // An exception in a handler reaches the caller wrapped in
                    // InvocationTargetException. Bukkit logs it and goes on to the other handlers.
                    method.invoke(listener, event);
                }
            }
        }
    }
}
