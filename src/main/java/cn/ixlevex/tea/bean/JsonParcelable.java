/*
 * Lets any subclass cross an Intent or Bundle by writing itself as one Gson JSON string and
 * reading it back through a JsonCreator bound to its class. Nested lists and objects travel inside
 * that string, and static fields such as CREATOR are skipped by Gson.
 */
package cn.ixlevex.tea.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** 经 Intent/Bundle 传递的 bean 的 Parcelable 实现：整个对象以 Gson 写成一个 JSON 字符串 */
public abstract class JsonParcelable implements Parcelable {
    private static final Gson GSON = new Gson();

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(GSON.toJson(this)); }

    /** 子类的 CREATOR：从 JSON 字符串还原对象 */
    public static class JsonCreator<T> implements Creator<T> {
        private final Class<T> type;

        public JsonCreator(Class<T> type) { this.type = type; }

        @Override
        public T createFromParcel(Parcel source) { return GSON.fromJson(source.readString(), type); }

        @Override
        @SuppressWarnings("unchecked")
        public T[] newArray(int size) { return (T[]) Array.newInstance(type, size); }
    }
}
