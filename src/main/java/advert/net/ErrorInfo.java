/*
 * Holds an ad-service error code and builds a message text containing it.
 */
package advert.net;

/**
 * 广告接口返回的错误码及其说明
 */
public class ErrorInfo {
    private final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return "广告服务返回错误：code=" + code;
    }
}
