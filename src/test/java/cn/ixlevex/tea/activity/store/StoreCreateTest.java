/*
 * Tests the store application forms. addLicences fills the three licence slots one at a time: it
 * taps a slot, supplies a photo through the inherited takePhoto, and polls the activity's private
 * picUrls array by reflection until that slot holds a URL. fill sets the name, address and company
 * and ticks the terms box. Validation is checked in order: terms first, then name, then licences.
 * A successful create or update submit starts the finish page, and the server then reports apply
 * status 0 for the new applicant.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import cn.ixlevex.tea.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreCreateTest extends StoreTestBase {

    /** Uploads a licence picture into each of the three slots, waiting for each upload (the slot is read on arrival). */
    private static void addLicences(Activity screen) throws Exception {
        // picUrls is private, so it is read by reflection.
        Field urls = screen.getClass().getDeclaredField("picUrls");
        urls.setAccessible(true);
        int[] slots = {R.id.cl_pic_add1, R.id.cl_pic_add2, R.id.cl_pic_add3};
        for (int i = 0; i < 3; i++) {
            // A copy of i, because the lambda needs an effectively final variable.
            int slot = i;
            click(screen.findViewById(slots[i]));
            takePhoto(screen);
            waitFor(() -> {
                try {
                    // The upload finishes asynchronously; a non-null entry marks this slot as done
                    // before the next slot is tapped.
                    return ((String[]) urls.get(screen))[slot] != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    private static void fill(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.et_store_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_store_create_address)).setText("杭州市西湖区茶园路 9 号");
        ((EditText) screen.findViewById(R.id.et_store_company)).setText("新茶有限公司");
        ((CheckBox) screen.findViewById(R.id.cb_store_term)).setChecked(true);
    }

    @Test
    public void emptyNameOrMissingLicenceIsRefused() {
        signIn();
        StoreCreateActivity screen = open(StoreCreateActivity.class, intent(StoreCreateActivity.class));
        // Submitting a blank form hits the terms check first, which shows that it runs before the
        // name check.
        click(screen.findViewById(R.id.tv_store_create_btn));
        assertEquals("请先同意入驻协议", ShadowToast.getTextOfLatestToast());
        fill(screen, "");
        click(screen.findViewById(R.id.tv_store_create_btn));
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        fill(screen, "新茶铺");
        click(screen.findViewById(R.id.tv_store_create_btn));
        assertEquals("请上传企业资质图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserAppliesWithLicencesAndSeesFinish() throws Exception {
        signInAs("13900000001", 0);
        StoreCreateActivity screen = open(StoreCreateActivity.class, intent(StoreCreateActivity.class));
        // The phone field is prefilled with the signed-in number.
        assertEquals("13900000001", ((EditText) screen.findViewById(R.id.et_store_phone)).getText().toString());
        addLicences(screen);
        fill(screen, "新茶铺");
        click(screen.findViewById(R.id.tv_store_create_btn));
        assertEquals(StoreCreateFinishActivity.class.getName(), started(nextStarted()));
        String token = server.shop.signInForTest("13900000001");
        // Asks the server directly, as that user, for the application status.
        assertEquals(0, call("GET", "/php/api/v1/business/apply/status", token, null).getAsJsonObject().get("data").getAsInt());
    }

    @Test
    public void updateFormApplies() throws Exception {
        signInAs("13900000002", 0);
        StoreUpdateActivity screen = open(StoreUpdateActivity.class, intent(StoreUpdateActivity.class));
        addLicences(screen);
        fill(screen, "再开一家");
        click(screen.findViewById(R.id.tv_store_create_btn));
        assertEquals(StoreCreateFinishActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void finishPageGoesBack() {
        signIn();
        StoreCreateFinishActivity screen = open(StoreCreateFinishActivity.class, intent(StoreCreateFinishActivity.class));
        click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
