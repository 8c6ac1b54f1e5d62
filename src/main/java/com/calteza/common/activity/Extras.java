/*
 * Intent extra keys and values shared by the launchers and UIController: the keys name the page
 * title, the fragment class to show and its fragment tag, and the layout-type key comes with three
 * int values for the page layout kinds.
 */
package com.calteza.common.activity;

import androidx.annotation.Keep;

@Keep
public class Extras {
    /**
     * 页面布局类型
     */
    public static final String KEY_LAYOUT_TYPE = "com.calteza.intent.extra.LAYOUT_TYPE";
    /**
     * 普通内容布局
     */
    public static final int VALUE_LAYOUT_TYPE_CONTENT = 0;
    /**
     * 支持嵌套滑动的布局
     */
    public static final int VALUE_LAYOUT_TYPE_NESTED = 1;
    /**
     * RecyclerView
     */
    public static final int VALUE_LAYOUT_TYPE_RECYCLER = 2;

    /**
     * 标题
     */
    public static final String KEY_TITLE = "com.calteza.intent.extra.TITLE";

    /**
     * fragment Class Name
     */
    public static final String KEY_NAME = "com.calteza.intent.extra.NAME";

    /**
     * fragment Tag
     */
    public static final String KEY_TAG = "com.calteza.intent.extra.TAG";
}
