package com.teldafen.mobile.spdt.annotation;

/** Product flavor MEIPAI (Spdt.currentFlavor() is an instance of one flavor class). */
public class MEIPAI implements SpdtFlavor {
}
