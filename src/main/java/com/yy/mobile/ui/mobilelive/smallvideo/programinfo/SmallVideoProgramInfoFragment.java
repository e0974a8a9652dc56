/*
 * A Component subclass that declares no members of its own.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SmallVideoProgramInfoFragment extends Component {
}
