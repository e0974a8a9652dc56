/*
 * Declares the contract between the chat input and the live room's modules. For each kind of
 * callback there is a setter that registers one and a disable method that drops it. The nested
 * callback interfaces let a module decide whether the IME may open, supply a view, a listener or a
 * fragment, or vet an outgoing message, which travels through the check as a ChatMsgInfo.
 */
package com.yy.mobile.liveapi.chatemotion.uicore;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.yy.mobile.richtext.RichTextManager;

/** The chat input's hooks: callbacks the live room's modules register, and the shout-box state. */
public interface IChatEmotionCore {

    void setImeForbiddenCheckCallBack(ImeForbiddenCheckCallBack cb);

    void setNobleIconEntraceCallBack(NobleIconEntraceCallBack cb);

    void setChatMsgCheckCallBack(ChatMsgCheckCallBack cb);

    void setNormalEmoIconCheckedCallBack(NormalEmoIconCheckedCallBack cb);

    void setNobleIconTipCallBack(NobleIconTipCallBack cb);

    void setNormalEmotionIconChecked(boolean checked);

    boolean getHanHuaChkState();

    void addRichTextFilterFeature(RichTextManager.Feature feature);

    void disableNobleEmotionFragmentCallBack();

    void disableChatMsgCheckCallBack();

    void disableNobleIconEntraceCallBack();

    void disableImeForbiddenCheckCallBack();

    void disableNormalEmoIconCheckedCallBack();

    interface ImeForbiddenCheckCallBack {
        boolean isAllowImeShow();
    }

    interface NobleIconEntraceCallBack {
        View getNobleIconEntraceCallBack();
    }

    interface ChatMsgCheckCallBack {
        ChatMsgInfo getCheckedMsg(ChatMsgInfo chatMsgInfo);
    }

    interface NormalEmoIconCheckedCallBack {
        CompoundButton.OnCheckedChangeListener getNormalEmoIconCheckedChangedListener();
    }

    interface NobleIconTipCallBack {
        Fragment getNobleIconTipFragment();
    }

    class ChatMsgInfo {
        public String msgToSend;
        public int msgLength;
        /**
         * Starts true, so a ChatMsgInfo that nothing changes counts as sendable.
         */
        public boolean shouldSend = true;

        public ChatMsgInfo(String msgToSend) {
            this.msgToSend = msgToSend;
            // length() counts UTF-16 units, so an emoji made of two surrogates adds 2. A null
            // message gives 0 instead of throwing.
            this.msgLength = msgToSend == null ? 0 : msgToSend.length();
        }
    }
}
