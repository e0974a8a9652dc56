package com.yymobile.core.mobilelive;

/**
 * An interface that has no methods.
 */
public interface IMobileLiveStickerCore {
}
