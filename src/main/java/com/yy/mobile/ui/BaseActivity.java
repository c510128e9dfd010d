/*
 * Gives each activity a DialogLinkManager, made on first use. While the activity is resumed, it is
 * also recorded as the front activity in the dialog core, so code outside the activity can reach
 * that manager.
 */
package com.yy.mobile.ui;

import android.app.Activity;

import com.yy.mobile.ui.dialog.DialogLinkManager;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yymobile.core.ICoreManagerBase;

/**
 * An activity with its dialog manager; it tells the dialog core while it is in front.
 */
public class BaseActivity extends Activity {
    private DialogLinkManager mDialogLinkManager;

    public DialogLinkManager getDialogLinkManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    /**
     * The core registered under IDialogLinkManagerCore must be a DialogLinkManagerCore, and it
     * must be registered before any activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((DialogLinkManagerCore) ICoreManagerBase.getCore(IDialogLinkManagerCore.class)).setFront(this);
    }

    /**
     * Clearing the front before super means the core returns null once this activity is no longer
     * in front.
     */
    @Override
    protected void onPause() {
        ((DialogLinkManagerCore) ICoreManagerBase.getCore(IDialogLinkManagerCore.class)).setFront(null);
        super.onPause();
    }
}
