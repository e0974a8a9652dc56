package com.teldafen.mobile.spdt.annotation;

/** The flavor of a plain YY build: none of the partner flavors (Spdt's default). */
public class DEFAULT implements SpdtFlavor {
}
