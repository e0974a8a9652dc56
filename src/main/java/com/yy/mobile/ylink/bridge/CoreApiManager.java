package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The APIs that the host hands the plug-in, one implementation registered per API type. */
public class CoreApiManager {

    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private final Map<Class<?>, Object> mApis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> cls, T api) {
        // Registering a type again replaces the earlier implementation; a null api throws.
        mApis.put(cls, api);
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> cls) {
        // null when nothing is registered for cls.
        return (T) mApis.get(cls);
    }
}
