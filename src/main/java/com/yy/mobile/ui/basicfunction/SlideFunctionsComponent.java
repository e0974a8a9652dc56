/*
 * Live-room component with no members; it is not an MvpView, so Component creates no presenter for
 * it.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SlideFunctionsComponent extends Component {
}
