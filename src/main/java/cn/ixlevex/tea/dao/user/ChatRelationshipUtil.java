package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.ChatRelationshipDao;
import cn.ixlevex.tea.dao.entity.ChatRelationship;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChatRelationshipUtil {

  public static List<ChatRelationship> loadByChatId(long chatId) {
    return getQueryBuilder().where(ChatRelationshipDao.Properties.UserId.eq(chatId))
        .orderAsc(ChatRelationshipDao.Properties.Time)
        .list();
  }

  public static List<ChatRelationship> loadGroupedByChat() {
    // "1" keeps the WHERE clause valid so that GROUP BY can be appended to it
    return getQueryBuilder().where(new WhereCondition.StringCondition(
            "1" + " GROUP BY " + ChatRelationshipDao.Properties.UserId.columnName))
        .orderDesc(ChatRelationshipDao.Properties.Time)
        .list();
  }

  public static ChatRelationship loadLatestByChatId(long chatId) {
    List<ChatRelationship> list = getQueryBuilder().where(ChatRelationshipDao.Properties.UserId.eq(chatId))
        .orderDesc(ChatRelationshipDao.Properties.Time)
        .limit(1)
        .list();
    if (list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  public static ChatRelationship load(Long id) {
    return getDao().load(id);
  }

  public static Long insertOrReplace(ChatRelationship relationship) {
    return getDao().insertOrReplace(relationship);
  }

  public static void insertOrReplaceAll(List<ChatRelationship> relationships) {
    getDao().insertOrReplaceInTx(relationships);
  }

  public static void update(ChatRelationship relationship) {
    getDao().update(relationship);
  }

  public static void updateFlag(Long id, boolean flagged) {
    ChatRelationship relationship = getDao().load(id);
    relationship.setFlagged(flagged);
    ChatRelationshipUtil.update(relationship);
  }

  public static void updateRating(Long id, float rating) {
    ChatRelationship relationship = getDao().load(id);
    relationship.setRating(rating);
    ChatRelationshipUtil.update(relationship);
  }

  public static void deleteAll() {
    getDao().deleteAll();
  }

  public static void deleteByChatId(long chatId) {
    List<ChatRelationship> relationships = loadByChatId(chatId);
    getDao().deleteInTx(relationships);
  }

  public static ChatRelationshipDao getDao() {
    return JewelleryApp.getDaoSession()
        .getChatRelationshipDao();
  }

  public static QueryBuilder<ChatRelationship> getQueryBuilder() {
    return getDao().queryBuilder();
  }
}
