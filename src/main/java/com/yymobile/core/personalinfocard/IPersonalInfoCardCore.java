/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.yymobile.core.personalinfocard;

public interface IPersonalInfoCardCore {
}
