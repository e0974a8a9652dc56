/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.yymobile.core.advertisement;

public interface IAdvertisementCore {
}
