/*
 * Exercises the address editor in two modes: type 1 for a new address and type 2 for an existing
 * one passed in as a parcelable bean. open signs in, builds the intent and, for type 2, parses a
 * JSON address with Gson; pick taps a row of the region selector's list once enough entries have
 * loaded. Name order runs addsWithRegionPicker first and emptyNameOrBadPhoneIsRefused last.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.AddressBean;
import com.google.gson.Gson;
import ixlevex.mic.adressselectorlib.AddressSelector;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Named in run order: a later test deletes the address an earlier one edits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AddressEditActivityTest extends AppTestBase {

    private static AddressEditActivity open(int type) {
        signIn();
        Intent intent = new Intent().putExtra("address_type", type);
        if (type == 2) {
            // Gson's lenient reading accepts the unquoted keys and single-quoted values; id 1 and
            // county 330106 match what AddressActivityTest expects from the server's address.
            intent.putExtra("address_data", new Gson().fromJson("{id:1,name:'茶友一号',phone:'13800000001',countyId:330106,"
                    + "detailedAddress:'龙井路 1 号',fullAddressIntro:'浙江省杭州市西湖区',setDefault:true}", AddressBean.class));
        }
        return Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    private static void pick(ListView list, int position) {
        // The selector loads each level asynchronously, so this waits for an adapter with more
        // than position entries; performItemClick gets a null view, so the selector's listener
        // must work from the position alone.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
    }

    @Test
    public void addsWithRegionPicker() {
        AddressEditActivity a = open(1);
        type(a, R.id.et_address_user_name, "茶友");
        type(a, R.id.et_address_user_tel, "13912345678");
        type(a, R.id.et_address_detailed, "河坊街 8 号");
        click(a.findViewById(R.id.tv_address_city));
        // The region dialog holds an AddressSelector whose second child is the ListView showing
        // the current level's choices.
        AddressSelector selector = ShadowDialog.getLatestDialog().findViewById(R.id.as_address);
        ListView list = (ListView) selector.getChildAt(1);
        // Three taps walk province, city and county, each time waiting for the next level's first
        // entry before tapping again; the last tap picks position 1, so the field ends with the
        // second county, not the first.
        pick(list, 0);
        waitFor(() -> list.getAdapter().getItem(0).equals("杭州市"));
        pick(list, 0);
        waitFor(() -> list.getAdapter().getItem(0).equals("西湖区"));
        pick(list, 1);
        assertEquals("浙江省杭州市上城区", ((TextView) a.findViewById(R.id.tv_address_city)).getText().toString());
        click(a.findViewById(R.id.tv_address_btn));
        // Saving posts to the server, so the screen finishes only after the response; the toast is
        // read after that.
        waitFor(a::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesName() {
        AddressEditActivity a = open(2);
        assertEquals("浙江省杭州市西湖区", ((TextView) a.findViewById(R.id.tv_address_city)).getText().toString());
        type(a, R.id.et_address_user_name, "新名字");
        // In edit mode saving uses tv_address_finish, because tv_address_btn there starts a
        // delete, as deletesAfterConfirm shows.
        click(a.findViewById(R.id.tv_address_finish));
        waitFor(a::isFinishing);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAfterConfirm() {
        AddressEditActivity a = open(2);
        click(a.findViewById(R.id.tv_address_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        waitFor(a::isFinishing);
    }

    @Test
    public void emptyNameOrBadPhoneIsRefused() {
        // Checks run name first, then phone: the first save fails on the empty name even with a
        // valid phone, the second on a number beginning with 12, and neither closes the screen.
        AddressEditActivity a = open(1);
        type(a, R.id.et_address_user_tel, "13912345678");
        click(a.findViewById(R.id.tv_address_btn));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_address_user_name, "茶友");
        type(a, R.id.et_address_user_tel, "12912345678");
        click(a.findViewById(R.id.tv_address_btn));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
