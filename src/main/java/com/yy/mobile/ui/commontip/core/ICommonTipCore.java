/*
 * Interface that declares no methods.
 */
package com.yy.mobile.ui.commontip.core;

public interface ICommonTipCore {
}
