package com.teldafen.mobile.spdt.annotation;

/** Product flavor XIAOMI (Spdt.currentFlavor() is an instance of one flavor class). */
public class XIAOMI implements SpdtFlavor {
}
