/*
 * Holds a login response: the token string plus a nested user record with id, profile fields and
 * timestamps, all filled by Gson from matching key names.
 */
package cn.ixlevex.tea.bean;

/** 登录结果 */
public class LoginInfo {
    private String token;
    private UserBean user;

    public String getToken() { return token; }
    public UserBean getUser() { return user; }

    /**
     * createTime and editTime stay as strings; no date parsing happens here, and an absent id
     * reads as 0.
     */
    public static class UserBean {
        private int id;
        private String name;
        private String headPortrait;
        private String email;
        private String phone;
        private String password;
        private String createTime;
        private String editTime;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getPassword() { return password; }
        public String getCreateTime() { return createTime; }
        public String getEditTime() { return editTime; }
    }
}
