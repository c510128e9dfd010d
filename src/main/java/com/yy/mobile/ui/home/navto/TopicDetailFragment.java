/*
 * Declares an empty class holding an empty static nested class.
 */
package com.yy.mobile.ui.home.navto;

public class TopicDetailFragment {
    public static class FeatureBannerHolder {
    }
}
