package com.yymobile.core;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of cores by interface, and of the core clients. CoreManager and CoreFactory reach
 * the same registry.
 */
public class ICoreManagerBase {
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();
    private static final Set<Object> CLIENTS = ConcurrentHashMap.newKeySet();

    public static <T> void registerCore(Class<T> type, T core) {
        CORES.put(type, core);
    }

    public static <T> T getCore(Class<T> type) {
        return type.cast(CORES.get(type));
    }

    public static void addClient(Object client) {
        CLIENTS.add(client);
    }

    public static void removeClient(Object client) {
        CLIENTS.remove(client);
    }

    public static Set<Object> getClients() {
        return Collections.unmodifiableSet(CLIENTS);
    }
}
