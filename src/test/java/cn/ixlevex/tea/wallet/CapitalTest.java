package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CapitalActivity;
import cn.ixlevex.tea.activity.CapitalInfoActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Funds flow: the commission tab's balance and records, and one record's detail. */
public class CapitalTest extends AppTestBase {

    @Test
    public void commissionTabShowsBalanceAndOpensARecord() throws Exception {
        signIn();
        WalletSupport.state(server, 1).getAsJsonObject("agent").addProperty("commissionBalance", 120);
        CapitalActivity activity = Robolectric.buildActivity(CapitalActivity.class).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        TextView money = first.getView().findViewById(R.id.tv_capital_money);
        waitFor(() -> money.getText().toString().equals("¥120"));
        RecyclerView list = first.getView().findViewById(R.id.rv_capital_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        WalletSupport.clickRow(list, 0);
        Intent detail = nextStarted();
        assertEquals(CapitalInfoActivity.class.getName(), detail.getComponent().getClassName());
        CapitalInfoActivity info = Robolectric.buildActivity(CapitalInfoActivity.class, detail).setup().get();
        assertEquals("西湖龙井 明前特级", ((TextView) info.findViewById(R.id.tv_goods_name)).getText().toString());
    }
}
