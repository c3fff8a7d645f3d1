/*
 * Tests of the agent's member pages, run against the test server. The class-level setup makes the
 * second test user buy goods 101 once and sets the third test user's superiorId to 2, so user 3 is
 * on user 2's team; every test reads this shared server state. Each test signs in, opens a member
 * list, waits for server answers, then follows a row into MemberInfoActivity. That page holds two
 * fragments: orders first, team second.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.MemberActivity;
import cn.ixlevex.tea.activity.MemberInfoActivity;
import cn.ixlevex.tea.activity.PersonalInvitationActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The agent's members: invited members with their purchases, agent members only, one member's orders and team (user 3 under user 2). */
public class MemberTest extends AppTestBase {

    /**
     * Runs once before any test of the class, so the paid order and the team link already exist
     * when each test loads a member list.
     */
    @BeforeClass
    public static void order() throws Exception {
        WalletSupport.paidOrder(server, "13800000002", 101, 1);
        // Sets superiorId straight on the server's user record, skipping any app flow; this one
        // property is what puts user 3 in user 2's team tab.
        WalletSupport.user(server, server.shop.signInForTest("13800000003")).addProperty("superiorId", 2);
    }

    @Before
    public void setUp() {
        signIn();
    }

    /**
     * Explicit intent for MemberActivity. As these tests use it, type 1 lists the invited members
     * and type 2 lists only those who are agents.
     */
    private static Intent members(int type) {
        return new Intent().setClassName("cn.ixlevex.tea", MemberActivity.class.getName()).putExtra("agent_member_type", type);
    }

    @Test
    public void invitedMemberOpensWithOrdersAndTeam() {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class, members(1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_member);
        // The list fills only after the server answers, so the test polls instead of asserting at
        // once.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1个", ((TextView) activity.findViewById(R.id.tv_member_count)).getText().toString());
        // clickRow measures and lays out the list first; without a layout pass
        // findViewHolderForAdapterPosition gives no holder for the row.
        WalletSupport.clickRow(list, 0);
        // Robolectric records the started intent but does not launch it, so the test builds
        // MemberInfoActivity itself from that intent.
        Intent intent = nextStarted();
        assertEquals(MemberInfoActivity.class.getName(), intent.getComponent().getClassName());
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
        assertEquals("茶友二号", ((TextView) info.findViewById(R.id.tv_member_name)).getText().toString());
        // Two fragments are expected: index 0 is the orders tab and index 1 is the team tab.
        waitFor(() -> info.getSupportFragmentManager().getFragments().size() == 2);
        Fragment orders = info.getSupportFragmentManager().getFragments().get(0);
        RecyclerView orderList = orders.getView().findViewById(R.id.rv_order_list);
        // The adapter may still be null until the orders arrive, so it is checked before its
        // count.
        waitFor(() -> orderList.getAdapter() != null && orderList.getAdapter().getItemCount() == 1);
        // Switching to the second tab is needed before its list is read.
        click(info, R.id.rb_tab2);
        RecyclerView team = info.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_invitation_list);
        // One row is expected: user 3, the only user whose superiorId is 2.
        waitFor(() -> team.getAdapter() != null && team.getAdapter().getItemCount() == 1);
    }

    @Test
    public void agentMembersLeaveOutMembersWhoAreNoAgents() {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class, members(2)).setup().get();
        TextView count = activity.findViewById(R.id.tv_member_count);
        // The label is polled rather than the list, because an empty list looks the same before
        // and after loading; only the text shows that the answer for type 2 has come in.
        waitFor(() -> count.getText().toString().equals("0个"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_member)).getAdapter().getItemCount());
    }

    @Test
    public void personalInvitationsOpenAMember() {
        // This page wraps the member list in a single fragment, so the test waits for that
        // fragment before looking for rv_member.
        PersonalInvitationActivity activity = Robolectric.buildActivity(PersonalInvitationActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 1);
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_member);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        WalletSupport.clickRow(list, 0);
        // The row stays laid out after the click, so its spending text is still there to be read.
        assertEquals("消费 ¥368.00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_member_money)).getText().toString());
        Intent intent = nextStarted();
        assertEquals(MemberInfoActivity.class.getName(), intent.getComponent().getClassName());
        // his team tab lists his own member (user 3), not himself
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
        // The member opened here is user 2, so his team tab holds user 3.
        waitFor(() -> info.getSupportFragmentManager().getFragments().size() == 2);
        click(info, R.id.rb_tab2);
        RecyclerView team = info.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_invitation_list);
        assertEquals("茶友0003", ((TextView) row(team, 0).findViewById(R.id.tv_member_name)).getText().toString());
    }
}
