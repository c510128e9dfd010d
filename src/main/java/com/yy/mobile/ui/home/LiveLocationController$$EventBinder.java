/*
 * Wires LiveLocationController to the plugin bus. bindEvent subscribes the shared consumer to the
 * province-list request and update events. pluginEventConsume then routes each arriving event to
 * the matching handler on the target while bound.
 */
package com.yy.mobile.ui.home;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ISocialCoreClient_onRequestPrvList_EventArgs;
import com.yy.mobile.plugin.main.events.ISocialCoreClient_onUpdateProvList_EventArgs;

public class LiveLocationController$$EventBinder extends EventProxy<LiveLocationController>  {

	public void pluginEventConsume(final Object object) {
		// Events are dropped unless the invoke flag is set, which bindEvent does.
		if (invoke.get()) {
			if(object instanceof ISocialCoreClient_onRequestPrvList_EventArgs) {
				target.onRequestPrvList(((ISocialCoreClient_onRequestPrvList_EventArgs)object));
			}
			if(object instanceof ISocialCoreClient_onUpdateProvList_EventArgs) {
				target.onUpdateProvList(((ISocialCoreClient_onUpdateProvList_EventArgs)object));
			}
		}
	}
		
	@Override
	public void bindEvent(LiveLocationController target) {
		// compareAndSet lets only the call that flips the flag from false to true register, so
		// repeated binds do nothing. Each subscription is kept in mSniperDisposableList and is
		// made only if the named bus exists and is an RxBus.
		if(invoke.compareAndSet(false, true)) {
			this.target = target;
			if(EventApi.getPluginBus("plugin_pluginunionmain")!=null&&EventApi.getPluginBus("plugin_pluginunionmain") instanceof RxBus){
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionmain"))
					.register(ISocialCoreClient_onRequestPrvList_EventArgs.class,true,true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionmain")!=null&&EventApi.getPluginBus("plugin_pluginunionmain") instanceof RxBus){
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionmain"))
					.register(ISocialCoreClient_onUpdateProvList_EventArgs.class,true,true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
