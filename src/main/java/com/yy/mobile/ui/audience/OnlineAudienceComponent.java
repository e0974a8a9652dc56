/*
 * A Component subclass that adds no members, so it behaves exactly as Component does.
 */
package com.yy.mobile.ui.audience;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class OnlineAudienceComponent extends Component {
}
