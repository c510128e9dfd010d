/*
 * Starts HomeActivity with four notices and checks, under Robolectric, how the notice list shows
 * them, reports exposure, joins a channel on tap and unfollows after a confirmed long press. The
 * messages logged by the statistic and subscribe cores serve as the record of calls made.
 */
package com.yy.mobile.ui.home;

import static com.yy.mobile.ui.home.LiveLocationControllerTest.logs;
import static com.yy.mobile.ui.home.LiveLocationControllerTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.yy.mobile.plugin.pluginunionmain.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Stream;

/**
 * The tall screen lets all four rows be laid out as children of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeLiveNoticeAdapterTest {
    /**
     * Each notice is tab-separated: anchor uid, sid, ssid, templateId, token, stage name, minutes
     * live, badge, love flag, then description. The second row's ids come back as the join extras.
     */
    private final ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class, StartApp.intent(
            "1001\t2001\t3001\t7\tta\t小雨\t125\t1\ttrue\t一二三四五六七八九十一二三四五六\t",
            "1002\t2002\t3002\t7\ttb\t阿杰\t60\t2\tfalse\t一二三四五六七八九十一二三四五\t",
            "1003\t2003\t3003\t7\ttc\t木木\t59\t0\tfalse\t\t",
            "1004\t2004\t3004\t7\ttd\t小白\t0\t\tfalse\t\t")).setup();
    private final HomeActivity activity = start.get();
    private final ListView list = activity.findViewById(R.id.lv_live_notice);
    private final HomeLiveNoticeAdapter adapter = (HomeLiveNoticeAdapter) list.getAdapter();

    @After
    public void tearDown() {
        // Pausing clears the dialog front and destroying unbinds the controller, so no state
        // carries into the next test.
        start.pause().stop().destroy();
    }

    private View view(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void startShowsLocationControlAndNotices() {
        // Idling the main looper lays out the list rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开播提醒(4)", activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.tv_live_location).isShown());
        assertEquals(4, list.getChildCount());
        assertEquals("小雨", text(list.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void rowsShowNoticeFieldsAndReportExposureOncePerPosition() {
        shadowOf(Looper.getMainLooper()).idle();
        ImageView portrait = (ImageView) view(0, R.id.iv_portrait_headIcon);
        assertEquals(com.yymobilecore.R.drawable.default_portrait, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, view(0, R.id.iv_love).getVisibility());
        assertEquals(View.GONE, view(1, R.id.iv_love).getVisibility());
        // Minutes split into hours once they reach 60: 125 shows as 2 h 5 min, 60 as 1 h 0 min,
        // and 59 stays minutes only.
        String[] times = {"开播2小时5分钟", "开播1小时0分钟", "开播59分钟", "开播0分钟"};
        // A 16-character description is cut to 15 plus an ellipsis, a 15-character one is shown
        // whole, and an empty one gets a default line.
        String[] descs = {"一二三四五六七八九十一二三四五...", "一二三四五六七八九十一二三四五", "我在YY直播等你...", "我在YY直播等你..."};
        // Badge "1" and badge "2" each pick their own drawable; "0" and empty hide the badge.
        int[] badges = {com.yymobilecore.R.drawable.common_portrait_auth_v_1, com.yymobilecore.R.drawable.common_portrait_auth_v_10, 0, 0};
        for (int row = 0; row < 4; row++) {
            assertEquals(times[row], text(list.getChildAt(row), R.id.tv_live_time));
            assertEquals(descs[row], text(list.getChildAt(row), R.id.tv_desclive_name));
            View badge = view(row, R.id.iv_portrait_authVIcon);
            assertEquals(badges[row] == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (badges[row] != 0) {
                assertEquals(badges[row], shadowOf(badge.getBackground()).getCreatedFromResId());
            }
        }
        // Building row 0 again must not log a fifth exposure, because exposure is counted once per
        // position.
        adapter.getView(0, null, list);
        assertEquals(4, logs("HiidoStatistic").split("event=50010/0003").length - 1);
        assertTrue(logs("HiidoStatistic").contains("property={key1=2001_1001_1_ta}"));
        // Position 9 lies past the four rows, yet it returns the last notice.
        assertEquals(1004, adapter.getItemId(9));
        assertEquals("小白", adapter.getItem(9).stageName);
    }

    @Test
    public void tapCallsHostThenJoinsChannel() {
        final int[] clicks = {0};
        HomeLiveNoticeAdapter own = new HomeLiveNoticeAdapter(activity, new HomeLiveNoticeAdapter.OnClickCallBack() {
            public void cancelFollow(int pos) {
            }

            public void itemClick() {
                clicks[0]++;
            }
        });
        // A second adapter over the same notices, whose callback counts itemClick calls.
        own.setData(adapter.mSubscripInfo);
        own.getView(1, null, list).performClick();
        assertEquals(1, clicks[0]);
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yymobile.core.live.JOIN_CHANNEL", join.getAction());
        // The second notice's ids become the join extras, with src fixed at "4".
        assertEquals(List.of(2002L, 3002L, 1002L, 7L, "tb", "4"),
                Stream.of("sid", "ssid", "anchorUid", "templateId", "token", "src").map(join.getExtras()::get).toList());
        // The click statistic carries sid, uid, badge and token as key1 to key4.
        assertTrue(logs("HiidoStatistic").contains("event=50010/0002 property={key1=2002, key2=1002, key3=2, key4=tb}"));
    }

    @Test
    public void longPressUnfollowsAfterConfirm() {
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel is tried first, then confirm; only the confirmed pass removes the row and
        // unsubscribes.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            list.getChildAt(1).performLongClick();
            assertArrayEquals(new String[] {"取消关注"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确认不再关注吗？", shadowOf(confirm).getMessage().toString());
            confirm.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The removal shifts the third notice to index 1 and drops the title count to 3, and
        // exactly one unSubscribe is logged.
        assertEquals(3, adapter.getCount());
        assertEquals("木木", adapter.getItem(1).stageName);
        assertEquals("开播提醒(3)", activity.getTitle().toString());
        assertEquals("[unSubscribe uid=1002]", logs("SubscribeCore"));
    }
}
