/*
 * A Component subclass with no members; everything it does comes from Component.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class NSStreamLightComponent extends Component {
}
