/*
 * Shows the chosen location as a tappable label and lets the user pick another province from a
 * list in a bottom popup. A tap opens the popup and asks INearCore for the province list. The
 * answer arrives as a bus event through the event binder attached in onEventBind and fills
 * PrvListAdapter. Picking a row stores it in the core, requests nearby lives from page 1, posts a
 * page-number reset and sends a statistic. The window is dimmed while the popup is open, and the
 * context must be an Activity because the popup code casts it.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ISocialCoreClient_onRequestPrvList_EventArgs;
import com.yy.mobile.plugin.main.events.ISocialCoreClient_onResetPageNo_EventArgs;
import com.yy.mobile.plugin.main.events.ISocialCoreClient_onUpdateProvList_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.DimenConverter;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.social.INearCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的位置信息重设控制类
 */
public class LiveLocationController extends RelativeLayout implements EventCompat, View.OnClickListener {


    /**
     * Created on the first onEventBind and reused on later binds; onEventUnBind does nothing until
     * it exists.
     */
    private EventBinder mLiveLocationControllerSniperEventBinder;
    private View mBtnLocationView ;
    private View mLocationView;
    private ListView mLocationList ;
    private Context mContext;
    private PrvListAdapter mPrvListAdapter ;
    private INearCore mCore ;
    /**
     * Null until the first tap. After that it holds the latest popup, which onClick dismisses
     * before opening a new one.
     */
    private PopupWindow mLocationPopup;
    /**
     * Loading view shown until onRequestPrvList receives a non-empty list; it is then swapped for
     * the list container.
     */
    private View mLocationLoading ;
    private View mLocationContain ;
    private View mLocationCancel ;
    private  TextView mTvLocation ;

    @Override
    public void onEventBind() {
        if (mLiveLocationControllerSniperEventBinder == null) {
            mLiveLocationControllerSniperEventBinder = new LiveLocationController$$EventBinder();
        }
        mLiveLocationControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mLiveLocationControllerSniperEventBinder != null) {
            mLiveLocationControllerSniperEventBinder.unBindEvent();

        }
    }

    /**
     * Width and height come from the bundle keys LiveLocationController_Width and
     * LiveLocationController_Height, each defaulting to WRAP_CONTENT. A null bundle keeps the
     * default params.
     */
    public LiveLocationController (Context context, Bundle data) {
        super(context);
        mContext = context ;
        mCore = CoreManager.getCore(INearCore.class) ;

        // Registered here and removed only in onDestroy, so the owner must call onDestroy.
        ICoreManagerBase.addClient(this);
        // With attachToRoot true, inflate returns the root, so mBtnLocationView is this controller
        // itself and the params set on it size the controller.
        mBtnLocationView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_location_view, this,true );
        if (data != null) {
            int w = data.getInt("LiveLocationController_Width", LayoutParams.WRAP_CONTENT) ;
            int h = data.getInt("LiveLocationController_Height", LayoutParams.WRAP_CONTENT) ;
            LayoutParams location = new LayoutParams(w, h) ;
            mBtnLocationView.setLayoutParams(location);
        }
        mTvLocation = (TextView) mBtnLocationView.findViewById(R.id.tv_live_location);

        LayoutParams tvLocation = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) ;
        // Centers the text vertically inside the controller.
        tvLocation.addRule(CENTER_VERTICAL, TRUE);
        mTvLocation.setLayoutParams(tvLocation);

        mTvLocation.setOnClickListener(this);

    }

    /**
     * XML constructor: with no bundle the controller wraps its content, and the label is centred
     * with gravity instead of a layout rule.
     */
    public LiveLocationController(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context ;
        mCore = CoreManager.getCore(INearCore.class) ;
        ICoreManagerBase.addClient(this);
        mBtnLocationView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_location_view, this,true );

        LayoutParams location = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) ;
        mBtnLocationView.setLayoutParams(location);

        mTvLocation = (TextView) mBtnLocationView.findViewById(R.id.tv_live_location);
        mTvLocation.setOnClickListener(this);
        mTvLocation.setGravity(Gravity.CENTER_VERTICAL) ;


    }

    /**
     * Undoes the addClient call made in either constructor.
     */
    public void onDestroy() {
        ICoreManagerBase.removeClient(this);
    }

    /**
     * The views, the adapter and the item listener are built only on the first call, because
     * mLocationPopup stays non-null afterwards. Every call then places that same content view in a
     * new PopupWindow.
     */
    private void openLocationPopup() {
        if (mLocationPopup == null){
            mLocationView = LayoutInflater.from(mContext).inflate(R.layout.layout_location_select_list, null);
            mLocationLoading = mLocationView.findViewById(R.id.tv_location_list_loading);
            mLocationContain = mLocationView.findViewById(R.id.ll_location_list_contain);
            mLocationList = (ListView)mLocationView.findViewById(R.id.lv_location_list);
            mPrvListAdapter = new PrvListAdapter() ;
            mLocationList.setAdapter(mPrvListAdapter);
            mLocationCancel = mLocationView.findViewById(R.id.tv_location_cancel);
            mLocationCancel.setOnClickListener(this);

            mLocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing first triggers the dismiss listener, which restores the window
                    // alpha.
                    mLocationPopup.dismiss();
                    String location = (String)mPrvListAdapter.getItem(position) ;
                    mTvLocation.setText(location);
                    // 设置选中的位置
                    mCore.setSelectedLocation(location);
                    // 重新刷新附近直播列表
                    mCore.requestNearByLive(1);
                    // 重置页码
                    PluginBus.INSTANCE.get().post(new ISocialCoreClient_onResetPageNo_EventArgs(1));


                    // Reports the chosen location as key1.
                    Property property = new Property();
                    property.putString("key1", location);
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "52301", "0007", property);
                }
            });
        }

        mLocationPopup = new PopupWindow(mContext);
        mLocationPopup.setContentView(mLocationView);
        // The background, outside-touch and focus settings let a tap outside or the back key close
        // the popup.
        mLocationPopup.setBackgroundDrawable(new BitmapDrawable());
        mLocationPopup.setOutsideTouchable(true);
        mLocationPopup.setFocusable(true);
        // Drops the activity window alpha to 0.4 while the popup shows; onDismiss sets it back to
        // 1.
        WindowManager.LayoutParams 	w = ((Activity) mContext).getWindow().getAttributes();
        w.alpha = 0.4f;
        ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(w);
        mLocationPopup.setAnimationStyle(R.style.location_popupwindow_anim_style) ;
        mLocationPopup.setWidth(LayoutParams.MATCH_PARENT);
        // Fixed height of 366 dp converted to pixels, at full width and anchored to the bottom.
        mLocationPopup.setHeight(DimenConverter.dip2px(mContext, 366));
        mLocationPopup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        mLocationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Skips the restore when the activity is already finishing.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    WindowManager.LayoutParams 	w = ((Activity) mContext).getWindow().getAttributes();
                    w.alpha = 1f;
                    ((Activity) mContext).getWindow().setAttributes(w);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cancel button lives inside the popup, so this branch can only fire after the popup
        // has been built.
        if (id == R.id.tv_location_cancel) {
            mLocationPopup.dismiss();
        } else if (id == R.id.tv_live_location) {
            // Closes any popup still open before building a new one, then asks the core for the
            // provinces; the reply arrives in onRequestPrvList.
            if (mLocationPopup != null) {
                mLocationPopup.dismiss();
            }

            openLocationPopup();
            mCore.requestPrvList();

            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "52301", "0006");
        }
    }

    /**
     * 省份列表请求返回
     *
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionmain", sync = true)
    public void onRequestPrvList(ISocialCoreClient_onRequestPrvList_EventArgs busEventArgs) {
        // A null or empty list leaves the loading view showing. This handler expects
        // openLocationPopup to have run, since the loading view, container and adapter are created
        // there.
        List<String> prvList = busEventArgs.getPrvList();
        if ( null != prvList && prvList.size() > 0) {
            mLocationLoading.setVisibility(View.GONE);
            mLocationContain.setVisibility(View.VISIBLE);
            mPrvListAdapter.setPrvDatas(prvList);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionmain", sync = true)
    public void onUpdateProvList(ISocialCoreClient_onUpdateProvList_EventArgs busEventArgs) {
        // Replaces the rows without touching loading or container visibility. Before the first
        // popup the adapter is null and the update is dropped.
        List<String> datas = busEventArgs.getDatas();
        if (mPrvListAdapter != null) {
            mPrvListAdapter.setPrvDatas(datas);
        }
    }



    /**
     * Row views of PrvListAdapter, stored in each row's tag.
     */
    static class ViewHolder {
        TextView tvDesp ;
        TextView tvGps ;
        ImageView ivSelected ;
    }


    /**
     * Province rows for the popup; the core decides their order and which one is selected.
     */
    class PrvListAdapter extends BaseAdapter {
        List<String> prvDatas = new ArrayList<String>() ;
        String gpsProvince ;
        float optTextSize ;
        float defaultTextSize ;
        public PrvListAdapter() {

            // The GPS province is read once, when the adapter is made on the first popup, so later
            // changes do not reach this adapter.
            gpsProvince = mCore.getGpsProvince() ;
            // Dimensions are read in pixels and converted to sp, because
            // TextView.setTextSize(float) takes sp.
            optTextSize = DimensUtils.pixel2sp(mContext, mContext.getResources().getDimensionPixelOffset(R.dimen.location_list_item_opt_text_size));
            defaultTextSize = DimensUtils.pixel2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.location_list_item_text_size));

        }


        /**
         * Copies the given list, then lets the core sort that copy, so the caller's list keeps its
         * order.
         */
        public void setPrvDatas(List<String> datas) {
            prvDatas.clear();
            prvDatas.addAll(datas);
            mCore.sortPrvList(prvDatas);
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's own list, not a copy, so changes made through it skip
         * notifyDataSetChanged.
         */
        public List getItems() {
            return prvDatas;
        }

        @Override
        public int getCount() {
            return prvDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return prvDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_location_select_list, null);
                vh = new ViewHolder();
                vh.tvDesp = (TextView) convertView.findViewById(R.id.tv_location_description);
                vh.tvGps = (TextView) convertView.findViewById(R.id.tv_location_gps);
                vh.ivSelected = (ImageView) convertView.findViewById(R.id.iv_location_selected);
                convertView.setTag(vh);

            }else {
                vh = (ViewHolder)convertView.getTag();
            }

            // The GPS tag shows when the GPS province text contains the row's name, e.g.
            // "Guangdong Province" contains "Guangdong". With no GPS province it stays hidden.
            if (!TextUtils.isEmpty(gpsProvince) && gpsProvince.contains(prvDatas.get(position))) {
                vh.tvGps.setVisibility(View.VISIBLE);
            }else {
                vh.tvGps.setVisibility(View.GONE);
            }

            // The row equal to the core's selected location gets the check mark and larger bold
            // text. Every other row is reset explicitly, because rows are recycled.
            if (mCore.getSelectedLocation().equals(prvDatas.get(position))) {
                vh.ivSelected.setVisibility(View.VISIBLE);
                vh.tvDesp.setTextSize(optTextSize);
                vh.tvGps.setTextSize(optTextSize);
                setBold(vh.tvDesp, true);
                setBold(vh.tvGps, true);
            }else {
                vh.ivSelected.setVisibility(View.GONE);
                vh.tvDesp.setTextSize(defaultTextSize);
                vh.tvGps.setTextSize(defaultTextSize);
                setBold(vh.tvDesp, false);
                setBold(vh.tvGps, false);
            }

            vh.tvDesp.setText(prvDatas.get(position));

            return convertView ;
        }

        /**
         * Toggles fake bold on the view's own paint; the typeface itself is left unchanged.
         */
        private void setBold(TextView tv, boolean b) {
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(b);
        }
    }
}
