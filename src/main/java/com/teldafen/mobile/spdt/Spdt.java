/*
 * Picks implementations per product flavor at run time. setFlavor swaps the flavor and empties the
 * cache. ofOrNull loads a generated factory by a name built from the requested type, then stores
 * the factory's non-null result once per type. of is ofOrNull that refuses a missing actual.
 */
package com.teldafen.mobile.spdt;

import android.support.v4.content.ContextCompat;

import com.teldafen.mobile.spdt.annotation.DEFAULT;
import com.teldafen.mobile.spdt.annotation.SpdtFlavor;
import com.yy.mobile.config.BasicConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Product-flavor switch: the host sets the flavor once; of(cls) returns the actual of an @SpdtExpect type,
 * made (once) by its factory com.teldafen.mobile.spdt.factory.Pluginunionlive&lt;abs(name hash)&gt;SpdtFactory.
 */
public class Spdt {

    private static final String FLAVOR_PACKAGE = "com.teldafen.mobile.spdt.annotation.";
    private static final String FACTORY_PREFIX = "com.teldafen.mobile.spdt.factory.Pluginunionlive";
    private static volatile SpdtFlavor sFlavor = new DEFAULT();
    private static final ConcurrentHashMap<Class<?>, Object> sActuals = new ConcurrentHashMap<>();

    /** Sets the flavor by its class's simple name (MEIPAI, HEYTAP, VIVO, XIAOMI, LAOTIE); null = DEFAULT. */
    public static void setFlavor(String flavorName) {
        try {
            // The flavor is loaded by name from FLAVOR_PACKAGE, so "VIVO" becomes
            // com.teldafen.mobile.spdt.annotation.VIVO, and sFlavor is assigned only after
            // construction succeeds.
            sFlavor = flavorName == null ? new DEFAULT()
                    : (SpdtFlavor) Class.forName(FLAVOR_PACKAGE + flavorName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // On this path both sFlavor and the cache keep their earlier contents.
            throw new IllegalArgumentException("unknown flavor " + flavorName, e);
        }
        // Actuals built under the old flavor are dropped, so the next lookup asks the factories
        // again.
        sActuals.clear();
    }

    public static SpdtFlavor currentFlavor() {
        return sFlavor;
    }

    public static <T> T of(Class<T> cls) {
        T actual = ofOrNull(cls);
        // Here null covers both a missing factory class and a factory that serves no actual for
        // this flavor.
        if (actual == null) {
            throw new IllegalStateException("no actual of " + cls.getName() + " for flavor " + sFlavor.getClass().getSimpleName());
        }
        return actual;
    }

    @SuppressWarnings("unchecked")
    public static <T> T ofOrNull(Class<T> cls) {
        Object actual = sActuals.get(cls);
        if (actual == null) {
            SpdtExpectToActualFactory<T> factory;
            try {
                // The factory name is FACTORY_PREFIX, then the absolute value of the type name's
                // String hash, then "SpdtFactory". For example, a hash of -42 gives
                // ...Pluginunionlive42SpdtFactory.
                factory = (SpdtExpectToActualFactory<T>) Class.forName(
                        FACTORY_PREFIX + Math.abs(cls.getName().hashCode()) + "SpdtFactory").getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // A type with no generated factory yields null rather than an error.
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            actual = factory.create();
            // A null actual is not cached, since ConcurrentHashMap rejects null values, so every
            // later call rebuilds the factory.
            if (actual == null) {
                return null;
            }
            // If two threads miss at once, the first stored actual wins, and both return that
            // instance.
            Object before = sActuals.putIfAbsent(cls, actual);
            if (before != null) {
                actual = before;
            }
        }
        return (T) actual;
    }

    /**
     * The color resource is resolved through ContextCompat against the application context from
     * BasicConfig.
     */
    public static int color(int colorResId) {
        return ContextCompat.getColor(BasicConfig.getInstance().getAppContext(), colorResId);
    }
}
