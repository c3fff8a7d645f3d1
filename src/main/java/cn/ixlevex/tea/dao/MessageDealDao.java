/*
 * Maps MessageDeal objects to rows of the MESSAGE_DEAL table. createTable and dropTable manage the
 * schema. bindValues writes the four nullable text fields and the primitive amount, time, status
 * and viewType fields into a statement, and readEntity reads them back from a cursor at matching
 * positions. The key generated on insert is written back into the entity. getKey and hasKey then
 * report whether the entity already has a row.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.MessageDeal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * MessageDeal 表 "MESSAGE_DEAL" 的 DAO
 */
public class MessageDealDao extends AbstractDao<MessageDeal, Long> {

    public static final String TABLENAME = "MESSAGE_DEAL";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public static final Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public static final Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * amount is a float kept in a REAL column, which is NOT NULL because the field is
         * primitive.
         */
        public static final Property Amount = new Property(5, float.class, "amount", false, "AMOUNT");
        /**
         * The constant is named Time, but it points at the createTime field and the CREATE_TIME
         * column. Queries must use Properties.Time to reach that column.
         */
        public static final Property Time = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public static final Property Status = new Property(7, int.class, "status", false, "STATUS");
        /**
         * status and viewType are primitive ints, so both columns are NOT NULL and always written.
         */
        public static final Property ViewType = new Property(8, int.class, "viewType", false, "VIEW_TYPE");
    }

    public MessageDealDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns this into CREATE TABLE IF NOT EXISTS, so a repeated call is
        // harmless.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_DEAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"SUMMARY\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"AMOUNT\" REAL NOT NULL," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"VIEW_TYPE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DEAL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDeal entity) {
        // title, content, summary and imageUrl may be skipped when null. Clearing ensures they
        // become NULL instead of keeping bindings from a previous use of this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert gets a new autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        // The float is widened to double for binding. readEntity narrows it back with getFloat.
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getViewType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDeal entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MessageDeal readEntity(Cursor cursor, int offset) {
        MessageDeal entity = new MessageDeal();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageDeal entity, int offset) {
        // Columns sit at offset plus ordinal. For example, with offset 0 AMOUNT is read from
        // column 5, CREATE_TIME from column 6 and VIEW_TYPE from column 8.
        entity.setId(cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.getFloat(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setViewType(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageDeal entity, long rowId) {
        // Writing the insert's row id into the entity is what lets later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageDeal entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageDeal entity) {
        // The entity must be non-null here; only getKey tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows changed entities to be written back with UPDATE.
        return true;
    }
}
