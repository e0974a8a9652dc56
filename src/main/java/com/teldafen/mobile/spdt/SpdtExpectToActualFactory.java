package com.teldafen.mobile.spdt;

/** Generated per @SpdtExpect type: makes its actual for the current flavor. */
public interface SpdtExpectToActualFactory<T> {
    /**
     * Returns the actual for Spdt.currentFlavor(), or null when that flavor has none.
     */
    T create();
}
