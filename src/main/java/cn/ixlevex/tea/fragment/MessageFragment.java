/*
 * Shows a message list with dividers, filled with ten MessageBean items built on the device rather
 * than loaded from anywhere. The list and refresh layout are set up in onViewCreated after the
 * superclass call, while initData and initView do nothing. loadData only stops and hides the
 * loading spinner.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.MsgMessageAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.MessageBean;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends LazyLoadFragment {


  @BindView(R.id.rv_message_list)
  RecyclerView mMessageListView;
  @BindView(R.id.srl_message_refresh)
  SmartRefreshLayout mRefreshView;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  private void setupRecyclerView() {
    mMessageListView.setLayoutManager(new LinearLayoutManager(context));
    mMessageListView.addItemDecoration(new DividerItemDecoration(context , DividerItemDecoration.VERTICAL));
    // Placeholder entries
    List<MessageBean> msgMessages = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      // Each item is made with the no-argument constructor.
      msgMessages.add(new MessageBean());
    }
    MsgMessageAdapter adapter = new MsgMessageAdapter(context, msgMessages);
    mMessageListView.setAdapter(adapter);
  }

  private void setupRefresh() {
    mRefreshView.setOnRefreshListener(refreshLayout -> {
    });
    mRefreshView.setOnLoadMoreListener(refreshLayout -> {

    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView(View view) {

  }

  @Override
  protected void loadData() {
    // Nothing is fetched, so the spinner is stopped and hidden as soon as the first load runs.
    mAnimationView.getIndeterminateDrawable().stop();
    mAnimationView.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_message;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Setup runs after super.onViewCreated, so the superclass handles the new view first.
    setupRefresh();
    setupRecyclerView();
  }
}
