/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.yy.mobile.ui;

public interface ILiveTemplateActivityCore {
}
