/*
 * A Component subclass that adds no members of its own.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TestLiveParamSwitchComponent extends Component {
}
