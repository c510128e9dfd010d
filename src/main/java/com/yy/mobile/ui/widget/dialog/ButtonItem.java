/*
 * A menu entry's text and tap callback; showCommonPopupDialog lists the texts in order and runs
 * the tapped item's listener.
 */
package com.yy.mobile.ui.widget.dialog;

public class ButtonItem {
    public final String text;
    public final OnClickListener listener;

    public ButtonItem(String text, OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
