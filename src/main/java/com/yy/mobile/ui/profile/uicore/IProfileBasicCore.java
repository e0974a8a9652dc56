/*
 * An interface that declares no methods of its own.
 */
package com.yy.mobile.ui.profile.uicore;

public interface IProfileBasicCore {
}
