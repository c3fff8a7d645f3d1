/*
 * Fluent helper that builds an Intent for a target Activity class and starts it. create reuses one
 * static builder, giving it the new Context and a fresh Intent each time, so a chain must be
 * finished before the next create call; a reference kept across calls sees the later target. The
 * put and flag methods change the current Intent and return the same builder.
 */
package cn.ixlevex.tea.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IntentBuilder {

    /**
     * Shared by all callers; it keeps the Context from the latest create call.
     */
    private static IntentBuilder instance;

    private Context context;
    private Intent intent;

    private IntentBuilder() {
    }

    public static IntentBuilder create(Context context, Class<?> cls) {
        if (null == instance) {
            instance = new IntentBuilder();
        }
        instance.setup(context, cls);
        return instance;
    }

    private void setup(Context context, Class<?> cls) {
        this.context = context;
        this.intent = new Intent(context, cls);
    }

    public IntentBuilder addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public IntentBuilder putExtra(String key, Object obj) {
        // Stores only String, Integer, Boolean, Parcelable, Float and Long; null or any other type
        // is dropped without notice. The checks are not chained with else, but no value matches
        // more than one of them.
        if (obj instanceof String) {
            intent.putExtra(key, (String) obj);
        }
        if (obj instanceof Integer) {
            intent.putExtra(key, ((Integer) obj).intValue());
        }
        if (obj instanceof Boolean) {
            intent.putExtra(key, ((Boolean) obj).booleanValue());
        }
        if (obj instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) obj);
        }
        if (obj instanceof Float) {
            intent.putExtra(key, ((Float) obj).floatValue());
        }
        if (obj instanceof Long) {
            intent.putExtra(key, ((Long) obj).longValue());
        }
        return this;
    }

    public IntentBuilder putExtras(Bundle bundle) {
        intent.putExtras(bundle);
        return this;
    }

    public IntentBuilder putParcelableArrayListExtra(String key, ArrayList<? extends Parcelable> obj) {
        intent.putParcelableArrayListExtra(key, obj);
        return this;
    }

    public IntentBuilder putStringArrayListExtra(String key, ArrayList<String> strings) {
        intent.putStringArrayListExtra(key, strings);
        return this;
    }

    public IntentBuilder putStringListExtra(String key, List<String> obj) {
        // A List that is not an ArrayList is copied into a new ArrayList.
        return putStringArrayListExtra(key, obj == null || obj instanceof ArrayList ? (ArrayList<String>) obj : new ArrayList<String>(obj));
    }

    public IntentBuilder setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public void startForResult(int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void startAndFinish() {
        // Starts the target, then finishes the calling Activity; the same Activity requirement
        // applies.
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
