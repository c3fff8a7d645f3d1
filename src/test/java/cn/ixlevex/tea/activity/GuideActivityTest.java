/*
 * The guide screen shows the terms dialog on launch; agreeing dismisses it, after which paging to
 * the last guide page makes the entry button visible, and tapping it starts login and finishes the
 * guide.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dialog.TermDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GuideActivityTest extends AppTestBase {

    @Test
    public void agreeTermsThenGoToLogin() {
        Activity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof TermDialog && terms.isShowing());
        terms.findViewById(R.id.tv_term_agree).performClick();
        assertFalse(terms.isShowing());
        ViewPager pager = a.findViewById(R.id.vp_guild);
        // The pager's adapter is set only after the terms are agreed, so it is null until then.
        waitFor(() -> pager.getAdapter() != null);
        // The last page index is count - 1; the entry button's visibility is asserted only on that
        // page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_guide_intent).getVisibility());
        click(a, R.id.btn_guide_intent);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // isFinishing shows the guide called finish, so going back does not return to it.
        assertTrue(a.isFinishing());
    }
}
