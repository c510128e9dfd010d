package com.yy.mobile.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.nio.file.*;
import java.util.*;

/**
 * The start command: launches HomeActivity under Robolectric, the app's host here, with the
 * notices of the tab-separated file named by -Dnotices, and prints the texts on screen, row by
 * row. Surefire does not pick it by default: mvn -q test -Dtest=StartApp -Dnotices=notices.tsv
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Columns: liveId sid ssid templateId token stageName liveTime anchorAuthV isLove liveDesc thumb. */
    static Intent intent(String... lines) {
        ArrayList<SubscriptionInfo> notices = new ArrayList<>();
        for (String line : lines) {
            String[] f = line.split("\t", -1);
            SubscriptionInfo info = new SubscriptionInfo();
            info.liveId = Long.parseLong(f[0]);
            info.sid = Long.parseLong(f[1]);
            info.ssid = Long.parseLong(f[2]);
            info.templateId = Long.parseLong(f[3]);
            info.token = f[4];
            info.stageName = f[5];
            info.liveTime = Integer.parseInt(f[6]);
            info.anchorAuthV = f[7];
            info.isLove = Boolean.parseBoolean(f[8]);
            info.liveDesc = f[9];
            info.thumb = f[10];
            notices.add(info);
        }
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_NOTICES, notices);
    }

    /** The texts, and the names of the pictures, that show in view. */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return " | " + ((TextView) view).getText();
        }
        if (view instanceof ImageView) {
            return " [" + view.getResources().getResourceEntryName(view.getId()) + "]";
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += shown(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("notices", "notices.tsv")));
        lines.removeIf(String::isBlank);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent(lines.toArray(new String[0]))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("title: " + activity.getTitle());
        System.out.println("location:" + shown(activity.findViewById(R.id.live_location_controller)));
        ListView list = activity.findViewById(R.id.lv_live_notice);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + (i + 1) + ":" + shown(list.getChildAt(i)));
        }
    }
}
