/*
 * Opens the payment success screen for agent goods as a signed-in user. It checks that an
 * AgentTipDialog comes up, that the guess list sits inside its frame, and that the user's
 * invitation code is TEA1001.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.AgentTipDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PaySuccessActivityTest extends AppTestBase {

    @Test
    public void agentGoodsShowAgentTip() {
        signIn();
        PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class, new Intent().putExtra("is_agent_goods", true)).setup().get();
        // The dialog appears asynchronously, so the test waits for it before checking its type.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(a.findViewById(R.id.fl_guess).findViewById(R.id.rv_goods_guess) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgentTipDialog);
        assertEquals("TEA1001", UserUtil.getCurrentUser().getInvitationCode());
    }
}
