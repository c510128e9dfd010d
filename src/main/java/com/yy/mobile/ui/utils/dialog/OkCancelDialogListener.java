/*
 * Callbacks for the two buttons of DialogLinkManager.showDialog.
 */
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelDialogListener {
    void onCancel();

    void onOk();
}
