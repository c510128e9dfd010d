package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.BaseActivity;

public class DialogLinkManagerCore implements IDialogLinkManagerCore {
    private BaseActivity mFront;

    /** Called by BaseActivity as it comes to the front (activity) and leaves it (null). */
    public void setFront(BaseActivity activity) {
        mFront = activity;
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        return mFront == null ? null : mFront.getDialogLinkManager();
    }
}
