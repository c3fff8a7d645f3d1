/*
 * Holds one DAO per table for a single session. The constructor clones each registered
 * configuration, gives the clone the identity scope chosen for this session, and builds the DAO
 * with the session as its parent. It then registers each DAO under its entity class, so the
 * session's generic operations can route an entity to its DAO. The getters hand out these same
 * instances for the whole life of the session.
 */
package cn.ixlevex.tea.dao;

import cn.ixlevex.tea.dao.entity.AgentInfo;
import cn.ixlevex.tea.dao.entity.ChatMessage;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.entity.MessageDeal;
import cn.ixlevex.tea.dao.entity.MessageLogistics;
import cn.ixlevex.tea.dao.entity.MessageOfficial;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.entity.SearchHistory;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.dao.entity.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 一次数据库会话，持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * All DAO fields are final and set once in the constructor.
     */
    private final UserDao userDao;
    private final ChatDao chatDao;
    private final ChatRelationshipDao chatRelationshipDao;
    private final RelationshipChatUserDao relationshipChatUserDao;
    private final SearchKeysDao searchKeysDao;
    private final ShoppingBagDao shoppingBagDao;
    private final AgentDao agentDao;
    private final MessageDealDao messageDealDao;
    private final MessageLogisticsDao messageLogisticsDao;
    private final MessageOfficialDao messageOfficialDao;

    /**
     * daoConfigMap must hold an entry for every DAO class built here, as registered by DaoMaster.
     * type applies to every DAO in this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO receives this session as its parent and its own cloned configuration.
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        chatDao = new ChatDao(config(daoConfigMap, ChatDao.class, type), this);
        chatRelationshipDao = new ChatRelationshipDao(config(daoConfigMap, ChatRelationshipDao.class, type), this);
        relationshipChatUserDao = new RelationshipChatUserDao(config(daoConfigMap, RelationshipChatUserDao.class, type), this);
        searchKeysDao = new SearchKeysDao(config(daoConfigMap, SearchKeysDao.class, type), this);
        shoppingBagDao = new ShoppingBagDao(config(daoConfigMap, ShoppingBagDao.class, type), this);
        agentDao = new AgentDao(config(daoConfigMap, AgentDao.class, type), this);
        messageDealDao = new MessageDealDao(config(daoConfigMap, MessageDealDao.class, type), this);
        messageLogisticsDao = new MessageLogisticsDao(config(daoConfigMap, MessageLogisticsDao.class, type), this);
        messageOfficialDao = new MessageOfficialDao(config(daoConfigMap, MessageOfficialDao.class, type), this);
        // Registration is keyed by entity class. For example, ChatMessage2 routes to
        // chatRelationshipDao, and SearchHistory routes to searchKeysDao.
        registerDao(UserInfo.class, userDao);
        registerDao(ChatMessage.class, chatDao);
        registerDao(ChatMessage2.class, chatRelationshipDao);
        registerDao(RelationshipChatUser.class, relationshipChatUserDao);
        registerDao(SearchHistory.class, searchKeysDao);
        registerDao(ShoppingBagItem.class, shoppingBagDao);
        registerDao(AgentInfo.class, agentDao);
        registerDao(MessageDeal.class, messageDealDao);
        registerDao(MessageLogistics.class, messageLogisticsDao);
        registerDao(MessageOfficial.class, messageOfficialDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The clone keeps this session's identity scope apart from the shared master configuration
        // and from other sessions. A class missing from the map makes get return null, and clone
        // then throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // The scope is set only on the clone, so the master's configuration stays unchanged.
        config.initIdentityScope(type);
        return config;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ChatDao getChatDao() {
        return chatDao;
    }

    public ChatRelationshipDao getChatRelationshipDao() {
        return chatRelationshipDao;
    }

    public RelationshipChatUserDao getRelationshipChatUserDao() {
        return relationshipChatUserDao;
    }

    public SearchKeysDao getSearchKeysDao() {
        return searchKeysDao;
    }

    public ShoppingBagDao getShoppingBagDao() {
        return shoppingBagDao;
    }

    public AgentDao getAgentDao() {
        return agentDao;
    }

    public MessageDealDao getMessageDealDao() {
        return messageDealDao;
    }

    public MessageLogisticsDao getMessageLogisticsDao() {
        return messageLogisticsDao;
    }

    public MessageOfficialDao getMessageOfficialDao() {
        return messageOfficialDao;
    }
}
