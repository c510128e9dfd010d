/*
 * Builds the home screen. It binds the location control to bus events, lists the live notices read
 * from the Intent's serializable extra, and shows their count in the title. The adapter lowers
 * that count through cancelFollow when a row goes.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.widget.ListView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

import java.util.List;

/**
 * The start: the location control above the live notices that the Intent carries.
 */
public class HomeActivity extends BaseActivity implements HomeLiveNoticeAdapter.OnClickCallBack {
    public static final String EXTRA_NOTICES = "notices";

    private LiveLocationController mLocationController;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mLocationController = (LiveLocationController) findViewById(R.id.live_location_controller);
        // The controller stays bound for the activity's whole life; onDestroy unbinds it before
        // destroying it.
        mLocationController.onEventBind();

        List<SubscriptionInfo> notices = (List<SubscriptionInfo>) getIntent().getSerializableExtra(EXTRA_NOTICES);
        HomeLiveNoticeAdapter adapter = new HomeLiveNoticeAdapter(this, this);
        adapter.setData(notices);
        ((ListView) findViewById(R.id.lv_live_notice)).setAdapter(adapter);
        // Sets the first title from the adapter's row count, so four notices show the count 4.
        cancelFollow(adapter.getCount());
    }

    @Override
    protected void onDestroy() {
        // Unbinding first keeps bus events from reaching a controller that is being destroyed.
        mLocationController.onEventUnBind();
        mLocationController.onDestroy();
        super.onDestroy();
    }

    /** Shows in the title how many notices are left. */
    @Override
    public void cancelFollow(int rowsLeft) {
        setTitle(getString(R.string.home_title, rowsLeft));
    }

    @Override
    public void itemClick() {
    }
}
