/*
 * Shows scrolling comment lines in a FrameLayout. While its view exists, this component is the one
 * LiveDanMuUtil hands messages to. showDanmu adds a TextView per message, slides it across the
 * area and removes it at the end.
 */
package com.yy.live.module.giftdanmu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yymobile.core.channel.ChannelMessage;

/** The room's danmu area: each danmu is a line of nick and text that crosses it from right to left. */
public class LiveChannelDanMuComponent extends Component {
    /**
     * Every line takes this long whatever its width. For example, in a 1080 px area a 300 px line
     * moves 1380 px, about 172 px per second.
     */
    public static final long CROSSING_MILLIS = 8000;

    private FrameLayout mDanMuView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDanMuView = new FrameLayout(inflater.getContext());
        return mDanMuView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveDanMuUtil.getInstance().setDanMuComponent(this);
    }

    @Override
    public void onDestroyView() {
        // Clears the registration only if it still points to this instance, so a newer component
        // stays registered.
        if (LiveDanMuUtil.getInstance().getDanMuComponent() == this) {
            LiveDanMuUtil.getInstance().setDanMuComponent(null);
        }
        super.onDestroyView();
    }

    void showDanmu(ChannelMessage message) {
        final FrameLayout danMuView = mDanMuView;
        final TextView line = new TextView(danMuView.getContext());
        line.setText(message.nickname + "：" + message.text);
        line.setTextColor(Color.WHITE);
        line.setSingleLine();
        danMuView.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures the line's natural width before layout, because the end position needs it.
        line.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Starts just past the right edge (at 0 if the area has no width yet) and ends fully past
        // the left edge.
        line.setTranslationX(danMuView.getWidth());
        line.animate().translationX(-line.getMeasuredWidth()).setDuration(CROSSING_MILLIS)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> danMuView.removeView(line));
    }
}
