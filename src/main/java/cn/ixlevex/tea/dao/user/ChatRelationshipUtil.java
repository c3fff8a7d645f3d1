/*
 * Data access for ChatMessage2 rows, where the UserId column holds the id of the conversation a
 * message belongs to. Lookups filter on that column and sort by Time. The update helpers load a
 * row by primary key, change one field and write the whole row back through update. All access
 * goes through the DAO from the application's shared session.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.ChatRelationshipDao;
import cn.ixlevex.tea.dao.entity.ChatMessage2;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChatRelationshipUtil {

  public static List<ChatMessage2> loadByChatId(long chatId) {
    return getQueryBuilder().where(ChatRelationshipDao.Properties.UserId.eq(chatId))
        .orderAsc(ChatRelationshipDao.Properties.Time)
        .list();
  }

  /**
   * Returns one row per distinct UserId, with the groups ordered by Time descending. The raw
   * condition produces WHERE 1 GROUP BY followed by the column name, and the builder's ORDER BY
   * clause is appended after it.
   */
  public static List<ChatMessage2> loadGroupedByChat() {
    // "1" keeps the WHERE clause valid so that GROUP BY can be appended to it
    return getQueryBuilder().where(new WhereCondition.StringCondition(
            "1" + " GROUP BY " + ChatRelationshipDao.Properties.UserId.columnName))
        .orderDesc(ChatRelationshipDao.Properties.Time)
        .list();
  }

  /**
   * Gets the newest message of one conversation by sorting Time descending with limit 1. Returns
   * null when the conversation has no messages.
   */
  public static ChatMessage2 loadLatestByChatId(long chatId) {
    List<ChatMessage2> list = getQueryBuilder().where(ChatRelationshipDao.Properties.UserId.eq(chatId))
        .orderDesc(ChatRelationshipDao.Properties.Time)
        .limit(1)
        .list();
    if (list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  public static ChatMessage2 loadById(Long id) {
    return getDao().load(id);
  }

  /**
   * Returns the row id greenDAO assigns on insert. insertOrReplace below instead overwrites an
   * existing row with the same key.
   */
  public static Long insert(ChatMessage2 message) {
    return getDao().insert(message);
  }

  public static Long insertOrReplace(ChatMessage2 message) {
    return getDao().insertOrReplace(message);
  }

  public static void insertOrReplaceAll(List<ChatMessage2> messages) {
    // Runs every insert or replacement in a single transaction.
    getDao().insertOrReplaceInTx(messages);
  }

  public static void update(ChatMessage2 message) {
    getDao().update(message);
  }

  /**
   * Expects a stored row for id. The field is set on the loaded entity and the entire row is
   * rewritten; updateAmount follows the same load, modify, update order.
   */
  public static void updateSendSuccess(Long id, boolean sendSuccess) {
    ChatMessage2 message = getDao().load(id);
    message.setSendSuccess(sendSuccess);
    ChatRelationshipUtil.update(message);
  }

  public static void updateAmount(Long id, float amount) {
    ChatMessage2 message = getDao().load(id);
    message.setAmount(amount);
    ChatRelationshipUtil.update(message);
  }

  public static void deleteAll() {
    getDao().deleteAll();
  }

  /**
   * Loads the conversation's messages first, then deletes exactly those entities in one
   * transaction.
   */
  public static void deleteByChatId(long chatId) {
    List<ChatMessage2> messages = loadByChatId(chatId);
    getDao().deleteInTx(messages);
  }

  public static ChatRelationshipDao getDao() {
    return JewelleryApp.getDaoSession()
        .getChatRelationshipDao();
  }

  public static QueryBuilder<ChatMessage2> getQueryBuilder() {
    return getDao().queryBuilder();
  }
}
