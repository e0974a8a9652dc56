package com.yymobile.core.mic;

/**
 * An empty interface without methods.
 */
public interface IMicCore {
}
