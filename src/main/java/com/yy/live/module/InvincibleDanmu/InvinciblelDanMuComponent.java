/*
 * An empty Component subclass; all its behaviour comes from Component.
 */
package com.yy.live.module.InvincibleDanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class InvinciblelDanMuComponent extends Component {
}
