package com.yy.mobile.ui.ylink;

import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.teldafen.mobile.spdt.annotation.SpdtExpect;

/** Whether the live room applies AndroidBug5497Workaround in this flavor. */
@SpdtExpect
public interface SpdtAndroidBug5497 {

    boolean enable();

    @SpdtActual
    class Enabled implements SpdtAndroidBug5497 {
        @Override
        public boolean enable() {
            // This implementation always applies the workaround.
            return true;
        }
    }
}
