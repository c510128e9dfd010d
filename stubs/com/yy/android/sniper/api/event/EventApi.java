// Stand-in for the maker's event-binding library: the buses that binders subscribe to, by name.
package com.yy.android.sniper.api.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventApi {
    private static final Map<String, Object> PLUGIN_BUSES = new ConcurrentHashMap<>();

    public static void registerPluginBus(String name, Object bus) {
        PLUGIN_BUSES.put(name, bus);
    }

    public static Object getPluginBus(String name) {
        return PLUGIN_BUSES.get(name);
    }
}
