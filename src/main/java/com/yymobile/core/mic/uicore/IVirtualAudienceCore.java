package com.yymobile.core.mic.uicore;

/**
 * An interface with no declared members.
 */
public interface IVirtualAudienceCore {
}
