package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

/** Result of a noble shout: result 0 success (extra data holds the remaining count), 1 failure with an error code. */
public class IEntIdentityClient_nobleChatSendResult_EventArgs {
    private final int mResult;
    /**
     * Has meaning only when the result is a failure.
     */
    private final int mError;
    /**
     * Kept as passed, not copied; keys are the protocol's Uint32 field ids.
     */
    private final Map<Uint32, String> mExtraData;

    public IEntIdentityClient_nobleChatSendResult_EventArgs(int result, int error, Map<Uint32, String> extraData) {
        mResult = result;
        mError = error;
        mExtraData = extraData;
    }

    public int getResult() {
        return mResult;
    }

    public int getError() {
        return mError;
    }

    public Map<Uint32, String> getExtraData() {
        return mExtraData;
    }
}
