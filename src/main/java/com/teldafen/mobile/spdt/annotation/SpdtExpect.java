package com.teldafen.mobile.spdt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a type whose implementation is chosen per flavor (Spdt.of). */
@Target(ElementType.TYPE)
public @interface SpdtExpect {
}
