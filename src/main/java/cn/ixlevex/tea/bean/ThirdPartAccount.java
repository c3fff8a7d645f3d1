/*
 * Keeps only the screen name from a third-party account's raw profile data.
 */
package cn.ixlevex.tea.bean;

/** 第三方账号的原始资料 */
public class ThirdPartAccount {
    private String screen_name;

    public String getScreen_name() { return screen_name; }
}
