/*
 * Stand-in for YY's task core, whose tail-light query and reset go to YY's servers:
 * records the uids queried and the resets instead.
 */
package com.yymobile.core.cavalier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskCoreImpl implements ITaskCore {

    private final List<Long> queriedUids = new CopyOnWriteArrayList<>();
    private volatile int resetCount;

    @Override
    public void queryTaillightInfo(long uid) {
        queriedUids.add(uid);
    }

    @Override
    public void reSetTailLightInfo() {
        resetCount++;
    }

    public List<Long> getQueriedUids() {
        return queriedUids;
    }

    public int getResetCount() {
        return resetCount;
    }
}
