/*
 * Persists shopping bag entries, each goods item with its prices, count, add time, store and
 * chosen attributes, in SHOPPING_BAG_ITEM through greenDAO's AbstractDao hooks. Most fields map
 * one-to-one onto columns, but the list of GoodsAttr has no column type of its own, so bindValues
 * turns it into JSON text with a shared Gson and readEntity parses it back. Float prices are
 * written to REAL columns with bindDouble and read back with getFloat. The key is a nullable Long
 * id that SQLite assigns on insert, and column order agrees across Properties, createTable,
 * bindValues and readEntity.
 */
package cn.ixlevex.tea.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * ShoppingBagItem 表 "SHOPPING_BAG_ITEM" 的 DAO
 */
public class ShoppingBagDao extends AbstractDao<ShoppingBagItem, Long> {

    public static final String TABLENAME = "SHOPPING_BAG_ITEM";

    /**
     * One Gson instance, reused by bindValues and readEntity; Gson objects hold no per-call state
     * and can be shared between threads.
     */
    private static final Gson gson = new Gson();

    /**
     * 各列，ordinal 即列序
     */
    public static class Properties {
        /**
         * The nullable id stays null until insert, when updateKeyAfterInsert fills it from the new
         * row id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GoodsId = new Property(1, int.class, "goodsId", false, "GOODS_ID");
        public static final Property GoodsCover = new Property(2, String.class, "goodsCover", false, "GOODS_COVER");
        public static final Property GoodsName = new Property(3, String.class, "goodsName", false, "GOODS_NAME");
        public static final Property GoodsSpecie = new Property(4, String.class, "goodsSpecie", false, "GOODS_SPECIE");
        public static final Property GoodsPrice = new Property(5, float.class, "goodsPrice", false, "GOODS_PRICE");
        public static final Property MarketPrice = new Property(6, float.class, "marketPrice", false, "MARKET_PRICE");
        public static final Property GoodsCount = new Property(7, int.class, "goodsCount", false, "GOODS_COUNT");
        public static final Property AddTime = new Property(8, long.class, "addTime", false, "ADD_TIME");
        public static final Property StoreId = new Property(9, int.class, "storeId", false, "STORE_ID");
        /**
         * Declared as String because the column holds the JSON text, even though the entity field
         * is a List<GoodsAttr>.
         */
        public static final Property SelectedAttrs = new Property(10, String.class, "selectedAttrs", false, "SELECTED_ATTRS");
        public static final Property BrokeragePrice = new Property(11, float.class, "brokeragePrice", false, "BROKERAGE_PRICE");
    }

    public ShoppingBagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SHOPPING_BAG_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"GOODS_ID\" INTEGER NOT NULL," +
                "\"GOODS_COVER\" TEXT," +
                "\"GOODS_NAME\" TEXT," +
                "\"GOODS_SPECIE\" TEXT," +
                "\"GOODS_PRICE\" REAL NOT NULL," +
                "\"MARKET_PRICE\" REAL NOT NULL," +
                "\"GOODS_COUNT\" INTEGER NOT NULL," +
                "\"ADD_TIME\" INTEGER NOT NULL," +
                "\"STORE_ID\" INTEGER NOT NULL," +
                "\"SELECTED_ATTRS\" TEXT," +
                "\"BROKERAGE_PRICE\" REAL NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_BAG_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingBagItem entity) {
        // Clearing first keeps values from the previously bound entity out of the slots this
        // entity leaves unbound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        String goodsCover = entity.getGoodsCover();
        if (goodsCover != null) {
            stmt.bindString(3, goodsCover);
        }
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(4, goodsName);
        }
        String goodsSpecie = entity.getGoodsSpecie();
        if (goodsSpecie != null) {
            stmt.bindString(5, goodsSpecie);
        }
        // Each float widens exactly to a double for the REAL column and narrows back exactly
        // through getFloat, so 12.5f reloads as 12.5f.
        stmt.bindDouble(6, entity.getGoodsPrice());
        stmt.bindDouble(7, entity.getMarketPrice());
        stmt.bindLong(8, entity.getGoodsCount());
        stmt.bindLong(9, entity.getAddTime());
        stmt.bindLong(10, entity.getStoreId());
        // A null list leaves the column NULL, while an empty list is stored as "[]", so null and
        // empty stay distinct after a reload.
        List<GoodsAttr> selectedAttrs = entity.getSelectedAttrs();
        if (selectedAttrs != null) {
            stmt.bindString(11, gson.toJson(selectedAttrs));
        }
        stmt.bindDouble(12, entity.getBrokeragePrice());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingBagItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ShoppingBagItem readEntity(Cursor cursor, int offset) {
        ShoppingBagItem entity = new ShoppingBagItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShoppingBagItem entity, int offset) {
        entity.setId(cursor.getLong(offset));
        entity.setGoodsId(cursor.getInt(offset + 1));
        entity.setGoodsCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsSpecie(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsPrice(cursor.getFloat(offset + 5));
        entity.setMarketPrice(cursor.getFloat(offset + 6));
        entity.setGoodsCount(cursor.getInt(offset + 7));
        entity.setAddTime(cursor.getLong(offset + 8));
        entity.setStoreId(cursor.getInt(offset + 9));
        // The anonymous TypeToken subclass keeps the List<GoodsAttr> element type, so Gson builds
        // GoodsAttr objects instead of generic maps; text that is not valid JSON makes Gson throw
        // JsonSyntaxException here.
        entity.setSelectedAttrs(cursor.isNull(offset + 10) ? null : gson.fromJson(cursor.getString(offset + 10), new TypeToken<List<GoodsAttr>>() {}.getType()));
        entity.setBrokeragePrice(cursor.getFloat(offset + 11));
    }

    /**
     * Copies the row id SQLite assigned into the entity, so later updates and deletes find the
     * same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ShoppingBagItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShoppingBagItem entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True only after insert or load has set the id.
     */
    @Override
    public boolean hasKey(ShoppingBagItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
