package com.yymobile.core.media;

/**
 * Declares no members, so implementers provide nothing.
 */
public interface IMediaStatisticCore {
}
