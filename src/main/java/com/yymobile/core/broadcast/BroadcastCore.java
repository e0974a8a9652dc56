/*
 * A class with no fields or methods beyond those of Object.
 */
package com.yymobile.core.broadcast;

public class BroadcastCore {
}
