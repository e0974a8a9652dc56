/*
 * Tests SnapshotEffect.startLoading, which takes a room view, an image view, a snapshot URL and an
 * optional drawable. A given drawable goes straight into the image view and makes it visible. An
 * empty URL with no drawable paints the room with the loading background. A real URL shows that
 * background as a placeholder in the image until Glide delivers the bitmap.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The snapshot loading effect. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotEffectTest {
    /**
     * JUnit creates a new test instance for each test, so these views start unset in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final View root = new RelativeLayout(context);
    private final ImageView image = new ImageView(context);

    /**
     * Assumes the drawable is a GradientDrawable and compares its fill colour, because the test's
     * drawable and the one from resources are different instances.
     */
    private static int colorOf(Drawable shape) {
        return ((GradientDrawable) shape).getColor().getDefaultColor();
    }

    @Test
    public void drawableIsShown() {
        // Starting from GONE shows that startLoading is what makes the image visible.
        image.setVisibility(View.GONE);
        Drawable drawable = new ColorDrawable(Color.RED);
        new SnapshotEffect().startLoading(root, image, "https://example.com/snap.jpg", drawable);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertSame(drawable, image.getDrawable());
    }

    @Test
    public void emptySnapshotFallsBackToBackground() {
        new SnapshotEffect().startLoading(root, image, "", null);
        assertEquals(colorOf(context.getDrawable(R.drawable.live_room_loading_bg)), colorOf(root.getBackground()));
    }

    @Test
    public void snapshotUrlShowsThePlaceholderUntilGlideLoadsIt() throws Exception {
        File png = File.createTempFile("snap", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This room view gets a started Activity as its context, unlike the fields, which use the
        // application context.
        View room = new RelativeLayout(activity);
        new SnapshotEffect().startLoading(room, image, png.toURI().toString(), null);
        assertEquals(colorOf(context.getDrawable(R.drawable.live_room_loading_bg)), colorOf(image.getDrawable()));
        // Up to 100 rounds of 50 ms each (about 5 seconds): Glide decodes off the main thread, so
        // idling the main looper lets its result be delivered. The loop stops as soon as a bitmap
        // is shown.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
