package com.yy.datacenter;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/** The live-room data store; init() installs its middlewares. */
public final class LiveRoomDataCenter {

    public static final LiveRoomDataCenter INSTANCE = new LiveRoomDataCenter();

    private volatile List<Object> middlewares;

    private LiveRoomDataCenter() {
    }

    public void init(List<?> middlewares) {
        MLog.info("LiveRoomDataCenter", "init middlewares " + middlewares.size());
        // Copied, so later changes to the caller's list don't show here. The field is volatile, so
        // readers on other threads see the new list.
        this.middlewares = new ArrayList<Object>(middlewares);
    }

    /** The middlewares of the last init(), or null before init. */
    public List<Object> getMiddlewares() {
        return middlewares;
    }
}
