/*
 * Holds string constants that other code reads to configure third-party SDKs for analytics, social
 * login and sharing, customer service chat, ads and crash reporting, grouped under short comments;
 * it has no methods or state.
 */
package cn.ixlevex.tea.utils;

public class AppKeys {

    /**
     * 友盟常量
     */
    public static final String umengAppKey = "YOUR_UMENG_APP_KEY";

    /**
     * 微信常量
     */
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String wechatMiniProgramId = "YOUR_WECHAT_MINI_PROGRAM_ID";

    /**
     * 腾讯常量
     */
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String qqAppKey = "YOUR_QQ_APP_KEY";

    /**
     * 分享官方网站
     */
    public static final String shareSdkUrl = "http://www.sharesdk.cn";

    /**
     * 客服常量
     */
    public static final String customerServiceImKey = "YOUR_CUSTOMER_SERVICE_APP_KEY";
    public static final String customerServiceTenantId = "YOUR_CUSTOMER_SERVICE_TENANT_ID";
    public static final String customerServiceImId = "YOUR_CUSTOMER_SERVICE_IM_ID";

    /**
     * 广告SDK常量
     */
    public static final String quadsSdkKey = "YOUR_QUADS_SDK_KEY";

    /**
     * Stands outside the group comments, after the ad SDK constant.
     */
    public static final String crashReportAppId = "YOUR_CRASH_REPORT_APP_ID";

    /**
     * 友盟分享
     */

    // 微博分享
    public static final String otherAppId = "YOUR_WEIBO_APP_ID";
    /**
     * As public static final Strings, these constants are inlined into the code that reads them,
     * so a changed value only takes effect once that code is rebuilt.
     */
    public static final String otherAppSecret = "YOUR_WEIBO_APP_SECRET";
}
