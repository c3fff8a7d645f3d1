/*
 * Stores user account records in USER_INFO through greenDAO's AbstractDao hooks. The table key is
 * a local autoincrement localId in "_id", kept apart from userId, which is an ordinary NOT NULL
 * integer column. All fourteen columns share one order across Properties, createTable, bindValues
 * and readEntity. String fields are nullable TEXT, and int and long fields are NOT NULL integers.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.dao.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * UserInfo 表 "USER_INFO" 的 DAO
 */
public class UserDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        /**
         * LocalId is the greenDAO key; it is null for a new record until insert assigns it.
         */
        public static final Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public static final Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public static final Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public static final Property HeadPortrait = new Property(3, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        /**
         * UserId is not a key and createTable gives it no unique constraint, so several rows may
         * share one value.
         */
        public static final Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public static final Property Name = new Property(5, String.class, "name", false, "NAME");
        public static final Property Password = new Property(6, String.class, "password", false, "PASSWORD");
        public static final Property Phone = new Property(7, String.class, "phone", false, "PHONE");
        public static final Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public static final Property EditTime = new Property(9, String.class, "editTime", false, "EDIT_TIME");
        public static final Property Status = new Property(10, int.class, "status", false, "STATUS");
        public static final Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public static final Property AgentId = new Property(12, long.class, "agentId", false, "AGENT_ID");
        public static final Property InvitationCode = new Property(13, String.class, "invitationCode", false, "INVITATION_CODE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The column list here must match the Properties ordinals one-to-one, because readEntity
        // reads strictly by position.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TOKEN\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"HEAD_PORTRAIT\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"NAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"EDIT_TIME\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"REMARK\" TEXT," +
                "\"AGENT_ID\" INTEGER NOT NULL," +
                "\"INVITATION_CODE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Each string slot is bound only when its value is non-null, so clearBindings is what
        // leaves the other slots NULL.
        stmt.clearBindings();
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(4, headPortrait);
        }
        // Primitive fields are always bound, so an unset userId is stored as 0, not NULL.
        stmt.bindLong(5, entity.getUserId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        String editTime = entity.getEditTime();
        if (editTime != null) {
            stmt.bindString(10, editTime);
        }
        stmt.bindLong(11, entity.getStatus());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
        // AgentId is a long, bound the same way; 0 is stored when it was never set.
        stmt.bindLong(13, entity.getAgentId());
        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(14, invitationCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Positions are offset+ordinal: with offset 0, Password is read from column 6 and
     * InvitationCode from column 13.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setLocalId(cursor.getLong(offset));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadPortrait(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEditTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAgentId(cursor.getLong(offset + 12));
        entity.setInvitationCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /**
     * The assigned row id goes into localId and leaves userId unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setLocalId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        return entity != null ? entity.getLocalId() : null;
    }

    /**
     * False for a record that has never been inserted or loaded.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
