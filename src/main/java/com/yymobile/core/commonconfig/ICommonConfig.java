package com.yymobile.core.commonconfig;

/**
 * An empty interface with no declared methods.
 */
public interface ICommonConfig {
}
