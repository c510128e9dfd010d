/*
 * Single callback taking a TopicDetailFragment banner holder for a title refresh.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.home.navto.TopicDetailFragment;

public interface IRefreshTitle {

    public void refreshTitle(TopicDetailFragment.FeatureBannerHolder holder);
}
