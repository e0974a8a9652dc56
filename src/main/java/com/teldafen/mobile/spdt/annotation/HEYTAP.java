package com.teldafen.mobile.spdt.annotation;

/** Product flavor HEYTAP (Spdt.currentFlavor() is an instance of one flavor class). */
public class HEYTAP implements SpdtFlavor {
}
