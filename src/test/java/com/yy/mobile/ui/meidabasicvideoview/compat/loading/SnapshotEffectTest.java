package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5: the snapshot loading effect. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotEffectTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final View root = new RelativeLayout(context);
    private final ImageView image = new ImageView(context);

    @Test
    public void drawableIsShown() {
        image.setVisibility(View.GONE);
        Drawable drawable = new ColorDrawable(Color.RED);
        new SnapshotEffect().startLoading(root, image, "https://example.com/snap.jpg", drawable);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertSame(drawable, image.getDrawable());
    }

    @Test
    public void emptySnapshotFallsBackToBackground() {
        new SnapshotEffect().startLoading(root, image, "", null);
        int expected = ((ColorDrawable) context.getDrawable(R.drawable.live_room_loading_bg)).getColor();
        assertEquals(expected, ((ColorDrawable) root.getBackground()).getColor());
    }
}
