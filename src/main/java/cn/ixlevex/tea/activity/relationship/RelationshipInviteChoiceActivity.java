/*
 * Lets the current user pick a relation type for another user and submit it. onCreate shows the
 * other user's nickname and avatar from the intent extras and sets up a three-column grid. The
 * grid's options are fetched asynchronously into relations, and the tapped index is kept in
 * selected. confirm then sends the lock request using that index and closes the screen when the
 * response code is 1. Both requests are added to compositeDisposable.
 */
package cn.ixlevex.tea.activity.relationship;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.relationship.RelationListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.relationship.RelationList;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择与被邀请用户的关系：显示对方的昵称和头像（user_nickname、user_avatar），可选关系取自 api/v1/relation，
 * 选中一个后确定即锁定关系（api/v1/relation/lock，target_id 为 user_id），成功后关闭。
 */
public class RelationshipInviteChoiceActivity extends BaseActivity {

    /**
     * Filled by the fetch in onCreate and shared with the adapter, so a grid position stored in
     * selected is also a valid index here.
     */
    private final List<RelationList.DataBean> relations = new ArrayList<>();
    /**
     * -1 means nothing has been chosen yet; confirm refuses to send until a grid tap sets a real
     * position.
     */
    private int selected = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_invite_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("选择关系");
        ((TextView) findViewById(R.id.tv_invite_nickname)).setText(intent.getStringExtra("user_nickname"));
        ImageLoader.loadImage(context, intent.getStringExtra("user_avatar"), ImageLoader.avatarOptions(), findViewById(R.id.iv_invite_avatar));
        RecyclerView listView = findViewById(R.id.rv_relation);
        listView.setLayoutManager(new GridLayoutManager(context, 3));
        RelationListAdapter adapter = new RelationListAdapter(context, relations);
        adapter.setListener((view, position) -> selected = position);
        listView.setAdapter(adapter);
        // The id is read as an int extra and widened to long; if the extra is absent, the default
        // -1 is what confirm will send.
        long targetId = intent.getIntExtra("user_id", -1);
        findViewById(R.id.btn_invite_confirm).setOnClickListener(v -> confirm(targetId));
        compositeDisposable.add(ApiClient.getInstance().getApiService()
                .relationRecord(TokenUtils.getToken(), UserUtil.getCurrentToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list starts empty when the activity is created, so appending here yields
                    // exactly the fetched options.
                    relations.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtils.showError(context, e)));
    }

    private void confirm(long targetId) {
        // Guards relations.get(selected) below, which would throw for -1.
        if (selected < 0) {
            ToastUtils.show(context, "请选择关系");
            return;
        }
        compositeDisposable.add(ApiClient.getInstance().getApiService()
                .lockRelation(TokenUtils.getToken(), UserUtil.getCurrentToken(), targetId, relations.get(selected).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The server message is shown whether or not the lock succeeded; only code 1
                    // closes the screen, so on failure the user can pick again.
                    ToastUtils.show(context, result.getMsg());
                    if (result.getCode() == 1) {
                        finish();
                    }
                }, e -> ToastUtils.showError(context, e)));
    }
}
