package com.teldafen.mobile.spdt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a Spdt factory with the name of the expect type it serves. */
@Target(ElementType.TYPE)
public @interface SpdtIndex {
    /**
     * The binary name of the expect type; nested types use '$'.
     */
    String clsName();
}
