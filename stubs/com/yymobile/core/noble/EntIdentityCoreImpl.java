/*
 * Stand-in for YY's noble identity core, whose nobleChatSend sends a noble shout to YY's servers:
 * records each shout sent instead (the server's answer, IEntIdentityClient_nobleChatSendResult_EventArgs, is not made up).
 */
package com.yymobile.core.noble;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EntIdentityCoreImpl implements IEntIdentityCore {

    /** A shout as it was sent. */
    public static class SentShout {
        public final String msg;
        public final String nick;
        public final long uid;
        public final long topSid;
        public final long subSid;
        public final Map<String, String> extendInfo;

        SentShout(String msg, String nick, long uid, long topSid, long subSid, Map<String, String> extendInfo) {
            this.msg = msg;
            this.nick = nick;
            this.uid = uid;
            this.topSid = topSid;
            this.subSid = subSid;
            this.extendInfo = extendInfo;
        }
    }

    private final List<SentShout> sent = new CopyOnWriteArrayList<>();

    @Override
    public void nobleChatSend(String msg, String nick, long uid, long topSid, long subSid, Map<String, String> extendInfo) {
        sent.add(new SentShout(msg, nick, uid, topSid, subSid, extendInfo));
    }

    public List<SentShout> getSent() {
        return sent;
    }
}
