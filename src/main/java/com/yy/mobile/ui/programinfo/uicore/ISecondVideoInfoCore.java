/*
 * An interface that declares no methods of its own.
 */
package com.yy.mobile.ui.programinfo.uicore;

public interface ISecondVideoInfoCore {
}
