/*
 * Maps ChatMessage objects to rows of the CHAT_MESSAGE table through greenDAO. createTable and
 * dropTable build or remove the table. bindValues writes an entity's fields into a statement by
 * position, and readEntity fills an entity from a cursor. Both follow the column order of the
 * Properties ordinals; statement indexes are one higher because SQLite bind indexes start at 1.
 * After an insert the new row id is stored back into the entity, so getKey and hasKey then report
 * it.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.ChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * ChatMessage 表 "CHAT_MESSAGE" 的 DAO
 */
public class ChatDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        /**
         * The only key column is "_id". An entity whose id is null is inserted without it, and
         * AUTOINCREMENT then assigns one.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
        public static final Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public static final Property GoodsJson = new Property(3, String.class, "goodsJson", false, "GOODS_JSON");
        /**
         * msgType, userType and time are Java primitives, so their columns are NOT NULL and are
         * bound on every write.
         */
        public static final Property MsgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public static final Property UserType = new Property(5, int.class, "userType", false, "USER_TYPE");
        public static final Property Time = new Property(6, long.class, "time", false, "TIME");
    }

    public ChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TEXT\" TEXT," +
                "\"IMAGE\" TEXT," +
                "\"GOODS_JSON\" TEXT," +
                "\"MSG_TYPE\" INTEGER NOT NULL," +
                "\"USER_TYPE\" INTEGER NOT NULL," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // The statement is reused across entities. Clearing first means a skipped null field is
        // written as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving parameter 1 unbound when id is null lets the insert take a new autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String goodsJson = entity.getGoodsJson();
        if (goodsJson != null) {
            stmt.bindString(4, goodsJson);
        }
        stmt.bindLong(5, entity.getMsgType());
        stmt.bindLong(6, entity.getUserType());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        ChatMessage entity = new ChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // offset is the cursor index of "_id", and each other column sits at offset plus its
        // ordinal. For example, with offset 3 TEXT is read from column 4 and TIME from column 9.
        entity.setId(cursor.getLong(offset));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setUserType(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Storing the row id on the entity gives it the key that later update and delete calls
        // look up.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changed entities back with UPDATE.
        return true;
    }
}
