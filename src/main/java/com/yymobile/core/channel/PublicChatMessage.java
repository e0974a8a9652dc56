/*
 * Adds no members to ChannelMessage; only its class tells it apart.
 */
package com.yymobile.core.channel;

public class PublicChatMessage extends ChannelMessage {
}
