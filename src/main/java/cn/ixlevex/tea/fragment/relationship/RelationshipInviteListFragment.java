/*
 * Lists users that can be invited for one relationship type, with pull-to-refresh and a loading
 * spinner. initData reads the type from the arguments (default 1) and creates the user list, and
 * initView wires the refresh layout and the RecyclerView around that list. loadData and each
 * pull-to-refresh call the same request. Every response replaces the list contents, and every
 * outcome, success or error, hides the spinner and ends the refresh. Tapping a user opens the
 * invite choice screen with that user's name, avatar and id.
 */
package cn.ixlevex.tea.fragment.relationship;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.relationship.RelationshipInviteChoiceActivity;
import cn.ixlevex.tea.adapter.relationship.RelationshipInviteUserAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.relationship.RelationshipInviteUser;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RelationshipInviteListFragment extends LazyLoadFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_user_list)
    RecyclerView mUserListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private int inviteType = 1;
    /**
     * Shared with the adapter and refilled in place on each response; item clicks index into it by
     * adapter position.
     */
    private List<RelationshipInviteUser.DataBean> users;
    private RelationshipInviteUserAdapter adapter;

    private void loadUsers() {
        String userId = UserUtil.getUserId();
        Observable<RelationshipInviteUser> observable = ApiClient.getInstance().getApiService()
                .getInviteUsers(TokenUtils.getToken(), userId, inviteType);
        Observer<RelationshipInviteUser> observer = new Observer<RelationshipInviteUser>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RelationshipInviteUser relationshipInviteUser) {
                if (relationshipInviteUser != null) {
                    // Clearing before adding makes a pull-to-refresh replace the previous users
                    // rather than append to them.
                    users.clear();
                    List<RelationshipInviteUser.DataBean> beans = relationshipInviteUser.getData();
                    users.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
                // The spinner and refresh are ended outside the null check, so even a null
                // response leaves no loading indicator running.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // On error the previous list stays on screen; only the loading state is cleared.
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relationship_invite_list;
    }

    @Override
    protected void initView(View rootView) {
        setupRefresh();
        setupUserList();
    }

    private void setupRefresh() {
        // Only pull-to-refresh is enabled; the request passes no paging arguments.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshUsers(refreshLayout));
    }

    private void setupUserList() {
        mUserListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RelationshipInviteUserAdapter(context, users);
        mUserListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onUserItemClick(view, position));
    }

    /**
     * The refresh layout argument is unused; the refresh is finished in the observer once the
     * request ends.
     */
    private void refreshUsers(RefreshLayout refreshLayout) {
        loadUsers();
    }

    private void onUserItemClick(View view, int position) {
        // The position comes from the adapter, which renders this same list, so it indexes the
        // clicked user directly.
        RelationshipInviteUser.DataBean user = users.get(position);
        IntentBuilder.create(context, RelationshipInviteChoiceActivity.class)
                .putExtra("user_nickname", user.getName())
                .putExtra("user_avatar", user.getHeadPortrait())
                .putExtra("user_id", user.getId())
                .start();
    }

    @Override
    protected void loadData() {
        loadUsers();
    }

    @Override
    protected void initData() {
        users = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key differs from the message fragment's type_relation_msg; a missing key keeps
            // the default of 1.
            inviteType = bundle.getInt("type_relationship_invite", 1);
        }
    }
}
