package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.RelationshipChatUserDao;
import cn.ixlevex.tea.dao.entity.ChatRelationship;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RelationshipChatUserUtil {

  public static List<RelationshipChatUser> loadAll() {
    return getQueryBuilder().list();
  }

  public static List<RelationshipChatUser> loadActive() {
    return getQueryBuilder().where(RelationshipChatUserDao.Properties.Status.eq(1))
        .list();
  }

  public static RelationshipChatUser load(long id) {
    return getDao().load(id);
  }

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

  public static void markUpdated(Long chatId) {
    RelationshipChatUser user = load(chatId);
    user.setReadTime(System.currentTimeMillis());
    update(user);
  }

  public static boolean hasUnread() {
    List<RelationshipChatUser> list = getQueryBuilder().where(RelationshipChatUserDao.Properties.Status.eq(1))
        .list();
    if (list != null) {
      for (RelationshipChatUser chatUser : list) {
        ChatRelationship chat = ChatRelationshipUtil.loadLatestByChatId(chatUser.getUserId());
        if (chat != null && chatUser.getReadTime() < chat.getLastTime()) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean hasUnreadFor(Long chatId) {
    RelationshipChatUser user = load(chatId);
    ChatRelationship chat = ChatRelationshipUtil.loadLatestByChatId(user.getUserId());
    return chat != null && user.getReadTime() < chat.getLastTime();
  }

  // Counts messages newer than each user's last read time
  public static long countUnread() {
    List<RelationshipChatUser> list = loadActive();
    long count = 0L;
    if (list != null) {
      for (RelationshipChatUser chatUser : list) {
        QueryBuilder<ChatRelationship> queryBuilder = ChatRelationshipUtil.getQueryBuilder();
        count += queryBuilder.where(queryBuilder.and(RelationshipChatUserDao.Properties.Time.gt(chatUser.getReadTime()),
                RelationshipChatUserDao.Properties.UserId.eq(chatUser.getUserId())))
            .count();
      }
    }
    return count;
  }

  public static long countUnreadFor(Long chatId) {
    RelationshipChatUser user = load(chatId);
    QueryBuilder<ChatRelationship> queryBuilder = ChatRelationshipUtil.getQueryBuilder();
    return queryBuilder.where(queryBuilder.and(RelationshipChatUserDao.Properties.Time.gt(user.getReadTime()),
            RelationshipChatUserDao.Properties.UserId.eq(chatId)))
        .count();
  }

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
