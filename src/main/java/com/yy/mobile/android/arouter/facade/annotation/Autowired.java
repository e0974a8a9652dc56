package com.yy.mobile.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field ARouter.inject fills from the page's extras, under name (default: the field's name). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Autowired {
    /**
     * RUNTIME retention is needed because inject reads this by reflection.
     */
    String name() default "";
}
