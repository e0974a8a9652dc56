package com.teldafen.mobile.spdt.annotation;

/** Product flavor VIVO (Spdt.currentFlavor() is an instance of one flavor class). */
public class VIVO implements SpdtFlavor {
}
