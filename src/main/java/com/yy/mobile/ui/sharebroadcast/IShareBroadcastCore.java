/*
 * Declares no methods, so implementing it requires nothing at all.
 */
package com.yy.mobile.ui.sharebroadcast;

public interface IShareBroadcastCore {
}
