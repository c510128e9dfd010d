/*
 * Backs a list of subscribed anchors' live notices. Each row shows a portrait, the elapsed live
 * time, an auth badge, the name, a shortened description and a love mark. getView inflates or
 * reuses a row, and updateViewData binds it: a tap joins the channel and a long press offers
 * unfollowing. The first bind of each position sends one exposure event; setData swaps the list
 * and clears that record, so new rows report again. Unfollowing goes through showMoreMenu, which
 * removes the row locally after the subscribe core call and tells mCallBack how many rows remain.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.ui.basicfunction.livenotice.util.MaxExtend;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.widget.dialog.ButtonItem;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p/>
 * 直播通知adapter
 * <p/>
 *
 */
public class HomeLiveNoticeAdapter extends BaseAdapter {
    // 直播信息
    protected List<SubscriptionInfo> mSubscripInfo = new ArrayList<SubscriptionInfo>();
    /**
     * Optional: every use is null-checked, so a null callback only skips the notifications.
     */
    public OnClickCallBack mCallBack = null ;// 点击事件回调
    /**
     * Used to inflate rows and join channels. showMoreMenu casts it to BaseActivity, so it must be
     * one whenever that menu is used.
     */
    private Context mContext;
    /**
     * Positions whose exposure event has been sent. setData clears it, so the items of a new
     * list are reported again.
     */
    private Set<Integer> alreadyReportPosition = new HashSet<>();

    public HomeLiveNoticeAdapter(Context mContext , OnClickCallBack mCallBack){
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }
    @Override
    public int getCount() {
        return mSubscripInfo.size();
    }

    @Override
    public SubscriptionInfo getItem(int position) {
        // Positions past the end are clamped to the last item, e.g. position 7 on a five-item list
        // returns item 4.
        if (position >= mSubscripInfo.size()) {
            position = mSubscripInfo.size() - 1;
        }

        return mSubscripInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Same clamp as getItem; the anchor's liveId serves as the row id.
        if (position >= mSubscripInfo.size()) {
            position = mSubscripInfo.size() - 1;
        }

        return mSubscripInfo.get(position).liveId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated once and its ViewHolder kept in the view's tag; recycled rows reuse
        // that holder.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_notice_item, parent, false);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // position is passed twice: the first copy picks the item and feeds the statistics, the
        // second is kept for the long-press removal.
        updateViewData(position, (ViewHolder) convertView.getTag(), convertView, position);
        return convertView;
    }

    private void updateViewData(int position, final ViewHolder viewHolder, View convertView, int pos) {
        final SubscriptionInfo item = getItem(position);

        ImageLoader.loadImage(viewHolder.portraitIv, item.thumb, com.yymobilecore.R.drawable.default_portrait);
        // formatTime turns liveTime, counted in minutes, into the shown text.
        viewHolder.tvLiveTime.setText(formatTime(item.liveTime));
        // 按认证类别设置角标
        if (item.anchorAuthV == null || item.anchorAuthV.isEmpty()) {
            // Only the values "1" and "2" show a badge, each with its own drawable; null, empty,
            // "0" and every other value hide it.
            viewHolder.anchorAuthV.setVisibility(View.GONE);
        } else if (item.anchorAuthV.equals("0")) {
            viewHolder.anchorAuthV.setVisibility(View.GONE);
        } else if (item.anchorAuthV.equals("1")) {
            viewHolder.anchorAuthV.setBackgroundResource(com.yymobilecore.R.drawable.common_portrait_auth_v_1);
            viewHolder.anchorAuthV.setVisibility(View.VISIBLE);
        } else if (item.anchorAuthV.equals("2")) {
            viewHolder.anchorAuthV.setBackgroundResource(com.yymobilecore.R.drawable.common_portrait_auth_v_10);
            viewHolder.anchorAuthV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.anchorAuthV.setVisibility(View.GONE);
        }

        viewHolder.name.setText(item.stageName);

        // Descriptions longer than 15 characters are cut to 15 plus "...", e.g. 20 characters show
        // the first 15 and the dots. An empty one gets a fixed default line, so the view is
        // visible either way.
        if (!FP.empty(item.liveDesc)) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);

            if (item.liveDesc.length() > 15) {
                viewHolder.tvDesc.setText(item.liveDesc.substring(0, 15) + "...");
            } else {
                viewHolder.tvDesc.setText(item.liveDesc);
            }
        } else {
            viewHolder.tvDesc.setText("我在YY直播等你...");
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
        }

        viewHolder.ivLove.setVisibility(item.isLove ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind because views are recycled; each closure captures
        // this row's item and position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallBack!=null){
                    mCallBack.itemClick();
                }
                // Joins the item's channel with source "4", then reports the click with sid,
                // liveId, the 1-based rank and the token.
                JoinChannelIntent.instance(item.sid, item.ssid).anchorUid(item.liveId).templateId(item.templateId)
                        .token(item.token).src("4").build().joinChannel(mContext);
                Property p = new Property();
                p.putString("key1", String.valueOf(item.sid));
                p.putString("key2", String.valueOf(item.liveId));
                p.putString("key3", String.valueOf(position + 1));
                p.putString("key4" , item.token);
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50010", "0002", p);

            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Opens the unfollow menu for this row and returns true, which consumes the long
                // press so no tap follows it.
                showMoreMenu(item, pos);
                return true;
            }
        });

        //避免同一个item被多次上报
        if(!alreadyReportPosition.contains(position)){
            // The position is marked before sending, so rebinding it while scrolling sends nothing
            // more until setData clears the set. key1 joins sid, liveId, the 1-based rank and
            // token with underscores, e.g. "12_34_3_t" for position 2.
            alreadyReportPosition.add(position);
            Property property = new Property();
            property.putString("key1", item.sid + "_" + item.liveId  + "_"  + (position + 1) + "_" + item.token);
            CoreManager.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50010", "0003", property);
        }
    }

    private String formatCount(int count) {
        if (count < 100000) {
            return String.valueOf(count) + "人";
        } else {
            double wanCount = count / 10000.0;
            String wanStr = String.valueOf(wanCount);
            try {
                wanStr = MaxExtend.round(wanStr, 1, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                MLog.error("LivePushAdapter", "str " + e);
            }
            return wanStr + "万人";
        }
    }

    /**
     * A value of zero or less gives 0 minutes, and under 60 stays in minutes. Anything larger
     * splits into hours and the remainder, e.g. 135 gives hour 2 and minute 135 - 120 = 15.
     */
    private String formatTime(int time) {
        if (time <= 0) {
            return "开播0分钟";
        }

        if (time < 60) {
            return "开播" + String.valueOf(time) + "分钟";
        } else {
            int hour = time / 60;
            int minute = time - hour * 60;
            return "开播" + hour + "小时" + minute + "分钟";
        }
    }



    /**
     * Shows a one-button popup whose action opens a confirm dialog; only its OK unsubscribes by
     * liveId.
     */
    private void showMoreMenu(final SubscriptionInfo info, final int pos) {
        ButtonItem item1 = new ButtonItem("取消关注", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                ((BaseActivity) mContext).getDialogLinkManager().showDialog(
                        new OkCancelDialog("确认不再关注吗？", "确定", "取消", true,
                                new OkCancelDialogListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onOk() {
                                        CoreFactory.getCore(ISubscribeCore.class).unSubscribe(info.liveId);
                                        // The size check skips the removal when pos no longer
                                        // exists in the list. After removing, the callback gets
                                        // the new count, e.g. 3 after one of 4 rows is removed.
                                        if (mSubscripInfo.size() > pos) {
                                            mSubscripInfo.remove(pos);

                                            if (mCallBack != null) {
                                                mCallBack.cancelFollow(mSubscripInfo.size()) ;
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                        )
                );
            }
        });

        List<ButtonItem> items = new ArrayList<>();
        items.add(item1);

        ICoreManagerBase.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialog(items, "取消", true, true);
    }






    /**
     * A list that FP.empty reports as empty is ignored, so the old rows and their report record
     * stay. Otherwise the contents are copied into the adapter's own list.
     */
    public void setData(List<SubscriptionInfo> info) {
        if (!FP.empty(info)) {
            mSubscripInfo.clear();
            mSubscripInfo.addAll(info);
            alreadyReportPosition.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the six row views, looked up once per inflated row.
     */
    public static final class ViewHolder {
        public CircleImageView portraitIv;

        public TextView tvLiveTime;

        public CircleImageView anchorAuthV;

        public TextView name;

        public ImageView ivLove;

        public TextView tvDesc;

        public ViewHolder(View itemView) {
            portraitIv = (CircleImageView) itemView.findViewById(R.id.iv_portrait_headIcon);
            anchorAuthV = (CircleImageView) itemView.findViewById(R.id.iv_portrait_authVIcon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tvLiveTime = (TextView) itemView.findViewById(R.id.tv_live_time);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desclive_name);
            ivLove = (ImageView) itemView.findViewById(R.id.iv_love);
        }

    }

    /**
     * Hooks for the host: itemClick fires before a channel join, and cancelFollow gets the number
     * of rows left after an unfollow.
     */
    public interface OnClickCallBack{
        public void cancelFollow(int pos);// 关注到取消关注
        public void itemClick();
    }
}
