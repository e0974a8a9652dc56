package com.yymobile.core.noble;

import java.util.Map;

/** Noble identity service: sends noble shouts (the result comes back as IEntIdentityClient_nobleChatSendResult_EventArgs). */
public interface IEntIdentityCore {

    /**
     * The result comes back later as an event, not as a return value.
     */
    void nobleChatSend(String msg, String nick, long uid, long topSid, long subSid, Map<String, String> extendInfo);
}
