/* Stand-in for the host app's dialog-link core: its presence lets the plug-in's dialogs show. */
package com.yy.mobile.ui.dialog;

public class DialogLinkManagerCoreImpl implements IDialogLinkManagerCore {
}
