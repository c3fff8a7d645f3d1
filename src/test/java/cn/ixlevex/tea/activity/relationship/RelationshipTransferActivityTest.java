/*
 * Tests the transfer screen as the scan flow opens it: open() passes a merchant JSON with id_key 2
 * as data_business and 20 as transfer_amount. One test transfers 5.5 and checks the server
 * balance. Another checks how the input field limits amounts as they are typed, and the third
 * checks that a zero amount only shows a prompt.
 */
package cn.ixlevex.tea.activity.relationship;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.TokenUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RelationshipTransferActivityTest extends AppTestBase {

    /** 关系页扫商家码后打开：带码里的商家与可转数量 */
    private RelationshipTransferActivity open() {
        signIn();
        return Robolectric.buildActivity(RelationshipTransferActivity.class, new Intent()
                .putExtra("data_business", "{\"id_key\":\"2\",\"name\":\"茶友二号\",\"avatar\":\"\"}")
                .putExtra("transfer_amount", 20f)).setup().get();
    }

    /** 转让 5.5：服务器上用户 1 的宝藏减少，用户 2 的增加 */
    @Test
    public void transfersToMerchant() {
        RelationshipTransferActivity activity = open();
        assertEquals("茶友二号", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_input)).setText("5.5");
        click(activity.findViewById(R.id.tv_transfer_btn));
        waitFor(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        // 20 minus 5.5 leaves 14.5 for user 1, and the 0.001 tolerance absorbs float error.
        assertEquals(14.5f, ApiClient.getInstance().getApiService().getTreasure(TokenUtils.getToken(),
                UserUtil.getCurrentToken()).blockingFirst().getData().getTreasure_amount(), 0.001);
    }

    /** 数量规则：超过可转数量改为上限，小数最多两位 */
    @Test
    public void amountIsCappedAndRounded() {
        EditText input = open().findViewById(R.id.et_input);
        input.setText("30");
        // 30 is above the limit of 20 and is replaced with the float's text form 20.0; 3.456
        // becomes 3.45, so the extra digit is cut off rather than rounded up.
        assertEquals("20.0", input.getText().toString());
        input.setText("3.456");
        assertEquals("3.45", input.getText().toString());
    }

    /** 零或空数量不发请求，只提示 */
    @Test
    public void zeroAmountIsRefused() {
        RelationshipTransferActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_input)).setText("0");
        click(activity.findViewById(R.id.tv_transfer_btn));
        // A zero amount is refused before any request, with only this toast.
        assertEquals("请输入要转让的积分数量", ShadowToast.getTextOfLatestToast());
    }
}
