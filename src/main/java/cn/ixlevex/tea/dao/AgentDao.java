/*
 * Maps AgentInfo entities for greenDAO to the AGENT_INFO SQLite table, whose only column is an
 * autoincrement _id. greenDAO calls bindValues before writing, then updateKeyAfterInsert to copy
 * the new row id into the entity; loading goes through readKey and readEntity at a cursor offset.
 * createTable and dropTable are static and run against a Database without a DAO instance.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.AgentInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * AgentInfo 表 "AGENT_INFO" 的 DAO
 */
public class AgentDao extends AbstractDao<AgentInfo, Long> {

    public static final String TABLENAME = "AGENT_INFO";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        /**
         * Ordinal 0 is the first column but bind index 1 in bindValues, since SQL bindings count
         * from 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AgentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AGENT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGENT_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AgentInfo entity) {
        // Clears earlier bindings so a reused statement with a null id binds NULL rather than a
        // stale id, and SQLite then assigns the next row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AgentInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL column instead of 0, so an absent key is not taken for id 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AgentInfo readEntity(Cursor cursor, int offset) {
        AgentInfo entity = new AgentInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AgentInfo entity, int offset) {
        entity.setId(cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(AgentInfo entity, long rowId) {
        // Copies SQLite's row id into the entity so later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AgentInfo entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AgentInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
