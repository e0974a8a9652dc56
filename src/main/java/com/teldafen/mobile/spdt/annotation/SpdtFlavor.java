package com.teldafen.mobile.spdt.annotation;

/** A product flavor; the flavor classes of this package implement it. */
public interface SpdtFlavor {
}
