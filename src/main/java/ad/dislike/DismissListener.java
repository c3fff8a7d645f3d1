/*
 * Runs when its DislikeDialog is dismissed. Its only effect is to cast the dialog's callback to
 * DislikeActionHandler when the callback is set, which throws ClassCastException if the callback
 * does not implement that type.
 */
package ad.dislike;

import android.content.DialogInterface;

import ad.callback.DislikeActionHandler;

import java.util.Objects;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final DislikeDialog owner;

    public DismissListener(DislikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DislikeCallback callback = owner.callback;
        if (callback != null) {
            Objects.requireNonNull((DislikeActionHandler) callback);
        }
    }
}
