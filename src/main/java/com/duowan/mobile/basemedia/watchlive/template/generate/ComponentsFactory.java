package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The template tables a plug-in fills in initClzMap(), and the components made from them. */
public abstract class ComponentsFactory {

    /**
     * Maps a component class to the wrapper that makes it; every listed component needs an entry.
     */
    protected final Map<Class<? extends IComponent>, Class<? extends ComponentWrapper>> mComponentWrappers = new HashMap<>();
    protected final Map<Class<?>, List<Class<? extends IComponent>>> mConfigToComponentMap = new HashMap<>();
    protected final Map<Class<?>, Class<?>> mContainerToConfigMap = new HashMap<>();
    protected final Map<Class<?>, Class<?>> mConfigExtendMap = new HashMap<>();

    public ComponentsFactory() {
        // Runs from the constructor, before subclass field initializers, so initClzMap must not
        // rely on them.
        initClzMap();
    }

    public abstract void initClzMap();

    /**
     * The config of a template name (a listed config's class name without "BaseConfig"/"ContainerConfig", any case),
     * as the plug-in's config that extends it where there is one; null for an unknown name.
     */
    public Class<?> findConfig(String template) {
        for (Class<?> config : mConfigToComponentMap.keySet()) {
            // E.g. MeiPaiMultiBaseConfig matches "meipaimulti"; if two configs strip to one name,
            // HashMap order picks.
            if (config.getSimpleName().replaceAll("(Base|Container)Config$", "").equalsIgnoreCase(template)) {
                Class<?> extend = mConfigExtendMap.get(config);
                return extend != null ? extend : config;
            }
        }
        return null;
    }

    /** New instances of the components listed for the config (or its nearest listed superclass), each made by its wrapper. */
    public List<IComponent> createComponents(Class<?> config) {
        Class<?> listed = config;
        // Climbs superclasses, so a config extending a listed one gets that list; an unlisted
        // config yields an empty list.
        while (listed != null && !mConfigToComponentMap.containsKey(listed)) {
            listed = listed.getSuperclass();
        }
        List<IComponent> components = new ArrayList<>();
        if (listed == null) {
            return components;
        }
        for (Class<? extends IComponent> cls : mConfigToComponentMap.get(listed)) {
            try {
                // A fresh wrapper per component; a missing wrapper entry throws
                // NullPointerException here.
                components.add(mComponentWrappers.get(cls).getDeclaredConstructor().newInstance().newComponent());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
        }
        return components;
    }
}
