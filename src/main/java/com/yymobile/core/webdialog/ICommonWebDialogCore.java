/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.yymobile.core.webdialog;

public interface ICommonWebDialogCore {
}
