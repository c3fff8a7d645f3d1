/*
 * Drives the address list screen against the signed-in user's single saved address: picking it as
 * a result, opening its editor, and deleting it. Each test signs in, builds the activity and goes
 * through open, so rows exist before any tap. zDeleteAfterConfirm must run last because the other
 * two need that address.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.AddressBean;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Named in run order: the last test deletes the only address. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AddressActivityTest extends AppTestBase {

    /**
     * Waits until the adapter reports exactly one row, then measures and lays out the RecyclerView
     * at 1000 by 2000 so that findViewHolderForAdapterPosition(0) returns a bound holder; without
     * the layout pass no holders exist and callers would get null.
     */
    private static RecyclerView open(AddressActivity a) {
        RecyclerView list = a.findViewById(R.id.rv_address_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void pickerReturnsTheAddress() {
        signIn();
        // The address_request extra puts the screen in picking mode, where tapping a row finishes
        // with the chosen address instead of opening the editor.
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("address_request", true)).setup().get();
        click(open(a).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(a.isFinishing());
        // The screen must finish with result code 886 and carry the tapped row's address as a
        // parcelable under address_data, whose county id is checked below.
        assertEquals(886, Shadows.shadowOf(a).getResultCode());
        AddressBean address = Shadows.shadowOf(a).getResultIntent().getParcelableExtra("address_data");
        assertEquals(330106, address.getCountyId());
    }

    @Test
    public void rowOpensEditor() {
        signIn();
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        click(open(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address_edit_btn));
        Intent edit = nextStarted();
        assertEquals(AddressEditActivity.class.getName(), edit.getComponent().getClassName());
        // address_type 2 is the same value AddressEditActivityTest passes to edit an existing
        // address, and the row's whole bean is forwarded as address_data.
        assertEquals(2, edit.getIntExtra("address_type", 0));
        assertEquals("龙井路 1 号", ((AddressBean) edit.getParcelableExtra("address_data")).getDetailedAddress());
    }

    @Test
    public void zDeleteAfterConfirm() {
        signIn();
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = open(a);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address_delete_btn));
        // Delete asks first; only the confirm button of the latest dialog removes the row, after
        // which the list drops to zero and the add button shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_address_add_btn).getVisibility());
    }
}
