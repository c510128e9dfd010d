/*
 * Holds the chosen province and requests nearby live pages for it. It posts the province list from
 * resources on the plugin bus, where subscribers get it synchronously inside requestPrvList. It
 * can also move the province that matches the device's geocoded location to the top of a list.
 */
package com.yymobile.core.social;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.yy.mobile.plugin.main.events.ISocialCoreClient_onRequestPrvList_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NearCore implements INearCore {
    private final Context mContext;
    private String mSelectedLocation = "";

    public NearCore(Context context) {
        mContext = context;
    }

    @Override
    public String getSelectedLocation() {
        return mSelectedLocation;
    }

    @Override
    public void setSelectedLocation(String location) {
        // Null is mapped to "", so getSelectedLocation never returns null.
        mSelectedLocation = location == null ? "" : location;
    }

    @Override
    public void requestNearByLive(int page) {
        NearByLiveServer.requestNearByLive(mSelectedLocation, page);
    }

    @Override
    public void requestPrvList() {
        // The list is copied into an ArrayList because Arrays.asList is fixed-size, and
        // sortPrvList removes and inserts entries in place.
        List<String> prvList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.location_province_list)));
        PluginBus.INSTANCE.get().post(new ISocialCoreClient_onRequestPrvList_EventArgs(prvList));
    }

    @Override
    public String getGpsProvince() {
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are tried. The first one with a last known location decides
            // the result, even when geocoding finds no address.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAdminArea();
                }
            }
        } catch (Exception e) {
            // A missing location permission or a geocoder failure ends up here, and the method
            // returns null.
            MLog.error("NearCore", "getGpsProvince " + e);
        }
        return null;
    }

    @Override
    public void sortPrvList(List<String> prvList) {
        String gpsProvince = getGpsProvince();
        if (TextUtils.isEmpty(gpsProvince)) {
            return;
        }
        for (int i = 0; i < prvList.size(); i++) {
            // Matches when the GPS area contains the entry; for example, 广东省 contains 广东. The
            // first match wins.
            if (gpsProvince.contains(prvList.get(i))) {
                // Removing and then inserting at 0 keeps the others' order: [A,B,C,D] with D
                // matching becomes [D,A,B,C]. Returning at once avoids walking the shifted
                // indexes.
                prvList.add(0, prvList.remove(i));
                return;
            }
        }
    }
}
