package com.yy.mobile.ui.basicchanneltemplate;

/** The business (template) id of the live room now shown. */
public class Temp {

    /**
     * Volatile so a write on one thread is seen by readers on others; empty until set.
     */
    private static volatile String sCurrentBussinessId = "";

    public static String getCurrentBussinessId() {
        return sCurrentBussinessId;
    }

    public static void setCurrentBussinessId(String bussinessId) {
        sCurrentBussinessId = bussinessId;
    }
}
