package com.teldafen.mobile.spdt.annotation;

/** Product flavor LAOTIE (Spdt.currentFlavor() is an instance of one flavor class). */
public class LAOTIE implements SpdtFlavor {
}
