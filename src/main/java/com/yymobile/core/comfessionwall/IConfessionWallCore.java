package com.yymobile.core.comfessionwall;

/**
 * Declares no members; implementing it adds no obligations.
 */
public interface IConfessionWallCore {
}
