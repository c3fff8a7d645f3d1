/*
 * Thin static wrapper over the agent table, reached through the application's shared DAO session.
 * Each call fetches the DAO again, so nothing is cached here, and save replaces a row with the
 * same key instead of failing.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.dao.AgentDao;
import cn.ixlevex.tea.dao.entity.AgentInfo;

import java.util.List;

public class AgentDaoUtil {

  public static void save(AgentInfo agent) {
    getDao().insertOrReplace(agent);
  }

  public static void deleteAll() {
    getDao().deleteAll();
  }

  /**
   * Returns the first row loadAll yields, or null when the table is empty. No ORDER BY is applied,
   * so which row comes first depends on storage order.
   */
  public static AgentInfo getFirst() {
    List<AgentInfo> agentList = getDao().loadAll();
    if (agentList != null && !agentList.isEmpty()) {
      return agentList.get(0);
    }
    return null;
  }

  public static void update(AgentInfo agent) {
    getDao().update(agent);
  }

  public static AgentDao getDao() {
    return JewelleryApp.getDaoSession()
        .getAgentDao();
  }
}
