package com.yymobile.core.mobilelive;

/**
 * Declares no methods; implementing it requires nothing.
 */
public interface IMobileLiveReplayCore {
}
