/*
 * An empty interface with no methods, so implementers owe nothing.
 */
package com.yy.mobile.ui.actmedal.core;

public interface IActMedalCore {
}
