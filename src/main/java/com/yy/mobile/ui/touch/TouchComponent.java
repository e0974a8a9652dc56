/*
 * A Component subclass that declares nothing beyond what Component supplies.
 */
package com.yy.mobile.ui.touch;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TouchComponent extends Component {
}
