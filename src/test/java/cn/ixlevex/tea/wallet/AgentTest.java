/*
 * Drives the agent screens for a signed-in user against the test server. The dashboard check hosts
 * AgentFragment and waits for its child container to switch to the agent variant, the join check
 * clicks the same button twice, first to load the agent goods and then to open them, and the
 * remaining checks cover the non-agent tip pages and the personal-commission balance and list.
 * Results are read from the intent each click starts, via nextStarted.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.AgentActivity;
import cn.ixlevex.tea.activity.CardActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.PersonalCommissionActivity;
import cn.ixlevex.tea.activity.WithdrawActivity;
import cn.ixlevex.tea.fragment.AgentFragment;
import cn.ixlevex.tea.fragment.AgentTrueFragment;
import cn.ixlevex.tea.fragment.NotAgentFragment;
import cn.ixlevex.tea.fragment.PersonalCommissionNotAgentFragment;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Agent pages: the agent's dashboard, the pages that lead a non-agent to the join-agent goods, the personal commission. */
public class AgentTest extends AppTestBase {

    /**
     * Runs before each test so every page below loads as the signed-in user.
     */
    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void agentSeesDashboardWhichOpensCards() {
        AgentFragment agent = WalletSupport.host(new AgentFragment());
        // The child page appears only after the agent status loads, so the test waits for the
        // container to hold AgentTrueFragment, then separately for its view, then for the invite
        // code text.
        waitFor(() -> agent.getChildFragmentManager().findFragmentById(R.id.fl_agent_page) instanceof AgentTrueFragment);
        Fragment dashboard = agent.getChildFragmentManager().findFragmentById(R.id.fl_agent_page);
        waitFor(() -> dashboard.getView() != null);
        TextView code = dashboard.getView().findViewById(R.id.tv_invite_code);
        waitFor(() -> code.getText().toString().contains("TEA1001"));
        dashboard.getView().findViewById(R.id.ll_bind_card).performClick();
        assertEquals(CardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void joinAgentLoadsAgentGoodsThenOpensThem() {
        AgentActivity activity = Robolectric.buildActivity(AgentActivity.class).setup().get();
        // The first click only loads the agent goods; the button opens GoodsInfoActivity on the
        // second click, after the title shows the loaded goods.
        click(activity, R.id.tv_join_agent_buy_btn);
        TextView title = activity.findViewById(R.id.tv_goods_title);
        waitFor(() -> title.getText().toString().equals("代理入门礼包"));
        click(activity, R.id.tv_join_agent_buy_btn);
        Intent intent = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent carries the loaded goods' id and a flag marking them as agent goods.
        assertEquals(104, intent.getIntExtra("goods_id", 0));
        assertTrue(intent.getBooleanExtra("is_agent_goods", false));
    }

    @Test
    public void notAgentPagesLeadToAgentPage() {
        NotAgentFragment tip = new NotAgentFragment();
        Bundle args = new Bundle();
        // The tip text is passed in through the fragment's arguments under not_agent_tip and shown
        // unchanged.
        args.putString("not_agent_tip", "成为代理后可查看");
        tip.setArguments(args);
        WalletSupport.host(tip);
        assertEquals("成为代理后可查看", ((TextView) tip.getView().findViewById(R.id.tv_agent_not_tip)).getText().toString());
        tip.getView().findViewById(R.id.tv_be_agent_btn).performClick();
        assertEquals(AgentActivity.class.getName(), nextStarted().getComponent().getClassName());
        Fragment commission = WalletSupport.host(new PersonalCommissionNotAgentFragment());
        click(commission.getView().findViewById(R.id.tv_commission_be_agent_btn));
        assertEquals(AgentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void personalCommissionShowsBalanceAndWithdraws() throws Exception {
        // Seeds the user's server-side state before the activity starts, since the page reads the
        // balance and records when it loads; an integer 60 is shown as ¥60.
        WalletSupport.state(server, 1).getAsJsonObject("agent").addProperty("commissionBalance", 60);
        WalletSupport.state(server, 1).add("capital", JsonParser.parseString("[{\"createTime\":\"2026-03-05 10:00:00\",\"money\":20,"
                + "\"type\":\"CASH_WITHDRAWAL\",\"capitalStreamStatus\":\"COMPLETE\",\"paymentPass\":\"ALI_PAY\"}]"));
        PersonalCommissionActivity activity = Robolectric.buildActivity(PersonalCommissionActivity.class).setup().get();
        TextView price = activity.findViewById(R.id.tv_commission_price);
        waitFor(() -> price.getText().toString().equals("¥60"));
        RecyclerView list = activity.findViewById(R.id.rv_commission_withdraw_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(activity, R.id.tv_commission_withdraw_btn);
        assertEquals(WithdrawActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
