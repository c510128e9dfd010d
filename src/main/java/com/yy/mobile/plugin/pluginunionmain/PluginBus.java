/*
 * An enum singleton that holds the one RxBus shared by everything that posts and subscribes.
 */
package com.yy.mobile.plugin.pluginunionmain;

import com.yy.mobile.RxBus;

public enum PluginBus {
    INSTANCE;

    private final RxBus mBus = new RxBus();

    public RxBus get() {
        return mBus;
    }
}
