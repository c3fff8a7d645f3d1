/*
 * Opens MainActivity as the signed-in user and switches to the category tab by checking its radio
 * button. It then waits for two entries in the sub-menu list. Pending started activities are
 * cleared just before the tap, so the intent read back comes from tapping the second entry, which
 * must start the result screen with category id 12. The controller is torn down at the end.
 */
package cn.ixlevex.tea.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ClassificationResultActivity;
import cn.ixlevex.tea.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The category tab (MainActivity tab 3). */
public class ClassificationFragmentTest extends AppTestBase {

    @Test
    public void tabListsCategoriesAndAChildOpensItsGoods() {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        ((RadioButton) main.findViewById(R.id.rd_agent)).setChecked(true);
        RecyclerView sub = main.findViewById(R.id.rv_sub_menu);
        // Two sub-menu entries are expected from the seeded categories.
        waitFor(() -> sub.getAdapter().getItemCount() == 2);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(sub, 1).performClick();
        Intent started = nextStarted();
        assertEquals(ClassificationResultActivity.class.getName(), started.getComponent().getClassName());
        // The second entry's category id, 12, must be passed on.
        assertEquals(12, started.getIntExtra("category_id", 0));
        controller.pause().stop().destroy();
    }
}
