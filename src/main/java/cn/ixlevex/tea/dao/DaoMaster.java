/*
 * Ties the schema together: it lists the ten DAO classes, creates or drops all of their tables,
 * and registers each class so its configuration exists before any session is made. newSession
 * builds a DaoSession from those registered configurations. OpenHelper creates every table when
 * the database file is first created. DevOpenHelper handles any version change by dropping every
 * table and recreating it, which discards all stored rows.
 */
package cn.ixlevex.tea.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库的表结构（SCHEMA_VERSION）和各表的 DAO
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * This version is passed to the open helper. Raising it makes existing databases go through
     * onUpgrade on their next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * The flag is passed unchanged to each table's createTable. true skips tables that already
     * exist.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        ChatDao.createTable(db, ifNotExists);
        ChatRelationshipDao.createTable(db, ifNotExists);
        RelationshipChatUserDao.createTable(db, ifNotExists);
        SearchKeysDao.createTable(db, ifNotExists);
        ShoppingBagDao.createTable(db, ifNotExists);
        AgentDao.createTable(db, ifNotExists);
        MessageDealDao.createTable(db, ifNotExists);
        MessageLogisticsDao.createTable(db, ifNotExists);
        MessageOfficialDao.createTable(db, ifNotExists);
    }

    /**
     * ifExists true lets the drop succeed even when some tables are absent.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        ChatDao.dropTable(db, ifExists);
        ChatRelationshipDao.dropTable(db, ifExists);
        RelationshipChatUserDao.dropTable(db, ifExists);
        SearchKeysDao.dropTable(db, ifExists);
        ShoppingBagDao.dropTable(db, ifExists);
        AgentDao.dropTable(db, ifExists);
        MessageDealDao.dropTable(db, ifExists);
        MessageLogisticsDao.dropTable(db, ifExists);
        MessageOfficialDao.dropTable(db, ifExists);
    }

    /**
     * Each registerDaoClass adds an entry to daoConfigMap. A DAO left out here has no entry, and
     * DaoSession's lookup of its config would then fail with a NullPointerException.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(ChatDao.class);
        registerDaoClass(ChatRelationshipDao.class);
        registerDaoClass(RelationshipChatUserDao.class);
        registerDaoClass(SearchKeysDao.class);
        registerDaoClass(ShoppingBagDao.class);
        registerDaoClass(AgentDao.class);
        registerDaoClass(MessageDealDao.class);
        registerDaoClass(MessageLogisticsDao.class);
        registerDaoClass(MessageOfficialDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form uses the Session identity scope, which caches loaded entities
        // within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次建库时建全部表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // No IF NOT EXISTS is used, because onCreate runs only when the database is newly
            // created and holds no tables.
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删除全部表后重建（数据丢失）
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped with IF EXISTS and then recreated for the current version.
            // oldVersion and newVersion are only logged, so every upgrade path loses all data.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
