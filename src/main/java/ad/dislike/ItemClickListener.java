/*
 * Handles clicks on top-level reasons in a DislikeDialog. A reason with no sub-options is passed
 * to the dialog's callback, cast to DislikeActionHandler, and the dialog is then dismissed. Clicks
 * on reasons that have sub-options are ignored here, because their option views handle clicks
 * inside the adapter.
 */
package ad.dislike;

import android.view.View;
import android.widget.AdapterView;

import advert.model.SelectOption;
import ad.callback.DislikeActionHandler;

import java.util.List;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final DislikeDialog owner;

    public ItemClickListener(DislikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the adapter's list, so the position maps to the same item getView rendered.
        List<SelectOption> reasons = owner.adapter.reasons;
        SelectOption selectedOption = (reasons == null) ? null : reasons.get(position);
        
        if (!selectedOption.hasSecondOptions()) {
            DislikeCallback callback = owner.callback;
            if (callback != null) {
                ((DislikeActionHandler) callback).onOptionSelected(selectedOption);
            }
            // Dismissing happens even when no callback is set.
            owner.dismiss();
        }
    }
}
