package com.yymobile.core.noble;

/**
 * An interface that declares no methods.
 */
public interface INNobleCore {
}
