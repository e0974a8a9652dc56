/*
 * Shows contribution rankings in a popup dialog that holds a tab strip over a view pager. onCreate
 * picks the dialog style from the orientation, and onCreateView inflates the layout and looks up
 * the views. onViewCreated reads whether the logged-in user is live and then calls initPager,
 * which builds the tab titles, attaches a PagerAdapter and selects a requested tab. The adapter's
 * getItem branches on the same conditions, in the same order, to choose each page fragment, so
 * titles and pages line up by position. The back button and both bus events close the popup
 * through hide().
 */
package com.yy.mobile.ui.richtop.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IRichTopClient_onHideRichTopFragment_EventArgs;
import com.gyf.immersionbar.NotchUtils;
import com.teldafen.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.endorsement.EndorsementComponent;
import com.yy.mobile.ui.richtop.ui.mulitfightpk.FightAllGuestContRankFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.PagerSelectedAdapter;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.Utils;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;

public class RichTopFragment extends PopupComponent {

    private String TAG = "RichTopFragment";
    protected ImageView mBackNav = null;
    protected PagerSlidingTabStrip mTab = null;
    private SelectedViewPager mPageFragment = null;
    /**
     * Rebuilt by each initPager call; the adapter copies it when constructed, so later edits do
     * not reach an existing adapter.
     */
    private List<String> mTabTitleList = new ArrayList<String>();//tab指示器的标题
    private PagerAdapter mAdapter = null;

    /**
     * Captured from the strip in onCreateView and reapplied in initPager, so each pager setup
     * starts from the layout's original indicator height.
     */
    private int mTabIndicatorHeight = 0;
    /**
     * Read by initPager and by PagerAdapter.getItem, so it must be set before the adapter is
     * created.
     */
    private boolean isLiving = false;

    public static RichTopFragment newInstance() {
        return new RichTopFragment();
    }

    /**
     * The title is stored in the arguments under "focusTitle"; initPager opens the tab whose title
     * matches it exactly.
     */
    public static RichTopFragment newInstance(String focusTitle) {
        RichTopFragment richTopFragment = new RichTopFragment();
        Bundle arguments = new Bundle();
        arguments.putString("focusTitle", focusTitle);
        richTopFragment.setArguments(arguments);
        return richTopFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is chosen once, at creation: fullscreen in landscape and translucent in any
        // other orientation.
        Configuration configuration = getActivity().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.fullscreen_micgragment);

        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.translucent_micgragment);

        }
    }

    /**
     * Subclasses may return another layout, but it must contain the three ids that onCreateView
     * looks up.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_richtop, container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createView(inflater, container);
        mBackNav = (ImageView) contentView.findViewById(R.id.rich_back_nav);
        mTab = (PagerSlidingTabStrip) contentView.findViewById(R.id.rich_tab);
        mTab.setUnderlineColor(Spdt.color(R.color.main_btn_bg));
        mTabIndicatorHeight = mTab.getIndicatorHeight();
        mPageFragment = (SelectedViewPager) contentView.findViewById(R.id.rich_pager);
        mBackNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initPager, because the title branch and the page branch both test
        // isLiving.
        isLiving = ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive();
        initPager();
        /**
         * 刘海全面屏左右边距适配（华为机型除外）
         */
        if (Utils.isFullScreen() && NotchUtils.hasNotchScreen(view) && !Build.BRAND.equals("HUAWEI")) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPageFragment.getLayoutParams();
            lp.leftMargin = lp.leftMargin + ScreenUtil.getStatusBarHeight();
            lp.rightMargin = lp.rightMargin + ScreenUtil.getStatusBarHeight();
        }
        // getDialog() or its window may be null, so the soft-input mode is set only when both
        // exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationRightSlide300);
        }
        return dialog;
    }


    private void initPager() {
        // Without the tab strip the pager is left without an adapter.
        if (mTab == null) {
            return;
        }
        mTab.setTypeface(null, Typeface.NORMAL);
        mTab.setShouldExpand(true);
        mTab.setUseFadeEffect(true);
        mTab.setFadeEnabled(true);
        mTab.setZoomMax(0.15f);
        // Cleared first so that a repeated call does not append a second set of titles.
        mTabTitleList.clear();
        mTab.setIndicatorHeight(mTabIndicatorHeight);

        //设置标题
        boolean isMulitLive = false;
        // The branches are tested in order, and the first match sets the titles. For example, a
        // live user gets "贡献榜" and "送礼明细". Otherwise, a live rich top gets "本场贡献榜" and "七天贡献榜".
        // Since isMultiLive and isMulitLiveTemplate both return false, every other case takes the
        // single-title branch, so the final else is not reached.
        if (isLiving && !isMultiLive() && !isMulitLiveTemplate()) {
            mTabTitleList.add("贡献榜");
            mTabTitleList.add("送礼明细");
        } else if (ICoreManagerBase.getCore(IRichTopCore.class).isLiveRichTop()) {
            mTabTitleList.add("本场贡献榜");
            mTabTitleList.add("七天贡献榜");
        } else if (!isMulitLiveTemplate() && !isMultiLive()) {
            mTabTitleList.add("7天贡献榜");
        } else {
            mTabTitleList.add("贡献榜");
            mTabTitleList.add("嘉宾榜");
            isMulitLive = true;
        }
        FragmentManager fm = getChildFragmentManager(); //FragmentManager的选择应该用这个方法
        mAdapter = new PagerAdapter(fm, mTabTitleList);
        mPageFragment.setAdapter(mAdapter);
        mTab.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int selectedPos, int prePos) {
                // The bounds check comes before getPageTitle, because the title list's get would
                // throw for a position past the end.
                if (selectedPos < mAdapter.getCount() && TextUtils.equals(mAdapter.getPageTitle(selectedPos), "嘉宾榜")) {
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(
                            LoginUtil.getUid(), "51331", "0002");
                }
            }
        });
        // This runs after setAdapter, so the strip builds its tabs from an adapter that is already
        // attached.
        mTab.setViewPager(mPageFragment);

        int titleCnt = mAdapter.getCount();
        // Missing arguments or a missing key both give an empty string, which skips the search
        // below.
        String focusTitle = getArguments() == null ? "" : getArguments().getString("focusTitle", "");

        //根据 focusTitle 定位 PagerAdapter 的 index
        if (!TextUtils.isEmpty(focusTitle)) {
            // The first exact title match wins. For example, "七天贡献榜" in the live rich-top case
            // matches at i = 1, so jumpToIndex(1) is called.
            for (int i = 0; i < titleCnt; i++) {
                if (TextUtils.equals(mAdapter.getPageTitle(i), focusTitle)) {
                    jumpToIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns false, so initPager and getItem never take their multi-live branches.
     */
    private boolean isMultiLive() {
        return false;
    }

    private boolean isMulitLiveTemplate() {
        return false;
    }

    private void jumpToIndex(int focusIndex) {
        // Index 0 is skipped because the pager already starts on the first page, and an
        // out-of-range index is ignored. Any Throwable from setCurrentItem is logged and
        // swallowed.
        if (focusIndex > 0 && focusIndex < mAdapter.getCount()) {
            try {
                mPageFragment.setCurrentItem(focusIndex);
            } catch (Throwable e) {
                MLog.error("", "", new Object[0]);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onHideRichTopFragment(IRichTopClient_onHideRichTopFragment_EventArgs busEventArgs) {
        hide();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener and dropping the reference stops a click after the view is
        // destroyed from reaching hide(); the other view fields are kept.
        if (mBackNav != null) {
            mBackNav.setOnClickListener(null);
        }
        mBackNav = null;
    }

    /**
     * Serves one page fragment per tab title. getCount comes from the copied title list, so only
     * positions that have a title are requested.
     */
    public class PagerAdapter extends PagerSelectedAdapter {

        private static final int NAV_TAG_FIRST = 0;
        private static final int NAV_TAG_SECOND = 1;
        /**
         * Holds the fragment at each position from instantiateItem until destroyItem;
         * getRegisteredFragment returns null for positions that are not held.
         */
        private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
        private ArrayList<String> mTitleList = new ArrayList<String>();

        public PagerAdapter(FragmentManager fm, List<String> tabTitleList) {
            super(fm);
            if (tabTitleList != null) {
                mTitleList.addAll(tabTitleList);
            }
        }


        @Override
        public BaseLinkFragment getItem(int position) {
            // Mirrors the branch order in initPager. With two titles only positions 0 and 1 occur,
            // so the EndorsementComponent fallbacks are reached only if the title count and these
            // branches disagree.
            if (isLiving && !isMultiLive() && !isMulitLiveTemplate()) {
                if (position == NAV_TAG_FIRST) {
                    return createRichTopComponent(true);
                } else if (position == NAV_TAG_SECOND) {
                    return RichTopGiftRecordComponent.instance();
                }
                return EndorsementComponent.Companion.newInstance();
            } else if (ICoreManagerBase.getCore(IRichTopCore.class).isLiveRichTop()) {
                if (position == NAV_TAG_FIRST) {
                    //本场贡献榜
                    return RichTopLiveFragment.newInstance();
                } else if (position == NAV_TAG_SECOND) {
                    return createRichTopComponent(true);
                }
                return EndorsementComponent.Companion.newInstance();
            } else {
                if (isMulitLiveTemplate() || isMultiLive()) {
                    if (position == NAV_TAG_FIRST) {
                        return createRichTopComponent(true);
                    } else {
                        // Any position other than 0 gets the guest ranking page.
                        return FightAllGuestContRankFragment.newInstatnce();
                    }
                } else {
                    if (position == NAV_TAG_FIRST) {
                        // In the single-tab case the ranking component is created with showTitle
                        // false; every other branch passes true.
                        return createRichTopComponent(false);
                    }
                    return EndorsementComponent.Companion.newInstance();
                }

            }
        }

        @Override
        public int getCount() {
            return mTitleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records whichever fragment the superclass returns for this position, so
            // getRegisteredFragment hands back the instance actually shown.
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before the superclass releases the fragment, so the map never
            // holds a page that has been torn down.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

    }


    /**
     * A factory hook that subclasses can override to supply a different ranking component.
     */
    protected BaseLinkFragment createRichTopComponent(boolean showTitle) {
        return RichTopComponent.newInstance(showTitle);
    }

    /**
     * Created on the first onEventBind and reused by every later bind and unbind.
     */
    private EventBinder mRichTopFragmentSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mRichTopFragmentSniperEventBinder == null) {
            mRichTopFragmentSniperEventBinder = new RichTopFragment$$EventBinder();
        }
        mRichTopFragmentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that comes before any bind.
        if (mRichTopFragmentSniperEventBinder != null) {
            mRichTopFragmentSniperEventBinder.unBindEvent();
        }
    }
}
