package com.yymobile.core.social;

import java.util.List;

public interface INearCore {
    /** The province chosen by the user; "" until one is chosen, never null. */
    String getSelectedLocation();

    void setSelectedLocation(String location);

    void requestNearByLive(int page);

    /** Posts the province list as ISocialCoreClient_onRequestPrvList_EventArgs on the plugin bus. */
    void requestPrvList();

    /** The province of the device's last known location, or null without one. */
    String getGpsProvince();

    /** Moves the province named by the GPS province to the top; the rest keep their order. */
    void sortPrvList(List<String> prvList);
}
