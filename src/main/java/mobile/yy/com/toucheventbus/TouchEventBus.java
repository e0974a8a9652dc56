package mobile.yy.com.toucheventbus;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Offers an activity's touch events to the handlers registered for it, last registered first, before its views get them. */
public class TouchEventBus {

    /** Returns true when it consumed the event. */
    public interface TouchEventHandler {
        boolean onTouch(MotionEvent ev);
    }

    /**
     * Weak keys let a destroyed activity be collected, but only if its handlers do not reference
     * it; unregister covers that case.
     */
    private static final Map<Activity, List<TouchEventHandler>> sHandlers = new WeakHashMap<>();

    public static synchronized void register(Activity activity, TouchEventHandler handler) {
        List<TouchEventHandler> handlers = sHandlers.get(activity);
        if (handlers == null) {
            // Copy-on-write, so dispatch can iterate outside the lock while register adds to the
            // same list.
            handlers = new CopyOnWriteArrayList<>();
            sHandlers.put(activity, handlers);
        }
        // Inserting at index 0 makes the newest handler see events first.
        handlers.add(0, handler);
    }

    /** Drops the activity's handlers (their list would pin the activity); called when the activity is destroyed. */
    public static synchronized void unregister(Activity activity) {
        sHandlers.remove(activity);
    }

    public static boolean dispatchTouchEvent(MotionEvent ev, Activity activity) {
        List<TouchEventHandler> handlers;
        // The lock is held only for the lookup, so handler code never runs under it.
        synchronized (TouchEventBus.class) {
            handlers = sHandlers.get(activity);
        }
        if (handlers != null) {
            for (TouchEventHandler handler : handlers) {
                // The first handler that returns true stops the event; later handlers never see
                // it.
                if (handler.onTouch(ev)) {
                    return true;
                }
            }
        }
        return false;
    }
}
