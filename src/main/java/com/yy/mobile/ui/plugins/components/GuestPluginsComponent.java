/*
 * A Component subclass that declares no members of its own.
 */
package com.yy.mobile.ui.plugins.components;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class GuestPluginsComponent extends Component {
}
