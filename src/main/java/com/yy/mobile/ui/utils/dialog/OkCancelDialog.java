/*
 * An immutable description of an ok/cancel dialog that DialogLinkManager.showDialog reads field by
 * field.
 */
package com.yy.mobile.ui.utils.dialog;

public class OkCancelDialog {
    public final String message;
    public final String okText;
    public final String cancelText;
    public final boolean cancelable;
    /**
     * Receives onOk for the positive button and onCancel for the negative one.
     */
    public final OkCancelDialogListener listener;

    public OkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
                          OkCancelDialogListener listener) {
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.cancelable = cancelable;
        this.listener = listener;
    }
}
