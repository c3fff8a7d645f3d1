/*
 * Keeps the shopping bag table and merges entries so that goods with the same GoodsId and
 * GoodsTitle share one row whose GoodsCount is the sum. addItem merges when adding and updateItem
 * merges when editing; both find candidates through loadByType, which filters on GoodsId. The
 * other methods are plain loads, ordered by AddTime where asked, and batch updates or deletes run
 * in one transaction.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.ShoppingBagDao;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ShoppingBagUtil {

  public static List<ShoppingBagItem> loadAll() {
    return getDao().loadAll();
  }

  public static List<ShoppingBagItem> loadAllAsc() {
    return getQueryBuilder().orderAsc(ShoppingBagDao.Properties.AddTime)
        .list();
  }

  public static List<ShoppingBagItem> loadAllDesc() {
    return getQueryBuilder().orderDesc(ShoppingBagDao.Properties.AddTime)
        .list();
  }

  /**
   * Filters on the GoodsId column.
   */
  public static List<ShoppingBagItem> loadByType(int goodsId) {
    return getQueryBuilder().where(ShoppingBagDao.Properties.GoodsId.eq(goodsId))
        .list();
  }

  public static ShoppingBagItem loadById(Long id) {
    return getDao().load(id);
  }

  public static void updateItems(ShoppingBagItem... items) {
    getDao().updateInTx(items);
  }

  // Merges the item into another entry with the same goods and title, if there is one
  public static void updateItem(ShoppingBagItem item) {
    // Nothing is written when the item's BagId has no stored row.
    Long itemId = item.getBagId();
    ShoppingBagItem bagItem = getDao().load(itemId);
    if (bagItem == null) {
      return;
    }
    List<ShoppingBagItem> sameTypeItems = loadByType(item.getGoodsId());
    for (ShoppingBagItem tmpItem : sameTypeItems) {
      // Skips the row being edited, so an item never merges with its own stored copy.
      boolean hasSameGoods = itemId.equals(tmpItem.getBagId());
      if (!hasSameGoods && item.getGoodsTitle()
          .equals(tmpItem.getGoodsTitle())) {
        // Example: an item with count 2 and another matching row with count 3 leaves the item at 5
        // and deletes the other row. Only the first match is merged.
        item.setGoodsCount(tmpItem.getGoodsCount() + item.getGoodsCount());
        getDao().update(item);
        getDao().delete(tmpItem);
        return;
      }
    }

    // No other row matches, so the item is written as it is.
    getDao().update(item);
  }

  public static void deleteItems(ShoppingBagItem... items) {
    getDao().deleteInTx(items);
  }

  public static void deleteByIds(Long... itemIds) {
    getDao().deleteByKeyInTx(itemIds);
  }

  public static void deleteAll() {
    getDao().deleteAll();
  }

  // Adds to the count of an existing entry with the same goods and title instead of inserting a duplicate
  public static void addItem(ShoppingBagItem newItem) {
    // Example: an existing row with the same title and count 1, plus a new item with count 2,
    // becomes one row with count 3 and the new item's AddTime. With no title match, the new item
    // is inserted as its own row.
    List<ShoppingBagItem> sameTypeItems = loadByType(newItem.getGoodsId());
    if (sameTypeItems.isEmpty()) {
      getDao().insert(newItem);
    } else {
      for (ShoppingBagItem item : sameTypeItems) {
        if (item.getGoodsTitle()
            .equals(newItem.getGoodsTitle())) {
          item.setGoodsCount(item.getGoodsCount() + newItem.getGoodsCount());
          item.setAddTime(newItem.getAddTime());
          getDao().update(item);
          return;
        }
      }
      // Same GoodsId but no title match, so a separate row is added.
      getDao().insert(newItem);
    }
  }

  public static ShoppingBagDao getDao() {
    return JewelleryApp.getDaoSession()
        .getShoppingBagDao();
  }

  public static QueryBuilder<ShoppingBagItem> getQueryBuilder() {
    return getDao().queryBuilder();
  }
}
