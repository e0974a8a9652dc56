package com.yy.mobile.ui;

import android.support.v4.app.Fragment;

/** Base of the plug-in's plain pages. */
public class BaseLinkFragment extends Fragment {
}
