/*
 * A Component subclass that declares no members of its own.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ProgramInfoFragment extends Component {
}
