package com.yy.android.sniper.annotation.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the presenter class(es) of an MVP view; the first one is created for the view (MvpPresenter.create). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DelegateBind {
    /**
     * Read by reflection at run time, hence RUNTIME retention; the order of the classes matters.
     */
    Class<?>[] presenter();
}
