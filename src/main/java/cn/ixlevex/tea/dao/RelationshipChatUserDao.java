/*
 * Maps RelationshipChatUser objects to rows of the RELATIONSHIP_CHAT_USER table through the hooks
 * greenDAO's AbstractDao calls on insert, update and load. Properties fixes each column's ordinal.
 * createTable declares the columns in that order, bindValues writes them to statement slot
 * ordinal+1, and readEntity reads them at cursor offset+ordinal, so all three must change together
 * when a column is added or moved. The key is the entity's own userId rather than a generated row
 * id, so callers set it before inserting.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.RelationshipChatUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * RelationshipChatUser 表 "RELATIONSHIP_CHAT_USER" 的 DAO
 */
public class RelationshipChatUserDao extends AbstractDao<RelationshipChatUser, Long> {

    /**
     * The same table name is also written out in the createTable and dropTable SQL, so renaming it
     * means editing all three.
     */
    public static final String TABLENAME = "RELATIONSHIP_CHAT_USER";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        /**
         * UserId is the primary key (fourth argument true) and a primitive long, so an entity
         * always has a key value, 0 by default; INTEGER PRIMARY KEY makes this column SQLite's
         * rowid.
         */
        public static final Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property HeadPortrait = new Property(2, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public static final Property Block = new Property(3, int.class, "block", false, "BLOCK");
        public static final Property ReadTime = new Property(4, long.class, "readTime", false, "READ_TIME");
        public static final Property RelationType = new Property(5, int.class, "relationType", false, "RELATION_TYPE");
        public static final Property RelationName = new Property(6, String.class, "relationName", false, "RELATION_NAME");
        public static final Property Status = new Property(7, int.class, "status", false, "STATUS");
        public static final Property Time = new Property(8, long.class, "time", false, "TIME");
    }

    public RelationshipChatUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement succeeds on a database that already has the table;
     * primitive fields become NOT NULL columns, while String fields become nullable TEXT.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"RELATIONSHIP_CHAT_USER\" (" +
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"HEAD_PORTRAIT\" TEXT," +
                "\"BLOCK\" INTEGER NOT NULL," +
                "\"READ_TIME\" INTEGER NOT NULL," +
                "\"RELATION_TYPE\" INTEGER NOT NULL," +
                "\"RELATION_NAME\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATIONSHIP_CHAT_USER\"");
    }

    /**
     * clearBindings runs first because greenDAO reuses one compiled statement across entities; a
     * null string is then simply left unbound, so its slot is NULL instead of the previous
     * entity's value. Slots are 1-based: Name, ordinal 1, goes to slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationshipChatUser entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(3, headPortrait);
        }
        stmt.bindLong(4, entity.getBlock());
        stmt.bindLong(5, entity.getReadTime());
        stmt.bindLong(6, entity.getRelationType());
        String relationName = entity.getRelationName();
        if (relationName != null) {
            stmt.bindString(7, relationName);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationshipChatUser entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads the key with no null check, which relies on USER_ID being declared NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public RelationshipChatUser readEntity(Cursor cursor, int offset) {
        RelationshipChatUser entity = new RelationshipChatUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing entity so greenDAO can refresh cached objects; offset lets the columns
     * start later in a joined row, e.g. offset 3 reads Name from column 4. Only the TEXT columns
     * are tested with isNull, so a missing value stays null rather than becoming an empty string.
     */
    @Override
    public void readEntity(Cursor cursor, RelationshipChatUser entity, int offset) {
        entity.setUserId(cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBlock(cursor.getInt(offset + 3));
        entity.setReadTime(cursor.getLong(offset + 4));
        entity.setRelationType(cursor.getInt(offset + 5));
        entity.setRelationName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
    }

    /**
     * Because USER_ID is the rowid, the id returned by the insert equals the user id, and writing
     * it back keeps the entity in step with the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(RelationshipChatUser entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * Null is returned only for a null entity; otherwise the primitive userId is boxed.
     */
    @Override
    public Long getKey(RelationshipChatUser entity) {
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public boolean hasKey(RelationshipChatUser entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run update and refresh on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
