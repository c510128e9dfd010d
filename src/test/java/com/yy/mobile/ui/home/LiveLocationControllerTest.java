/*
 * Checks the location control on HomeActivity: building it from a Bundle, the popup list filled by
 * bus events, the GPS and selected marks, picking and cancelling, and NearCore's sorting. A shadow
 * Geocoder returns one address whose admin area the test sets. Bus delivery is synchronous, so a
 * tap that requests provinces already holds the reply when tapLocation returns.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yymobile.core.CoreManager;
import com.yymobile.core.social.INearCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveLocationControllerTest.GpsGeocoder.class)
public class LiveLocationControllerTest {
    /**
     * setup runs the activity through resume, so the controller is bound and the activity is the
     * dialog front. The Intent carries no notices.
     */
    private final ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity activity = start.get();
    private final LiveLocationController controller = activity.findViewById(R.id.live_location_controller);
    /**
     * This is the same registry as ICoreManagerBase, so the lookup returns the NearCore that the
     * application registered.
     */
    private final INearCore core = CoreManager.getCore(INearCore.class);

    @Implements(Geocoder.class)
    public static class GpsGeocoder {
        /**
         * The field is static so that setGpsProvince, or a test directly, can set the area that
         * every shadow instance returns.
         */
        static String adminArea;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea(adminArea);
            return List.of(address);
        }
    }

    @After
    public void tearDown() {
        start.pause().stop().destroy();
    }

    static void setGpsProvince(String adminArea) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The provider is enabled so getProviders(true) lists it, and it is given a last known
        // location so NearCore goes on to geocode it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        GpsGeocoder.adminArea = adminArea;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String logs(String tag) {
        // Joins one tag's message texts as a list string, for example "[unSubscribe uid=1002]".
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList().toString();
    }

    private View tapLocation() {
        activity.findViewById(R.id.tv_live_location).performClick();
        // Tapping shows a popup window, and its content view holds the province list.
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void post(Object event) {
        PluginBus.INSTANCE.get().post(event);
    }

    @Test
    public void showsTextBuiltFromBundleOrLayout() {
        // The Bundle width key sets the layout width, while the height stays wrap content (-2).
        Bundle size = new Bundle();
        size.putInt("LiveLocationController_Width", 300);
        LiveLocationController fromBundle = new LiveLocationController(activity, size);
        assertEquals(300, fromBundle.getLayoutParams().width);
        assertEquals(-2, fromBundle.getLayoutParams().height);
        assertEquals("选择地区", text(fromBundle, R.id.tv_live_location));
        // The constructor adds the controller as a core client, and onDestroy removes it.
        assertTrue(CoreManager.getClients().contains(fromBundle));
        fromBundle.onDestroy();
        assertFalse(CoreManager.getClients().contains(fromBundle));
        assertTrue(controller.findViewById(R.id.tv_live_location).isShown());
    }

    @Test
    public void tapOpensPopupWithLoadingAndEventsArriveOnlyWhileBound() {
        // While unbound, the controller misses the province reply posted during the tap, so
        // loading stays shown.
        controller.onEventUnBind();
        View popup = tapLocation();
        // Opening the popup dims the window to alpha 0.4 and logs the open statistic.
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0f);
        assertEquals(366, shadowOf(activity.getApplication()).getLatestPopupWindow().getHeight());
        assertTrue(logs("HiidoStatistic").contains("event=52301/0006"));
        View loading = popup.findViewById(R.id.tv_location_list_loading);
        assertTrue(loading.isShown());

        controller.onEventBind();
        // An empty list leaves loading shown; a list with one entry hides loading and shows the
        // list.
        post(new ISocialCoreClient_onRequestPrvList_EventArgs(List.of()));
        assertTrue(loading.isShown());
        post(new ISocialCoreClient_onRequestPrvList_EventArgs(List.of("北京")));
        assertFalse(loading.isShown());
        assertTrue(popup.findViewById(R.id.lv_location_list).isShown());
    }

    @Test
    public void replyListsProvincesWithGpsMarkAndSelectedRow() {
        // The geocoded area contains one entry, and sorting moves that entry to position 0.
        setGpsProvince("四川省");
        core.setSelectedLocation("北京");
        ListView list = tapLocation().findViewById(R.id.lv_location_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(34, adapter.getCount());
        assertEquals("四川", adapter.getItem(0));

        // The GPS row shows the GPS mark but not the selected mark; the selected row is the
        // reverse and has larger text.
        View gpsRow = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, gpsRow.findViewById(R.id.tv_location_gps).getVisibility());
        assertEquals(View.GONE, gpsRow.findViewById(R.id.iv_location_selected).getVisibility());
        View row = adapter.getView(1, null, list);
        TextView text = row.findViewById(R.id.tv_location_description);
        assertEquals("北京", text(row, R.id.tv_location_description));
        assertEquals(View.GONE, row.findViewById(R.id.tv_location_gps).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_location_selected).getVisibility());
        float selectedSize = text.getTextSize();
        // Rebinding the same view for another position clears the selected mark and brings back
        // the smaller text size.
        adapter.getView(2, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.iv_location_selected).getVisibility());
        assertTrue(selectedSize > text.getTextSize());
    }

    @Test
    public void pickingProvinceSelectsItAndResetsPage() {
        List<Integer> pages = new ArrayList<>();
        // Subscribers get the page reset synchronously, so pages is already filled when the click
        // returns.
        PluginBus.INSTANCE.get().register(ISocialCoreClient_onResetPageNo_EventArgs.class, true, true)
                .subscribe(event -> pages.add(event.getPageNo()));
        ((ListView) tapLocation().findViewById(R.id.lv_location_list)).performItemClick(null, 2, 2);

        // Picking item 2 of the unsorted list closes the popup. The control text and NearCore take
        // the province, page 1 is requested and reset, and the alpha returns to 1.
        assertNull(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().getParent());
        assertEquals("河北", text(controller, R.id.tv_live_location));
        assertEquals("河北", core.getSelectedLocation());
        assertTrue(logs("NearByLiveServer").contains("location=河北 page=1"));
        assertEquals(List.of(1), pages);
        assertTrue(logs("HiidoStatistic").contains("event=52301/0007 property={key1=河北}"));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void cancelClosesPopupAndRestoresAlpha() {
        // Cancel closes the popup and undoes the dimming.
        tapLocation().findViewById(R.id.tv_location_cancel).performClick();
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void updateIsDroppedBeforeFirstOpenAndRefreshesAfter() {
        // No list exists before the first open, so this update is dropped and the open shows the
        // full resource list.
        post(new ISocialCoreClient_onUpdateProvList_EventArgs(List.of("上海")));
        ListView list = tapLocation().findViewById(R.id.lv_location_list);
        assertEquals(34, list.getCount());
        // Once the list is open, an update replaces its contents.
        post(new ISocialCoreClient_onUpdateProvList_EventArgs(List.of("上海", "天津")));
        assertEquals(2, list.getCount());
    }

    @Test
    public void sortMovesGpsProvinceToTopAndKeepsTheRest() {
        List<String> provinces = new ArrayList<>(List.of("北京", "上海", "四川", "广东"));
        // This test has set no last known location, so getGpsProvince returns null and the sort
        // leaves the list alone.
        core.sortPrvList(provinces);
        assertEquals(List.of("北京", "上海", "四川", "广东"), provinces);
        // An area that contains no entry changes nothing.
        setGpsProvince("Ontario");
        core.sortPrvList(provinces);
        assertEquals(List.of("北京", "上海", "四川", "广东"), provinces);
        // The area contains the last entry, which moves to the top while the rest keep their
        // order.
        GpsGeocoder.adminArea = "广东省";
        core.sortPrvList(provinces);
        assertEquals(List.of("广东", "北京", "上海", "四川"), provinces);
    }
}
