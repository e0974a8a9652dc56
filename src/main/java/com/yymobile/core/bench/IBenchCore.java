/*
 * An interface with no methods, so any class can implement it.
 */
package com.yymobile.core.bench;

public interface IBenchCore {
}
