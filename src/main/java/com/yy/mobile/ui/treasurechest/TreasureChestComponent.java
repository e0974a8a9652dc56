/*
 * Adds no members to Component; all of its behavior is inherited.
 */
package com.yy.mobile.ui.treasurechest;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TreasureChestComponent extends Component {
}
