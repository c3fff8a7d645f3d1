/*
 * Store for logistics messages kept in the MessageLogistics greenDAO table, behind the EntityStore
 * contract. A single shared instance is created on the first getInstance call and reused after
 * that. Reads come back sorted by Time with the newest first. Saves replace rows that have the
 * same key, and the list variant runs in one transaction.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.MessageLogisticsDao;
import cn.ixlevex.tea.dao.entity.MessageLogistics;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageLogisticsStore implements EntityStore<MessageLogistics> {

  private static MessageLogisticsStore instance;

  /**
   * Only reachable inside this package; creates the instance on first use.
   */
  static MessageLogisticsStore getInstance() {
    if (instance == null) {
      instance = new MessageLogisticsStore();
    }
    return instance;
  }

  @Override
  public List<MessageLogistics> loadAll() {
    return getQueryBuilder().orderDesc(MessageLogisticsDao.Properties.Time)
        .list();
  }

  @Override
  public void save(MessageLogistics entity) {
    getDao().insertOrReplace(entity);
  }

  @Override
  public void saveAll(List<MessageLogistics> entities) {
    getDao().insertOrReplaceInTx(entities);
  }

  @Override
  public void deleteAll() {
    getDao().deleteAll();
  }

  private QueryBuilder<MessageLogistics> getQueryBuilder() {
    return getDao().queryBuilder();
  }

  private MessageLogisticsDao getDao() {
    return JewelleryApp.getDaoSession()
        .getMessageLogisticsDao();
  }
}
