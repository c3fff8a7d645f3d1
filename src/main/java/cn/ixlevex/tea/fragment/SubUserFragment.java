/*
 * Shows a list of sub-users that the owner pushes in through setUsers, because loadData fetches
 * nothing. The sub_user_type argument decides whether a tap does anything. For type 1, the tapped
 * user's name, avatar, level name, id and the sum of their purchase quantities are packed into a
 * SubUserInfo and passed to IdentityLowerActivity.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.IdentityLowerActivity;
import cn.ixlevex.tea.adapter.SubUserAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.SpecialtySubUser;
import cn.ixlevex.tea.bean.SubUserInfo;
import cn.ixlevex.tea.utils.IntentBuilder;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubUserFragment extends LazyLoadFragment {

    private SubUserAdapter adapter;
    private List<SpecialtySubUser> subUsers;
    /**
     * Defaults to 2, the value used when there are no arguments or the key is absent; only 1
     * enables taps.
     */
    private int userType = 2;

    @BindView(R.id.rv_sub_user_list)
    RecyclerView mSubUserListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_user;
    }

    @Override
    protected void initData() {
        subUsers = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            userType = args.getInt("sub_user_type", 2);
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        // nothing to do here.
    }

    /**
     * The fragment's views must already be created, because adapter is set in initView; users must
     * not be null. The list is replaced, not appended.
     */
    public void setUsers(List<SpecialtySubUser> users) {
        subUsers.clear();
        subUsers.addAll(users);
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mSubUserListView.setLayoutManager(layoutManager);
        DefaultItemDecoration dividerItemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.color_DFD6CB),
                -1,
                1);
        mSubUserListView.addItemDecoration(dividerItemDecoration);
        adapter = new SubUserAdapter(context, subUsers);
        mSubUserListView.setAdapter(adapter);
        // The adapter shares subUsers, so the position from a click indexes this list.
        adapter.setClickListener(this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        // For any type other than 1 a tap does nothing.
        if (userType == 1) {
            SpecialtySubUser clickedUser = subUsers.get(position);
            String name = clickedUser.getName();
            String avatar = clickedUser.getHeadPortrait();
            List<SpecialtySubUser.BuysBean> buys = clickedUser.getBuys();

            // Sums getNumber over all purchases; buys of 2 and 3 give a count of 5. A null or
            // empty list gives 0.
            int count = 0;
            if (buys != null && !buys.isEmpty()) {
                for (SpecialtySubUser.BuysBean buy : buys) {
                    count += buy.getNumber();
                }
            }

            SpecialtySubUser.LevelBean levelBean = clickedUser.getLevel();

            // Stays null when the user has no level, and SubUserInfo receives null for the
            // identity name.
            String identityName = null;
            if (levelBean != null) {
                identityName = levelBean.getMembershipLevel().getName();
            }

            int subUserId = clickedUser.getId();

            SubUserInfo userInfo = new SubUserInfo(name, identityName, count, avatar, subUserId);
            IntentBuilder.create(context, IdentityLowerActivity.class)
                    .putExtra("sub_user_data", userInfo)
                    .start();
        }
    }
}
