/*
 * Runs when its DislikeDialog is shown. It only casts a non-null dialog callback to
 * DislikeActionHandler, so a callback of any other type throws ClassCastException at show time.
 */
package ad.dislike;

import android.content.DialogInterface;

import ad.callback.DislikeActionHandler;

import java.util.Objects;

public class ShowListener implements DialogInterface.OnShowListener {
    public final DislikeDialog owner;

    public ShowListener(DislikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DislikeCallback callback = owner.callback;
        if (callback != null) {
            Objects.requireNonNull((DislikeActionHandler) callback);
        }
    }
}
