/*
 * Store for deal messages backed by the MessageDeal greenDAO table, implementing EntityStore. One
 * lazily created instance is handed out by the package-private getInstance, which MessageManager
 * holds. loadAll returns rows newest first by Time. save and saveAll overwrite rows with matching
 * keys, and saveAll does so in one transaction.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.MessageDealDao;
import cn.ixlevex.tea.dao.entity.MessageDeal;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageDealStore implements EntityStore<MessageDeal> {

  private static MessageDealStore instance;

  /**
   * Package-private, so only code in this package can obtain the instance. The first call creates
   * it and later calls return the same object.
   */
  static MessageDealStore getInstance() {
    if (instance == null) {
      instance = new MessageDealStore();
    }
    return instance;
  }

  @Override
  public List<MessageDeal> loadAll() {
    return getQueryBuilder().orderDesc(MessageDealDao.Properties.Time)
        .list();
  }

  @Override
  public void save(MessageDeal entity) {
    getDao().insertOrReplace(entity);
  }

  @Override
  public void saveAll(List<MessageDeal> entities) {
    getDao().insertOrReplaceInTx(entities);
  }

  @Override
  public void deleteAll() {
    getDao().deleteAll();
  }

  private QueryBuilder<MessageDeal> getQueryBuilder() {
    return getDao().queryBuilder();
  }

  private MessageDealDao getDao() {
    return JewelleryApp.getDaoSession()
        .getMessageDealDao();
  }
}
