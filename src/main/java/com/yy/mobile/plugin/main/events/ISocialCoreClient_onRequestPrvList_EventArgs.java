/*
 * Carries the province list that NearCore.requestPrvList posts on the plugin bus; the list is kept
 * as given.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

public class ISocialCoreClient_onRequestPrvList_EventArgs {
    private final List<String> mPrvList;

    public ISocialCoreClient_onRequestPrvList_EventArgs(List<String> prvList) {
        mPrvList = prvList;
    }

    public List<String> getPrvList() {
        return mPrvList;
    }
}
