/*
 * An interface that declares no methods of its own.
 */
package com.yy.mobile.ui.privatechat.uicore;

public interface IPrivateChatCore {
}
