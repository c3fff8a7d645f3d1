/*
 * Store for official messages on top of the MessageOfficial greenDAO table, implementing
 * EntityStore. getInstance lazily builds one shared object, and MessageManager takes it at
 * construction. loadAll orders rows by Time descending. save replaces a row with an equal key, and
 * saveAll replaces the whole batch inside one transaction.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.MessageOfficialDao;
import cn.ixlevex.tea.dao.entity.MessageOfficial;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageOfficialStore implements EntityStore<MessageOfficial> {

  private static MessageOfficialStore instance;

  /**
   * Package-private accessor; the instance is built on the first call only.
   */
  static MessageOfficialStore getInstance() {
    if (instance == null) {
      instance = new MessageOfficialStore();
    }
    return instance;
  }

  @Override
  public List<MessageOfficial> loadAll() {
    return getQueryBuilder().orderDesc(MessageOfficialDao.Properties.Time)
        .list();
  }

  @Override
  public void save(MessageOfficial entity) {
    getDao().insertOrReplace(entity);
  }

  @Override
  public void saveAll(List<MessageOfficial> entities) {
    getDao().insertOrReplaceInTx(entities);
  }

  @Override
  public void deleteAll() {
    getDao().deleteAll();
  }

  private QueryBuilder<MessageOfficial> getQueryBuilder() {
    return getDao().queryBuilder();
  }

  private MessageOfficialDao getDao() {
    return JewelleryApp.getDaoSession()
        .getMessageOfficialDao();
  }
}
