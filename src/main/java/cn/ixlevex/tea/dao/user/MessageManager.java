/*
 * Single entry point for the three message categories, deal, logistics and official, each kept in
 * its own table by its own store. The manager keeps a reference to each store's shared instance
 * and forwards reads, saves and clears to the matching store, adding no logic of its own. Lists
 * come back newest first because each store sorts by Time descending.
 */
package cn.ixlevex.tea.dao.user;

import cn.ixlevex.tea.dao.entity.MessageDeal;
import cn.ixlevex.tea.dao.entity.MessageLogistics;
import cn.ixlevex.tea.dao.entity.MessageOfficial;

import java.util.List;

public class MessageManager {

  /**
   * Category codes 1 to 3 for deal, logistics and official messages. No method in this class reads
   * them.
   */
  public static final int TYPE_DEAL = 1;
  public static final int TYPE_LOGISTICS = 2;
  public static final int TYPE_OFFICIAL = 3;

  private static MessageManager instance;

  /**
   * These fields are set when the manager is constructed, so the first getInstance call also
   * creates any of the three stores that do not exist yet.
   */
  private MessageOfficialStore officialStore = MessageOfficialStore.getInstance();
  private MessageLogisticsStore logisticsStore = MessageLogisticsStore.getInstance();
  private MessageDealStore dealStore = MessageDealStore.getInstance();

  /**
   * Creates the one manager on the first call and returns that same object afterwards.
   */
  public static MessageManager getInstance() {
    if (instance == null) {
      instance = new MessageManager();
    }
    return instance;
  }

  public List<MessageDeal> getDeals() {
    return dealStore.loadAll();
  }

  public List<MessageLogistics> getLogistics() {
    return logisticsStore.loadAll();
  }

  public List<MessageOfficial> getOfficial() {
    return officialStore.loadAll();
  }

  public void addDeal(MessageDeal messageDeal) {
    dealStore.save(messageDeal);
  }

  public void addLogistics(MessageLogistics messageLogistics) {
    logisticsStore.save(messageLogistics);
  }

  /**
   * Overwrites any official message with the same key, as addDeal and addLogistics do for their
   * tables.
   */
  public void saveOfficialMessage(MessageOfficial messageOfficial) {
    officialStore.save(messageOfficial);
  }

  public void saveDealMessages(List<MessageDeal> deals) {
    dealStore.saveAll(deals);
  }

  public void saveLogisticsMessages(List<MessageLogistics> messageLogistics) {
    logisticsStore.saveAll(messageLogistics);
  }

  public void saveOfficialMessages(List<MessageOfficial> messageOfficials) {
    officialStore.saveAll(messageOfficials);
  }

  public void clearDealMessages() {
    dealStore.deleteAll();
  }

  public void clearLogisticsMessages() {
    logisticsStore.deleteAll();
  }

  public void clearOfficialMessages() {
    officialStore.deleteAll();
  }
}
