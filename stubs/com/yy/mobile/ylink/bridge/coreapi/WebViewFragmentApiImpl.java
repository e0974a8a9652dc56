/* Stand-in for the host's H5 page: a fragment holding a WebView that loads the URL. */
package com.yy.mobile.ylink.bridge.coreapi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yy.mobile.ui.BaseLinkFragment;

public class WebViewFragmentApiImpl implements WebViewFragmentApi {

    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean layoutFullScreen, String jsonData, boolean hideTitle) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static class WebPageFragment extends BaseLinkFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView webView = new WebView(inflater.getContext());
            webView.loadUrl(getArguments().getString("url"));
            return webView;
        }
    }
}
