/*
 * An interface with no members; implementers take on no methods.
 */
package com.yymobile.core.anchorlunmaiauth;

public interface IAnchorLunMaiAuthCore {
}
