/*
 * Stores and queries chat messages through greenDAO and turns stored rows into ChatItemBean
 * objects. Every load method sorts by the Time column. Each query starts from a fresh builder
 * obtained through getQueryBuilder, so conditions from one call never carry into another. Rows are
 * split by the UserType column: loadSent selects the value 2 and loadReceived selects 1.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.bean.ChatItemBean;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.dao.ChatDao;
import cn.ixlevex.tea.dao.entity.ChatMessage;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatDaoUtil {

  public static List<ChatMessage> loadAll() {
    return getQueryBuilder().orderAsc(ChatDao.Properties.Time)
        .list();
  }

  /**
   * Newest first: sorting descending before the limit keeps the most recent rows. For example,
   * number 20 over 50 stored rows returns the 20 with the largest Time, with the latest at index
   * 0.
   */
  public static List<ChatMessage> loadLatest(int number) {
    return getQueryBuilder().orderDesc(ChatDao.Properties.Time)
        .limit(number)
        .list();
  }

  public static List<ChatMessage> loadSent() {
    return getQueryBuilder().where(ChatDao.Properties.UserType.eq(2))
        .orderAsc(ChatDao.Properties.Time)
        .list();
  }

  public static List<ChatMessage> loadReceived() {
    return getQueryBuilder().where(ChatDao.Properties.UserType.eq(1))
        .orderAsc(ChatDao.Properties.Time)
        .list();
  }

  /**
   * Inclusive lower bound, so a message whose Time equals the argument is returned.
   */
  public static List<ChatMessage> loadFrom(long time) {
    QueryBuilder<ChatMessage> queryBuilder = getQueryBuilder();
    return queryBuilder.where(ChatDao.Properties.Time.ge(time))
        .orderAsc(ChatDao.Properties.Time)
        .list();
  }

  public static void insert(ChatMessage message) {
    getDao().insert(message);
  }

  /**
   * Deletes rows with Time less than or equal to the argument in one SQL DELETE. Entities already
   * loaded stay in the session's identity scope because they are not detached.
   */
  public static void deleteBefore(long time) {
    getQueryBuilder().where(ChatDao.Properties.Time.le(time))
        .buildDelete()
        .executeDeleteWithoutDetachingEntities();
  }

  public static void deleteAll() {
    getDao().deleteAll();
  }

  public static ChatDao getDao() {
    return JewelleryApp.getDaoSession()
        .getChatDao();
  }

  /**
   * Returns a new builder on each call. Callers chain where and order clauses onto it, so one
   * builder should not be shared between queries.
   */
  public static QueryBuilder<ChatMessage> getQueryBuilder() {
    return getDao().queryBuilder();
  }

  /**
   * Maps each message to a ChatItemBean, keeping input order. Null input gives an empty list
   * rather than null. The goods JSON is parsed by Gson into GoodsInfo, and a null JSON string
   * yields null goods.
   */
  public static List<ChatItemBean> toChatItems(List<ChatMessage> messages) {
    List<ChatItemBean> chatItemBeans = new ArrayList<>();
    if (messages != null) {
      for (ChatMessage message : messages) {
        ChatItemBean chatItemBean = new ChatItemBean();
        chatItemBean.setGoods(new Gson().fromJson(message.getGoodsJson(), GoodsInfo.class));
        chatItemBean.setImage(message.getImage());
        chatItemBean.setText(message.getText());
        chatItemBean.setMsgType(message.getMsgType());
        chatItemBean.setUserType(message.getUserType());
        chatItemBean.setTime(message.getTime());
        chatItemBeans.add(chatItemBean);
      }
    }
    return chatItemBeans;
  }
}
