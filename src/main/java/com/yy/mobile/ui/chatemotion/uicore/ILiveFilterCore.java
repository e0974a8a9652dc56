/*
 * Interface that declares no methods.
 */
package com.yy.mobile.ui.chatemotion.uicore;

public interface ILiveFilterCore {
}
