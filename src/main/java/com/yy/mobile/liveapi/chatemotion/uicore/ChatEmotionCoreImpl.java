/*
 * Stores what the chat input needs from the live room's modules: the callbacks registered through
 * IChatEmotionCore, the shout-box and normal-emoticon tick states, and a list of rich-text
 * features with no duplicates. Each setter replaces the held callback, and each disable method
 * sets it to null. So a getter returns null before a module registers a callback and again after
 * the module disables it, and callers of the getters must check for null. No call order is
 * required, and the last value set wins.
 */
package com.yy.mobile.liveapi.chatemotion.uicore;

import com.yy.mobile.richtext.RichTextManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the chat input's callbacks, the shout-box and normal-emoticon check states and the rich-text features. */
public class ChatEmotionCoreImpl implements IChatEmotionCore {
    private ImeForbiddenCheckCallBack imeForbiddenCheckCallBack;
    private NobleIconEntraceCallBack nobleIconEntraceCallBack;
    private ChatMsgCheckCallBack chatMsgCheckCallBack;
    private NormalEmoIconCheckedCallBack normalEmoIconCheckedCallBack;
    private NobleIconTipCallBack nobleIconTipCallBack;
    /**
     * Starts true, so the normal-emoticon icon reads as ticked until
     * setNormalEmotionIconChecked(false) is called.
     */
    private boolean normalEmotionIconChecked = true;
    private boolean hanHuaChkState;
    /**
     * Copy-on-write, so a caller can iterate getRichTextFeatures() while another thread adds a
     * feature without a ConcurrentModificationException.
     */
    private final List<RichTextManager.Feature> features = new CopyOnWriteArrayList<>();

    @Override
    public void setImeForbiddenCheckCallBack(ImeForbiddenCheckCallBack cb) {
        imeForbiddenCheckCallBack = cb;
    }

    @Override
    public void setNobleIconEntraceCallBack(NobleIconEntraceCallBack cb) {
        nobleIconEntraceCallBack = cb;
    }

    @Override
    public void setChatMsgCheckCallBack(ChatMsgCheckCallBack cb) {
        chatMsgCheckCallBack = cb;
    }

    @Override
    public void setNormalEmoIconCheckedCallBack(NormalEmoIconCheckedCallBack cb) {
        normalEmoIconCheckedCallBack = cb;
    }

    @Override
    public void setNobleIconTipCallBack(NobleIconTipCallBack cb) {
        nobleIconTipCallBack = cb;
    }

    @Override
    public void setNormalEmotionIconChecked(boolean checked) {
        normalEmotionIconChecked = checked;
    }

    public boolean isNormalEmotionIconChecked() {
        return normalEmotionIconChecked;
    }

    @Override
    public boolean getHanHuaChkState() {
        return hanHuaChkState;
    }

    /** The shout box of the chat input ticked or not. */
    public void setHanHuaChkState(boolean checked) {
        hanHuaChkState = checked;
    }

    @Override
    public void addRichTextFilterFeature(RichTextManager.Feature feature) {
        // contains() compares by equals, which for the Feature enum is identity. Adding EMOTICON
        // twice leaves one entry, and features keep the order in which they were first added.
        if (!features.contains(feature)) {
            features.add(feature);
        }
    }

    /**
     * Returns the live list itself, not a copy, so a change made through it is seen by this core
     * and by every other caller.
     */
    public List<RichTextManager.Feature> getRichTextFeatures() {
        return features;
    }

    @Override
    public void disableNobleEmotionFragmentCallBack() {
        // no noble emotion fragment callback is kept by this version of the chat input
    }

    @Override
    public void disableChatMsgCheckCallBack() {
        // From here on, getChatMsgCheckCallBack() returns null until a new callback is set.
        chatMsgCheckCallBack = null;
    }

    @Override
    public void disableNobleIconEntraceCallBack() {
        nobleIconEntraceCallBack = null;
    }

    @Override
    public void disableImeForbiddenCheckCallBack() {
        imeForbiddenCheckCallBack = null;
    }

    @Override
    public void disableNormalEmoIconCheckedCallBack() {
        normalEmoIconCheckedCallBack = null;
    }

    public ImeForbiddenCheckCallBack getImeForbiddenCheckCallBack() {
        return imeForbiddenCheckCallBack;
    }

    public NobleIconEntraceCallBack getNobleIconEntraceCallBack() {
        return nobleIconEntraceCallBack;
    }

    public ChatMsgCheckCallBack getChatMsgCheckCallBack() {
        return chatMsgCheckCallBack;
    }

    public NormalEmoIconCheckedCallBack getNormalEmoIconCheckedCallBack() {
        return normalEmoIconCheckedCallBack;
    }

    public NobleIconTipCallBack getNobleIconTipCallBack() {
        return nobleIconTipCallBack;
    }
}
