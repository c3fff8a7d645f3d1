/*
 * Holds one token string from a response; it can only be read.
 */
package cn.ixlevex.tea.bean;

/** 跨域 token */
public class CorsBean {
    private String token;

    public String getToken() { return token; }
}
