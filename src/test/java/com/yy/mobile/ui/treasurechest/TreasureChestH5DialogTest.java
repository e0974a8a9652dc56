/*
 * Tests TreasureChestH5Dialog under Robolectric. Each test gets a fresh FragmentActivity from
 * setUp and a dialog shown by the show helper, which passes a bundle holding the URL and a
 * DialogLinkManager over that activity to the companion's show. The helper idles the main looper
 * before returning, so every assertion sees the dialog and its page already in place. tearDown
 * destroys the activity after each test.
 */
package com.yy.mobile.ui.treasurechest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The treasure chest H5 dialog. */
@RunWith(RobolectricTestRunner.class)
public class TreasureChestH5DialogTest {
    private static final String URL = "https://example.com/treasure-chest";

    private ActivityController<FragmentActivity> activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        activity.destroy();
    }

    private TreasureChestH5Dialog show() {
        Bundle bundle = new Bundle();
        bundle.putString(TreasureChestH5Dialog.H5_URL, URL);
        Fragment fragment = TreasureChestH5Dialog.Companion.show(bundle, new DialogLinkManager(activity.get()));
        // Idling runs the fragment transaction posted by show, so getDialog() and the child page
        // exist by the time the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return (TreasureChestH5Dialog) fragment;
    }

    @Test
    public void showWithValidActivityShowsPageForUrl() {
        TreasureChestH5Dialog dialog = show();
        assertTrue(dialog.getDialog().isShowing());
        // The page is the child fragment in the dialog's container, and its root view must be the
        // WebView that loaded the bundle's URL.
        Fragment page = dialog.getChildFragmentManager().findFragmentById(R.id.treasure_chest_h5_container);
        assertEquals(URL, ((WebView) page.getView()).getUrl());
    }

    @Test
    public void showingAgainKeepsTheShownDialog() {
        TreasureChestH5Dialog dialog = show();
        // A second show with a new manager over the same activity must hand back the first
        // instance and leave it showing.
        assertSame(dialog, show());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void showWithNullManagerReturnsNull() {
        // A null manager must yield null, even though the bundle holds no URL.
        assertNull(TreasureChestH5Dialog.Companion.show(new Bundle(), null));
    }

    @Test
    public void interceptedBackKeyIsSwallowed() {
        TreasureChestH5Dialog fragment = show();
        // Both halves of the back press are sent because Dialog acts on back at the key up, so a
        // down alone would prove nothing.
        fragment.setIntercepted(true);
        Dialog dialog = fragment.getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }
}
