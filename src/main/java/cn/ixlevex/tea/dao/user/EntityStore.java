package cn.ixlevex.tea.dao.user;

import java.util.List;

/**
 * Generic contract for a table-backed store: read every row, save one or many, and clear the
 * table.
 */
public interface EntityStore<T> {

  List<T> loadAll();

  void save(T entity);

  void saveAll(List<T> entities);

  void deleteAll();
}
