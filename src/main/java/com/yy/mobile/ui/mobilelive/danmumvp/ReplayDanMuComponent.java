/*
 * A Component subclass that declares no members of its own.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayDanMuComponent extends Component {
}
