package com.yy.immersion;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Android bug 5497: adjustResize does nothing in full-screen activities, so the content is resized to the visible frame. */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // Call after setContentView, because the content frame must already have a child. The
        // listener keeps this instance alive.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // An unchanged height returns early, so the requestLayout below can't loop. A height of 0
        // means the root isn't measured yet.
        if (usableHeightNow == mUsableHeightPrevious || fullHeight == 0) {
            return;
        }
        // E.g. full 1920 and visible bottom 1100: 820 > 480, so the height becomes 1100. A visible
        // bottom of 1850 gives MATCH_PARENT.
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // the keyboard takes more than a quarter of the screen: shrink to the visible part, else fill it again
        params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
