/*
 * Interface that declares no methods.
 */
package com.yy.mobile.ui.basicfunction.uicore;

public interface IBasicFunctionCore {
}
