package com.yymobile.core.Proxy;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The live room modules switched off per business (template) id. */
public class LiveModuleManagerProxy {

    private static final LiveModuleManagerProxy INSTANCE = new LiveModuleManagerProxy();

    private final Map<String, Set<String>> mSkipped = new ConcurrentHashMap<>();

    public static LiveModuleManagerProxy getInstance() {
        return INSTANCE;
    }

    /**
     * An unknown business id skips nothing. ConcurrentHashMap throws NullPointerException for a
     * null bussinessId.
     */
    public boolean isSkipModule(String bussinessId, String moduleName) {
        Set<String> modules = mSkipped.get(bussinessId);
        return modules != null && modules.contains(moduleName);
    }
}
