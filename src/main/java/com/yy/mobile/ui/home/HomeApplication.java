/*
 * Runs at process start, before any activity is created. It registers the plugin bus under its
 * name and one core per interface, so that later getCore calls by interface find them.
 */
package com.yy.mobile.ui.home;

import android.app.Application;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.social.INearCore;
import com.yymobile.core.social.NearCore;
import com.yymobile.core.statistic.HiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeCore;

/**
 * Registers the plugin bus and the cores before any screen uses them.
 */
public class HomeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        EventApi.registerPluginBus("plugin_pluginunionmain", PluginBus.INSTANCE.get());
        // NearCore keeps the application context, which outlives every activity.
        ICoreManagerBase.registerCore(INearCore.class, new NearCore(this));
        ICoreManagerBase.registerCore(IHiidoStatisticCore.class, new HiidoStatisticCore());
        ICoreManagerBase.registerCore(ISubscribeCore.class, new SubscribeCore());
        // BaseActivity.onResume casts this core to DialogLinkManagerCore, so the registered object
        // must stay that class.
        ICoreManagerBase.registerCore(IDialogLinkManagerCore.class, new DialogLinkManagerCore());
    }
}
