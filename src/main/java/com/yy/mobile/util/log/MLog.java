/*
 * A thin wrapper over android.util.Log. debug, info and error apply String.format only when
 * arguments are given, and isLogLevelAboveDebug just reports the build's DEBUG flag.
 */
package com.yy.mobile.util.log;

import android.util.Log;

import com.yy.mobile.plugin.pluginunionlive.BuildConfig;

/** Plug-in log: printf-style messages to android.util.Log. */
public class MLog {

    public static boolean isLogLevelAboveDebug() {
        return BuildConfig.DEBUG;
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, msg(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, msg(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, msg(format, args));
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    private static String msg(String format, Object[] args) {
        // With no arguments the format is logged as it is, so a literal % cannot throw; a null
        // format becomes "null".
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
