/*
 * Callback for the not-interested dialog, adding the reason the user selected.
 */
package ad.callback;

import ad.dislike.DislikeCallback;
import advert.model.SelectOption;

/**
 * 不感兴趣弹窗：用户选中了一个原因
 */
public interface DislikeActionHandler extends DislikeCallback {
    void onOptionSelected(SelectOption option);
}
