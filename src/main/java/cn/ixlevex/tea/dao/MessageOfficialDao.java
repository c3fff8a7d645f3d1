/*
 * Maps MessageOfficial objects to rows of the MESSAGE_OFFICIAL table. The schema, bindValues and
 * readEntity share one column order, taken from the Properties ordinals. Unlike the other message
 * tables, createTime here is a nullable String kept as TEXT, so it is bound and read like the
 * title, description and link fields. The row id assigned on insert is copied back into the entity
 * so it can later be updated or deleted.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.MessageOfficial;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * MessageOfficial 表 "MESSAGE_OFFICIAL" 的 DAO
 */
public class MessageOfficialDao extends AbstractDao<MessageOfficial, Long> {

    public static final String TABLENAME = "MESSAGE_OFFICIAL";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public static final Property Link = new Property(3, String.class, "link", false, "LINK");
        /**
         * targetId is a primitive int, so its column is NOT NULL and always bound.
         */
        public static final Property TargetId = new Property(4, int.class, "targetId", false, "TARGET_ID");
        /**
         * The Time constant points at createTime, which here is a String in a nullable TEXT column
         * rather than a number.
         */
        public static final Property Time = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public static final Property Status = new Property(6, int.class, "status", false, "STATUS");
        public static final Property ViewType = new Property(7, int.class, "viewType", false, "VIEW_TYPE");
    }

    public MessageOfficialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the call a no-op when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_OFFICIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TITLE\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"LINK\" TEXT," +
                "\"TARGET_ID\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"VIEW_TYPE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_OFFICIAL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageOfficial entity) {
        // Because id, title, description, link and createTime can each be skipped, clearing stops
        // stale values from a previous binding of this statement from being stored.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        stmt.bindLong(5, entity.getTargetId());
        // A null createTime leaves parameter 6 unbound, so the column is stored as NULL.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getViewType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageOfficial entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MessageOfficial readEntity(Cursor cursor, int offset) {
        MessageOfficial entity = new MessageOfficial();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageOfficial entity, int offset) {
        // Columns are read at offset plus ordinal. For example, with offset 0 CREATE_TIME is
        // column 5, and it is checked for NULL like the other text columns.
        entity.setId(cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetId(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setViewType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageOfficial entity, long rowId) {
        // Copying the row id into the entity gives it the key that later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageOfficial entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageOfficial entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits UPDATE of rows from modified entities.
        return true;
    }
}
