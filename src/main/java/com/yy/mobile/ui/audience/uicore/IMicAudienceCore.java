/*
 * An empty interface with no methods to implement.
 */
package com.yy.mobile.ui.audience.uicore;

public interface IMicAudienceCore {
}
