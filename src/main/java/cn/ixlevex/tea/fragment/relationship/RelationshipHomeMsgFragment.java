/*
 * Shows a short list of relationship messages of one type and a link to the full list. initData
 * reads the type from the arguments and creates the message list. initView runs the optional view
 * callback and builds the RecyclerView around that list, and loadData requests the messages. The
 * adapter holds the same list object, so the network callback fills it in place and notifies the
 * adapter. The type also picks the adapter's item layout and is passed on when the full list is
 * opened.
 */
package cn.ixlevex.tea.fragment.relationship;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.relationship.RelationshipMsgActivity;
import cn.ixlevex.tea.adapter.relationship.RelationshipMsgAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.relationship.RelationshipMsg;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import framework.app.base.callback.ViewCallback;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RelationshipHomeMsgFragment extends LazyLoadFragment {

    @BindView(R.id.rv_msg_list)
    RecyclerView mMsgListView;
    @BindView(R.id.tv_msg_more)
    TextView mMsgMoreTv;
    @BindView(R.id.iv_no_msg)
    ImageView mNoMsgImgView;

    private int msgType = 1;
    private RelationshipMsgAdapter adapter;
    /**
     * Backing list handed to the adapter; it is created in initData, so initRecyclerView needs
     * initData to have run first or the adapter receives null.
     */
    private List<RelationshipMsg.DataBean> messages;
    private ViewCallback viewCallback;

    private void loadMessages() {
        String userId = UserUtil.getUserId();
        // The request sends the stored token, the current user id, msgType and the fixed arguments
        // 1 and 3.
        Observable<RelationshipMsg> observable = ApiClient.getInstance().getApiService()
                .getRelationshipMsg(TokenUtils.getToken(), userId, msgType, 1, 3);
        Observer<RelationshipMsg> observer = new Observer<RelationshipMsg>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RelationshipMsg relationshipMsg) {
                if (relationshipMsg != null) {
                    List<RelationshipMsg.DataBean> beans = relationshipMsg.getData();
                    // Results are appended to the list the adapter already holds; if the response
                    // brings no items the list stays empty and the branch below shows the
                    // placeholder image in place of the list and the more link.
                    messages.addAll(beans);
                    adapter.notifyDataSetChanged();
                    if (messages.isEmpty()) {
                        mNoMsgImgView.setVisibility(View.VISIBLE);
                        mMsgListView.setVisibility(View.GONE);
                        mMsgMoreTv.setVisibility(View.GONE);
                    } else {
                        mNoMsgImgView.setVisibility(View.GONE);
                        mMsgListView.setVisibility(View.VISIBLE);
                        mMsgMoreTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on an I/O thread and the callbacks run on the main thread, which the
        // view updates in onNext rely on.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relationship_home_msg;
    }

    @Override
    protected void initView(View rootView) {
        // The callback is optional and receives the root view before the list is built, so it only
        // takes effect if setViewCallback was called before initView.
        if (viewCallback != null) {
            viewCallback.onViewClick(rootView);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        DefaultItemDecoration decoration = new DefaultItemDecoration(
                getResources().getColor(R.color.color_DFD6CB), -1,
                DensityUtils.dp2px(context, 1.0F));
        mMsgListView.addItemDecoration(decoration);
        // the adapter's item layout depends on the message type
        int viewType = msgType == 1 ? 3 : 4;
        // For example msgType 1 gives item view type 3, while 2 or any other value gives 4.
        adapter = new RelationshipMsgAdapter(context, messages, viewType);
        mMsgListView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadMessages();
    }

    @Override
    protected void initData() {
        messages = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            msgType = bundle.getInt("type_relation_msg", 1);
        }
    }

    @OnClick(R.id.tv_msg_more)
    public void toFullMsg() {
        // Passes the type under the same key that initData reads, so the opened screen gets the
        // value this fragment was given.
        IntentBuilder.create(context, RelationshipMsgActivity.class)
                .putExtra("type_relation_msg", msgType)
                .start();
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }
}
