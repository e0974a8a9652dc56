/*
 * Adds no members to ChannelMessage; only its class sets it apart.
 */
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
