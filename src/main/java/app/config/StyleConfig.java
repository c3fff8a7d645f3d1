package app.config;

import cn.ixlevex.tea.R;

/**
 * 自定义控件的属性数组，定义在 res/values/attrs_views.xml
 */
public final class StyleConfig {

    public static final class Styleable {

        /**
         * 下标：0 评论内容，1 点赞数，2 是否已点赞，3 时间，4 头像地址，5 昵称
         */
        public static final int[] DiscusItemView = R.styleable.DiscusItemView;
    }
}
