/*
 * Callback interface that hands a clicked view back to the caller.
 */
package framework.app.base.callback;

import android.view.View;

/**
 * 把视图交给调用方的回调
 */
public interface ViewCallback {
    void onViewClick(View view);
}
