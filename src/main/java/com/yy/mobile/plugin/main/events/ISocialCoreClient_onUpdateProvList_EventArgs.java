/*
 * Carries a replacement province list; posted on the plugin bus, it refreshes an already opened
 * location list.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

public class ISocialCoreClient_onUpdateProvList_EventArgs {
    private final List<String> mDatas;

    public ISocialCoreClient_onUpdateProvList_EventArgs(List<String> datas) {
        mDatas = datas;
    }

    public List<String> getDatas() {
        return mDatas;
    }
}
