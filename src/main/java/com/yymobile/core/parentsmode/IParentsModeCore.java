/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.yymobile.core.parentsmode;

public interface IParentsModeCore {
}
