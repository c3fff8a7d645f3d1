/*
 * Persists search history entries through greenDAO, grouped by an integer Type so each type keeps
 * its own list. Besides whole-table operations, it filters by Type alone or by Type plus Key. The
 * list variants run in one transaction. deleteByType first loads the matching rows and then
 * deletes exactly those entities.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.SearchKeysDao;
import cn.ixlevex.tea.dao.entity.SearchHistory;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchKeysUtil {

  public static List<SearchHistory> loadAll() {
    return getDao().loadAll();
  }

  /**
   * Replaces a row with the same key instead of failing.
   */
  public static void save(SearchHistory data) {
    getDao().insertOrReplace(data);
  }

  public static void delete(SearchHistory data) {
    getDao().delete(data);
  }

  public static void deleteAll() {
    getDao().deleteAll();
  }

  public static void deleteList(List<SearchHistory> list) {
    getDao().deleteInTx(list);
  }

  public static void updateList(List<SearchHistory> list) {
    getDao().updateInTx(list);
  }

  public static List<SearchHistory> loadByType(int type) {
    return getQueryBuilder().where(SearchKeysDao.Properties.Type.eq(type))
        .list();
  }

  /**
   * Both conditions must hold. An empty list means the term is not yet stored under that type.
   */
  public static List<SearchHistory> loadByTypeAndKey(int type, String key) {
    QueryBuilder<SearchHistory> queryBuilder = getQueryBuilder();
    return queryBuilder.where(queryBuilder.and(SearchKeysDao.Properties.Type.eq(type), SearchKeysDao.Properties.Key.eq(key)))
        .list();
  }

  /**
   * Rows of other types are left untouched. An empty match still runs an empty transaction.
   */
  public static void deleteByType(int type) {
    List<SearchHistory> list = loadByType(type);
    getDao().deleteInTx(list);
  }

  public static QueryBuilder<SearchHistory> getQueryBuilder() {
    return getDao().queryBuilder();
  }

  public static SearchKeysDao getDao() {
    return JewelleryApp.getDaoSession()
        .getSearchKeysDao();
  }
}
