/*
 * Holds the login pair for the IM account: password at the top level and the account name nested
 * in user.
 */
package cn.ixlevex.tea.bean;

/** 客服 IM 账号 */
public class IMInfo {
    private String password;
    private UserBean user;

    public String getPassword() { return password; }
    public UserBean getUser() { return user; }

    public static class UserBean {
        private String name;

        public String getName() { return name; }
    }
}
