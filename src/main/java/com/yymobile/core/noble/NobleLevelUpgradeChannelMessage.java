/*
 * Adds no members to ChannelMessage; only its class sets it apart.
 */
package com.yymobile.core.noble;

import com.yymobile.core.channel.ChannelMessage;

public class NobleLevelUpgradeChannelMessage extends ChannelMessage {
}
