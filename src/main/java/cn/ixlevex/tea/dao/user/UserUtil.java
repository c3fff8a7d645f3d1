/*
 * Keeps the logged-in user as a row of the user table and treats the first row returned by loadAll
 * as the current user. saveLogin copies a login response onto that row, or inserts a new row when
 * none exists. The many accessors all resolve through getCurrentUser or getCurrentToken, so they
 * return null when no user is stored.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.bean.LoginInfo;
import cn.ixlevex.tea.dao.UserDao;
import cn.ixlevex.tea.dao.entity.UserInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserUtil {

  /**
   * Matches only ASCII digits. Because of the star, it also matches the empty string.
   */
  private static Pattern digitsPattern = Pattern.compile("[0-9]*");

  /**
   * Allows at most one dot, then requires every remaining character to be a digit. "12.5" gives
   * true; "1.2.3" splits into three parts and gives false; "1a" gives false; an empty string
   * passes.
   */
  private static boolean isDecimalNumber(String idStr) {
    String[] s = idStr.split("\\.");
    if (s.length > 2) {
      return false;
    }
    String tmp = idStr.replace(".", "");

    Matcher numPattern = digitsPattern.matcher(tmp);

    if (!numPattern.matches()) {
      return false;
    }
    return true;
  }

  public static void save(UserInfo user) {
    getDao().insert(user);
  }

  public static void update(UserInfo user) {
    getDao().update(user);
  }

  /**
   * Requires loginInfo.getUser() to be non-null, since every field is read before branching. For
   * an existing row, fields are overwritten in place and status, remark and id are set to -1, null
   * and -1. Otherwise a new row is inserted with a null first argument and the same values.
   */
  public static void saveLogin(LoginInfo loginInfo) {
    UserInfo user = getCurrentUser();

    LoginInfo.UserBean userBean = loginInfo.getUser();
    String token = loginInfo.getToken();
    String email = userBean.getEmail();
    String headPortrait = userBean.getHeadPortrait();
    int userId = userBean.getId();
    String name = userBean.getName();
    String password = userBean.getPassword();
    String phone = userBean.getPhone();
    String createTime = userBean.getCreateTime();
    String editTime = userBean.getEditTime();

    if (user != null) {
      user.setToken(token);
      user.setEmail(email);
      user.setHeadPortrait(headPortrait);
      user.setUserId(userId);
      user.setName(name);
      user.setPassword(password);
      user.setPhone(phone);
      user.setCreateTime(createTime);
      user.setEditTime(editTime);

      user.setStatus(-1);
      user.setRemark(null);
      user.setId(-1L);
      update(user);
    } else {
      save(new UserInfo(null, token, email, headPortrait, userId, name, password, phone, createTime, editTime, -1,
          null, -1L));
    }
  }

  public static String getCurrentToken() {
    UserInfo userInfo = getCurrentUser();
    // Null when no user row exists.
    return userInfo == null ? null : userInfo.getToken();
  }

  /**
   * No ORDER BY is applied, so with several rows the first in storage order is used.
   */
  public static UserInfo getCurrentUser() {
    List<UserInfo> userList = getDao().loadAll();
    if (userList != null && !userList.isEmpty()) {
      return userList.get(0);
    }
    return null;
  }

  /**
   * getToken and getUserToken return the same value as getCurrentToken.
   */
  public static String getToken() {
    return getCurrentToken();
  }

  public static String getUserToken() {
    return getCurrentToken();
  }

  public static String getEncryptionKey() {
    return getCurrentToken();
  }

  /**
   * getUser, getUserInfo and getInstance each return the current user row, or null.
   */
  public static UserInfo getUser() {
    return getCurrentUser();
  }

  public static UserInfo getUserInfo() {
    return getCurrentUser();
  }

  public static UserInfo getInstance() {
    return getCurrentUser();
  }

  public static String getUserId() {
    return getCurrentToken();
  }

  public static void saveLoginInfo(LoginInfo loginInfo) {
    saveLogin(loginInfo);
  }

  public static void updateUser(UserInfo user) {
    update(user);
  }

  public static void updateUserInfo(UserInfo user) {
    update(user);
  }

  /**
   * Uses update, not insert, so the user row must already be stored.
   */
  public static void saveUser(UserInfo user) {
    update(user);
  }

  /**
   * Clears the table; after this, getCurrentUser and every token accessor return null.
   */
  public static void deleteAll() {
    getDao().deleteAll();
  }

  public static UserDao getDao() {
    return JewelleryApp.getDaoSession()
        .getUserDao();
  }

  public static QueryBuilder<UserInfo> getQueryBuilder() {
    return getDao().queryBuilder();
  }
}
