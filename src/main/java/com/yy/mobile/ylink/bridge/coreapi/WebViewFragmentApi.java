/*
 * The contract for getting a fragment that shows a URL, with full-screen layout, JSON data and
 * title options.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.BaseLinkFragment;

/** The host's H5 page. */
public interface WebViewFragmentApi {
    BaseLinkFragment createWebViewFragment(String url, boolean layoutFullScreen, String jsonData, boolean hideTitle);
}
