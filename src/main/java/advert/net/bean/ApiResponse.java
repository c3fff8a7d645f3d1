/*
 * Generic ad-service response envelope with code, message and data; it exposes only getters.
 */
package advert.net.bean;

/** 广告接口的返回 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
