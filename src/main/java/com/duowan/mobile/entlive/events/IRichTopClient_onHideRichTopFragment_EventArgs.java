package com.duowan.mobile.entlive.events;

/** Asks the contribution ranking popup to hide. */
public class IRichTopClient_onHideRichTopFragment_EventArgs {
}
