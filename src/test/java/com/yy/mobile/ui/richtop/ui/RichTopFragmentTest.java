/*
 * Tests which tabs RichTopFragment shows in its rich_pager ViewPager. show shows the dialog in a
 * new FragmentActivity under the tag "richtop" and returns the pager, whose adapter gives the
 * titles and tab fragments. A broadcasting user gets two tabs, a room flagged for live rich top
 * gets two others, and otherwise there is one seven-day tab. The remaining tests cover opening a
 * tab by its title and hiding the dialog through a plugin bus event.
 */
package com.yy.mobile.ui.richtop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.duowan.mobile.entlive.events.IRichTopClient_onHideRichTopFragment_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopCoreImpl;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveCoreImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contribution ranking popup's tabs and hiding. */
@RunWith(RobolectricTestRunner.class)
public class RichTopFragmentTest {
    private ActivityController<FragmentActivity> activity;

    /**
     * show only queues the dialog's transaction, and executePendingTransactions runs it so that
     * getView is non-null here.
     */
    private ViewPager show(RichTopFragment fragment) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = activity.get().getSupportFragmentManager();
        fragment.show(fm, "richtop");
        fm.executePendingTransactions();
        return fragment.getView().findViewById(R.id.rich_pager);
    }

    /**
     * Reads the adapter's page titles in tab order.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    private static RichTopFragment.PagerAdapter adapter(ViewPager pager) {
        return (RichTopFragment.PagerAdapter) pager.getAdapter();
    }

    @After
    public void tearDown() {
        activity.destroy();
    }

    @Test
    public void broadcastingUserGetsContributionAndGiftRecord() {
        ((MobileLiveCoreImpl) ICoreManagerBase.getCore(IMobileLiveCore.class)).setLoginUserMobileLive(true);
        ViewPager pager = show(RichTopFragment.newInstance());
        assertEquals(Arrays.asList("贡献榜", "送礼明细"), titles(pager));
        // The broadcaster's contribution tab is built with showTitle set to true.
        assertTrue(((RichTopComponent) adapter(pager).getItem(0)).getArguments().getBoolean("showTitle"));
        assertTrue(adapter(pager).getItem(1) instanceof RichTopGiftRecordComponent);
    }

    @Test
    public void liveRichTopRoomGetsThisLiveAndSevenDays() {
        ((RichTopCoreImpl) ICoreManagerBase.getCore(IRichTopCore.class)).setLiveRichTop(true);
        ViewPager pager = show(RichTopFragment.newInstance());
        // With the live rich top flag set, the live-only list comes first and the seven-day list
        // second.
        assertEquals(Arrays.asList("本场贡献榜", "七天贡献榜"), titles(pager));
        assertTrue(adapter(pager).getItem(0) instanceof RichTopLiveFragment);
        assertTrue(adapter(pager).getItem(1) instanceof RichTopComponent);
    }

    @Test
    public void othersGetSevenDaysWithoutTitle() {
        ViewPager pager = show(RichTopFragment.newInstance());
        assertEquals(Arrays.asList("7天贡献榜"), titles(pager));
        // In the single-tab case, showTitle is false.
        assertFalse(((RichTopComponent) adapter(pager).getItem(0)).getArguments().getBoolean("showTitle"));
    }

    @Test
    public void focusTitleOpensItsTab() {
        ((MobileLiveCoreImpl) ICoreManagerBase.getCore(IMobileLiveCore.class)).setLoginUserMobileLive(true);
        // For a broadcaster "送礼明细" is the second title, so the pager opens at index 1.
        assertEquals(1, show(RichTopFragment.newInstance("送礼明细")).getCurrentItem());
    }

    @Test
    public void hideEventHidesPopup() {
        RichTopFragment fragment = RichTopFragment.newInstance();
        show(fragment);
        // The hide event goes to the plugin bus named "plugin_pluginunionlive".
        EventApi.getPluginBus("plugin_pluginunionlive").post(new IRichTopClient_onHideRichTopFragment_EventArgs());
        FragmentManager fm = activity.get().getSupportFragmentManager();
        // The dismissal is queued as a transaction, so it has to run before the tag lookup can
        // return null.
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("richtop"));
    }
}
