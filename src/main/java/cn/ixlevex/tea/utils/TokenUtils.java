/*
 * Hands out one fixed app token string; all six getters return the same constant, so they are
 * interchangeable.
 */
package cn.ixlevex.tea.utils;

/**
 * 应用令牌：各接口请求头 api-token 的值，与登录用户无关（用户令牌见 UserUtil.getCurrentToken()）
 */
public class TokenUtils {

    /**
     * Changing this value changes what every getter in this class returns.
     */
    private static final String apiToken = "YOUR_API_TOKEN";

    public static String getToken() {
        return apiToken;
    }

    public static String getAppToken() {
        return apiToken;
    }

    public static String getAuthorization() {
        return apiToken;
    }

    public static String getHeaderToken() {
        return apiToken;
    }

    public static String getAccessToken() {
        return apiToken;
    }

    public static String getAuthToken() {
        return apiToken;
    }
}
