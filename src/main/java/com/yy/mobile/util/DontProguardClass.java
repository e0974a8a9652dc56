package com.yy.mobile.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Keeps a class's names through obfuscation (Gson beans). */
@Target(ElementType.TYPE)
public @interface DontProguardClass {
}
