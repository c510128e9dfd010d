/*
 * Carries a page number posted on the plugin bus; picking a province posts 1.
 */
package com.yy.mobile.plugin.main.events;

public class ISocialCoreClient_onResetPageNo_EventArgs {
    private final int mPageNo;

    public ISocialCoreClient_onResetPageNo_EventArgs(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageNo() {
        return mPageNo;
    }
}
