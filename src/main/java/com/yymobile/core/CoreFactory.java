package com.yymobile.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the plug-in's cores: an implementation class is registered for each core interface,
 * and the core is created once, on the first getCore; an interface nobody registered answers null.
 */
public class CoreFactory {

    private static final Map<Class<?>, Class<?>> sCoreClasses = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> sCores = new ConcurrentHashMap<>();

    /** Registers (or replaces, dropping the core made before) the implementation of a core interface. */
    public static synchronized void registerCoreClass(Class<?> coreInterface, Class<?> coreClass) {
        sCoreClasses.put(coreInterface, coreClass);
        // The next getCore builds the new class. Callers that already hold the old core keep using
        // it.
        sCores.remove(coreInterface);
    }

    /**
     * Both methods lock the class, so two first calls for one interface never create two cores.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> cls) {
        Object core = sCores.get(cls);
        if (core == null) {
            Class<?> coreClass = sCoreClasses.get(cls);
            if (coreClass == null) {
                return null;
            }
            try {
                // The implementation needs a no-argument constructor. Any reflective failure
                // becomes IllegalStateException.
                core = coreClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create core " + coreClass.getName(), e);
            }
            sCores.put(cls, core);
        }
        return (T) core;
    }
}
