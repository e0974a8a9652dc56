package com.teldafen.mobile.spdt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks the actual of an @SpdtExpect type for the given flavors (none = the default actual). */
@Target(ElementType.TYPE)
public @interface SpdtActual {
    /**
     * The flavors this actual serves; an empty array makes it the default actual.
     */
    Class<? extends SpdtFlavor>[] values() default {};
}
