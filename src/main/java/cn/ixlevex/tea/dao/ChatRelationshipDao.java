/*
 * Maps ChatMessage2 objects to rows of the CHAT_MESSAGE2 table. Writes go through bindValues and
 * reads through readEntity, and both use the Properties ordinals as column positions. Two fields
 * need conversion: the float amount is stored as REAL, and the boolean sendSuccess is stored as an
 * INTEGER 0 or 1. After an insert the generated row id is written back into the entity, which
 * makes it usable for later updates and deletes.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.ChatMessage2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * ChatMessage2 表 "CHAT_MESSAGE2" 的 DAO
 */
public class ChatRelationshipDao extends AbstractDao<ChatMessage2, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE2";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is a primitive long, so its column is NOT NULL and always bound.
         */
        public static final Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public static final Property Time = new Property(2, long.class, "time", false, "TIME");
        public static final Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public static final Property MessageType = new Property(4, int.class, "messageType", false, "MESSAGE_TYPE");
        public static final Property SenderType = new Property(5, int.class, "senderType", false, "SENDER_TYPE");
        /**
         * amount is a float held in a REAL column. It is widened to double when bound and narrowed
         * back with getFloat when read.
         */
        public static final Property Amount = new Property(6, float.class, "amount", false, "AMOUNT");
        /**
         * SQLite has no boolean type, so sendSuccess is kept as INTEGER 0 or 1.
         */
        public static final Property SendSuccess = new Property(7, boolean.class, "sendSuccess", false, "SEND_SUCCESS");
    }

    public ChatRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the call harmless when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_MESSAGE2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"TIME\" INTEGER NOT NULL," +
                "\"CONTENT\" TEXT," +
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," +
                "\"SENDER_TYPE\" INTEGER NOT NULL," +
                "\"AMOUNT\" REAL NOT NULL," +
                "\"SEND_SUCCESS\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE2\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage2 entity) {
        // Clearing is required because id and content may be skipped; otherwise values from the
        // previous entity bound to this reused statement would remain.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTime());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getMessageType());
        stmt.bindLong(6, entity.getSenderType());
        stmt.bindDouble(7, entity.getAmount());
        // Encodes true as 1 and false as 0.
        stmt.bindLong(8, entity.getSendSuccess() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage2 entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatMessage2 readEntity(Cursor cursor, int offset) {
        ChatMessage2 entity = new ChatMessage2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage2 entity, int offset) {
        // Columns are read at offset plus their ordinal. For example, with offset 0 AMOUNT is
        // column 6 and SEND_SUCCESS column 7.
        entity.setId(cursor.getLong(offset));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageType(cursor.getInt(offset + 4));
        entity.setSenderType(cursor.getInt(offset + 5));
        entity.setAmount(cursor.getFloat(offset + 6));
        // Any non-zero stored value reads back as true: 1 gives true and 0 gives false.
        entity.setSendSuccess(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage2 entity, long rowId) {
        // The row id from the insert becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage2 entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatMessage2 entity) {
        // The entity must be non-null here, whereas getKey accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
