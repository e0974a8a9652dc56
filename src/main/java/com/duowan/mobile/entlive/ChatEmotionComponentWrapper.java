/*
 * ComponentsFactory builds this wrapper by reflection, and every newComponent call returns a fresh
 * ChatEmotionComponent, never a shared one.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;

public class ChatEmotionComponentWrapper extends ComponentWrapper {
    @Override
    public ChatEmotionComponent newComponent() {
        return new ChatEmotionComponent();
    }
}
