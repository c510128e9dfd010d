package com.yy.mobile.ui.dialog;

public interface IDialogLinkManagerCore {
    /** The dialog manager of the activity in front, or null when none is. */
    DialogLinkManager getDialogLinkManager();
}
