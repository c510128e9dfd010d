/*
 * Shows dialogs on one activity: an ok/cancel dialog whose buttons call an OkCancelDialog's
 * listener, and a menu of ButtonItem texts above a cancel button. Both are built with
 * AlertDialog.Builder and shown at once, so they must be called on the main thread while the
 * activity is alive.
 */
package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.widget.dialog.ButtonItem;

import java.util.List;

public class DialogLinkManager {
    private final Activity mActivity;

    public DialogLinkManager(Activity activity) {
        mActivity = activity;
    }

    public void showDialog(final OkCancelDialog dialog) {
        // AlertDialog closes itself after either button is pressed; when the dialog is cancelable,
        // closing it with back calls neither onOk nor onCancel.
        new AlertDialog.Builder(mActivity)
                .setMessage(dialog.message)
                .setCancelable(dialog.cancelable)
                .setPositiveButton(dialog.okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog.listener.onOk();
                    }
                })
                .setNegativeButton(dialog.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog.listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * The items as a menu above a cancel entry; tapping an item runs its listener.
     */
    public void showCommonPopupDialog(final List<ButtonItem> items, String cancelText, boolean cancelable,
                                      boolean canceledOnTouchOutside) {
        // The texts keep the items' order, so the clicked index which points back to the same
        // ButtonItem; for example, which 1 runs the listener of items.get(1).
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).text;
        }
        AlertDialog menu = new AlertDialog.Builder(mActivity)
                .setCancelable(cancelable)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        items.get(which).listener.onClick();
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        // This is set on the created dialog because the builder has no setter for it. The cancel
        // button has no listener and only closes the dialog, and an empty items list leaves the
        // cancel button alone.
        menu.setCanceledOnTouchOutside(canceledOnTouchOutside);
        menu.show();
    }
}
