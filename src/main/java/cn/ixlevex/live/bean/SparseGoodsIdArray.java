/*
 * Makes a SparseIntArray storable with Java serialization, so a selection can be put in a Bundle
 * as a Serializable. The superclass is not Serializable, so its contents are written and read by
 * hand as a count followed by key/value pairs.
 */
package cn.ixlevex.live.bean;

import android.util.SparseIntArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** 选中商品的 id 表（行号 -> 商品 id），可放进 Bundle */
public class SparseGoodsIdArray extends SparseIntArray implements Serializable {

    /**
     * For {3→101, 7→205} this writes 2, 3, 101, 7, 205.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeInt(keyAt(i));
            out.writeInt(valueAt(i));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        // On deserialization the superclass's no-argument constructor runs first, so put fills a
        // fresh empty array; put keeps the keys sorted, whatever order they arrive in.
        for (int n = in.readInt(); n > 0; n--) put(in.readInt(), in.readInt());
    }
}
