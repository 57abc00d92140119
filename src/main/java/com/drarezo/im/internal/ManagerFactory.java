/*
 * Maps a manager interface to one cached instance of its implementation, which is found by
 * reflection from a naming rule. getManager first checks the concurrent map without a lock. It
 * then re-checks under a lock on the map, so two threads never build the same manager twice.
 */
package com.drarezo.im.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance of each manager, made on first use: the implementation of com.drarezo.im.api.manager.X is
 * com.drarezo.im.impl.XImpl.
 */
public class ManagerFactory {
    private static final String API_PACKAGE = "com.drarezo.im.api.manager.";
    private static final String IMPL_PACKAGE = "com.drarezo.im.impl.";
    private static final Map<Class<?>, Object> MANAGERS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> clazz) {
        Object manager = MANAGERS.get(clazz);
        if (manager == null) {
            synchronized (MANAGERS) {
                manager = MANAGERS.get(clazz);
                if (manager == null) {
                    // If create throws, nothing is cached, so the next call tries again.
                    manager = create(clazz);
                    MANAGERS.put(clazz, manager);
                }
            }
        }
        return (T) manager;
    }

    private static Object create(Class<?> clazz) {
        String name = clazz.getName();
        if (!name.startsWith(API_PACKAGE)) {
            throw new IllegalArgumentException("Not an IM manager: " + name);
        }
        try {
            // For com.drarezo.im.api.manager.UserManager this loads
            // com.drarezo.im.impl.UserManagerImpl. The class needs a no-arg constructor, or an
            // IllegalStateException is thrown.
            return Class.forName(IMPL_PACKAGE + clazz.getSimpleName() + "Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No implementation of " + name, e);
        }
    }
}
