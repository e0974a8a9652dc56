package com.yymobile.core.media;

/**
 * An interface that declares no methods.
 */
public interface IMediaMicFreeCore {
}
