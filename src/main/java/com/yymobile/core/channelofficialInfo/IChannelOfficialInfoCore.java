package com.yymobile.core.channelofficialInfo;

/**
 * An interface declaring no methods.
 */
public interface IChannelOfficialInfoCore {
}
