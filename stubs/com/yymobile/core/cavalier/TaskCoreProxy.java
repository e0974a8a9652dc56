/* Stand-in for the host's task center proxy, which reports clicks to YY's task server: counts the clicks reported. */
package com.yymobile.core.cavalier;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskCoreProxy {

    private static final AtomicInteger sClicks = new AtomicInteger();

    public static TaskCoreProxy newInstance() {
        return new TaskCoreProxy();
    }

    public void uploadClickEvent() {
        sClicks.incrementAndGet();
    }

    public static int getClickCount() {
        return sClicks.get();
    }
}
