package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bus event handler; busName "plugin_pluginunionlive" = the plug-in bus, none = RxBus.getDefault(). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    /**
     * Empty selects RxBus.getDefault(); "plugin_pluginunionlive" selects the plug-in bus.
     */
    String busName() default "";

    int busType() default 0;

    boolean sync() default false;
}
