/*
 * Subclass of Component that declares no fields or methods of its own.
 */
package com.yy.social.ui;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LoadingComponent extends Component {
}
