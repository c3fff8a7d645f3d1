/*
 * Manages per-conversation user records and works out unread state by comparing each record's
 * ReadTime with message times in the ChatRelationship table. Records are looked up by primary key.
 * A Status of 1 marks a record as active, and only active records count in hasUnread and
 * countUnread. markRead moves the read point forward by stamping the current time, so any message
 * with a later Time counts as unread.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.ChatRelationshipDao;
import cn.ixlevex.tea.dao.RelationshipChatUserDao;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RelationshipChatUserUtil {

  public static List<RelationshipChatUser> loadAll() {
    return getQueryBuilder().list();
  }

  /**
   * Active records are those whose Status equals 1.
   */
  public static List<RelationshipChatUser> loadActive() {
    return getQueryBuilder().where(RelationshipChatUserDao.Properties.Status.eq(1))
        .list();
  }

  public static RelationshipChatUser load(long id) {
    return getDao().load(id);
  }

  /**
   * findById and loadByUserId both look up by primary key, the same as load.
   */
  public static RelationshipChatUser findById(long id) {
    return load(id);
  }

  public static RelationshipChatUser loadByUserId(long id) {
    return load(id);
  }

  /**
   * Returns false when no record exists for the key. Otherwise returns true only when Block is
   * exactly 1.
   */
  public static boolean isFlagged(long chatId) {
    RelationshipChatUser user = load(chatId);
    if (user == null) {
      return false;
    }
    return user.getBlock() == 1;
  }

  public static void update(RelationshipChatUser user) {
    getDao().update(user);
  }

  /**
   * Expects an existing record. Sets ReadTime to the current wall-clock milliseconds, so messages
   * at or before that moment stop counting as unread.
   */
  public static void markRead(Long chatId) {
    RelationshipChatUser user = load(chatId);
    user.setReadTime(System.currentTimeMillis());
    update(user);
  }

  /**
   * Stops at the first active record whose newest message is later than its ReadTime. For example,
   * ReadTime 1000 with a latest message at 1500 returns true, while a latest message at 1000 does
   * not.
   */
  public static boolean hasUnread() {
    List<RelationshipChatUser> list = getQueryBuilder().where(RelationshipChatUserDao.Properties.Status.eq(1))
        .list();
    if (list != null) {
      for (RelationshipChatUser chatUser : list) {
        ChatMessage2 chat = ChatRelationshipUtil.loadLatestByChatId(chatUser.getUserId());
        if (chat != null && chatUser.getReadTime() < chat.getTime()) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean hasUnreadFor(Long chatId) {
    RelationshipChatUser user = load(chatId);
    // The message lookup uses the record's UserId value, not the key passed in.
    ChatMessage2 chat = ChatRelationshipUtil.loadLatestByChatId(user.getUserId());
    return chat != null && user.getReadTime() < chat.getTime();
  }

  // Counts messages newer than each user's last read time
  public static long countUnread() {
    List<RelationshipChatUser> list = loadActive();
    long count = 0L;
    if (list != null) {
      for (RelationshipChatUser chatUser : list) {
        // A fresh builder is needed for each record because where adds to a builder's conditions.
        // Reusing one builder would combine conditions from earlier records.
        QueryBuilder<ChatMessage2> queryBuilder = ChatRelationshipUtil.getQueryBuilder();
        // Time must be strictly greater than ReadTime. With ReadTime 1000 and messages at 900,
        // 1000 and 1500, this record adds 1.
        count += queryBuilder.where(queryBuilder.and(ChatRelationshipDao.Properties.Time.gt(chatUser.getReadTime()),
                ChatRelationshipDao.Properties.UserId.eq(chatUser.getUserId())))
            .count();
      }
    }
    return count;
  }

  /**
   * Expects a record for chatId. ReadTime comes from that record, while messages are matched on
   * UserId equal to chatId itself.
   */
  public static long countUnreadFor(Long chatId) {
    RelationshipChatUser user = load(chatId);
    QueryBuilder<ChatMessage2> queryBuilder = ChatRelationshipUtil.getQueryBuilder();
    return queryBuilder.where(queryBuilder.and(ChatRelationshipDao.Properties.Time.gt(user.getReadTime()),
            ChatRelationshipDao.Properties.UserId.eq(chatId)))
        .count();
  }

  /**
   * Inserts the record, or overwrites the row with the same key.
   */
  public static void save(RelationshipChatUser user) {
    getDao().insertOrReplace(user);
  }

  public static void deleteById(long id) {
    getDao().deleteByKey(id);
  }

  public static RelationshipChatUserDao getDao() {
    return JewelleryApp.getDaoSession()
        .getRelationshipChatUserDao();
  }

  public static QueryBuilder<RelationshipChatUser> getQueryBuilder() {
    return getDao().queryBuilder();
  }
}
