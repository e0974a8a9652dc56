package com.yy.mobile.ui.dialog;

/** Dialog-link manager service. */
public interface IDialogLinkManagerCore {
}
