package com.teldafen.mobile.spdt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks an activity whose look follows the flavor's skin. */
@Target(ElementType.TYPE)
public @interface SpdtSkin {
}
