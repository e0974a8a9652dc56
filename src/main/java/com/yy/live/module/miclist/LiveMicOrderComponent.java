/*
 * A Component subclass that adds nothing to Component.
 */
package com.yy.live.module.miclist;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveMicOrderComponent extends Component {
}
