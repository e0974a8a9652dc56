/*
 * An interface that extends ILiveTemplateActivityCore and adds no methods.
 */
package com.yy.mobile.ui.livetemplateactivity;

import com.yy.mobile.ui.ILiveTemplateActivityCore;

public interface ILiveTemplateActivityCoreInner extends ILiveTemplateActivityCore {
}
