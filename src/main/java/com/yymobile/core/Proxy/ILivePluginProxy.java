/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package com.yymobile.core.Proxy;

public interface ILivePluginProxy {
}
