/*
 * Fills the anchor sign-up form one fix at a time, and after each submit reads the toast that
 * names the first rule still broken. The order shown is: terms agreement, ID number, phone number,
 * then the qualification image. The second test opens the sign-up terms with type 4 and builds the
 * anchor home screen.
 */
package cn.ixlevex.tea.activity.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.TermActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 主播入驻：资料检查的顺序与规则；入驻协议。 */
public class AnchorCreateActivityTest extends AppTestBase {

    /**
     * Shared by submit() and the tests, so each test must build the activity before calling
     * submit().
     */
    private AnchorCreateActivity a;

    /**
     * Clicks the submit button and returns the latest toast, which tells which check stopped the
     * submission.
     */
    private String submit() {
        click(a.findViewById(R.id.tv_anchor_create_btn));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        signIn();
        a = Robolectric.buildActivity(AnchorCreateActivity.class).setup().get();
        // The phone field starts filled with the signed-in user's number.
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.et_anchor_phone)).getText().toString());
        ((EditText) a.findViewById(R.id.et_anchor_name)).setText("茶艺一号");
        // With only a name filled in, the missing terms agreement is reported first.
        assertEquals("请先同意入驻协议", submit());
        ((CheckBox) a.findViewById(R.id.cb_anchor_term)).setChecked(true);
        ((TextView) a.findViewById(R.id.tv_anchor_real_name)).setText("王一");
        ((EditText) a.findViewById(R.id.et_anchor_id_num)).setText("110105194913310021");
        // This ID number is refused, while the next one, ending in X, passes on to the phone
        // check.
        assertEquals("请输入正确的二代身份证号码", submit());
        ((EditText) a.findViewById(R.id.et_anchor_id_num)).setText("11010519491231002X");
        ((EditText) a.findViewById(R.id.et_anchor_phone)).setText("12800000001");
        assertEquals("请输入正确的手机号", submit());
        ((EditText) a.findViewById(R.id.et_anchor_phone)).setText("13800000001");
        // With every text field valid, the only thing left missing is the qualification image.
        assertEquals("请上传从业资质图片", submit());
    }

    @Test
    public void termsOpenAndHomeShows() {
        signIn();
        a = Robolectric.buildActivity(AnchorCreateActivity.class).setup().get();
        click(a.findViewById(R.id.tv_anchor_term));
        Intent term = nextStarted();
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        assertEquals(4, term.getIntExtra("type_term", 0));
        assertNotNull(Robolectric.buildActivity(AnchorHomeActivity.class).setup().get().getWindow().getDecorView());
    }
}
