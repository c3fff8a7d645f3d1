/*
 * Runs the relationship home screen. loadHome fetches the treasure balance and the locked
 * relations, rewrites the lock state of local RelationshipChatUser rows to match, and then
 * refreshUserList rebuilds the horizontal user strip from the active rows. loadChatList replaces
 * the local chat store with the server's records and updates the unread dot. A broadcast receiver
 * and onResume re-run these refreshes, and the send and relieve buttons share one lazily built
 * user dialog whose positions are looked up in relationUsers. A QR scan hands merchant codes and
 * the current balance to the transfer screen.
 */
package cn.ixlevex.tea.activity.relationship;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.adapter.relationship.RelationshipUserAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.relationship.RelationshipChatList;
import cn.ixlevex.tea.bean.relationship.RelationshipEventNormal;
import cn.ixlevex.tea.bean.relationship.RelationshipHome;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.RelationshipRuleDialog;
import cn.ixlevex.tea.dialog.RelationshipUserDialog;
import cn.ixlevex.tea.dialog.RelationshipUserUnbindDialog;
import cn.ixlevex.tea.fragment.relationship.RelationshipHomeMsgFragment;
import cn.ixlevex.tea.reveiver.RelationshipChatReceiver;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.AutoFitHeightViewPager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class RelationshipActivity extends BaseActivity {

    /**
     * Set when the rule is requested before ruleText has loaded, so the next loadRule result opens
     * the dialog instead of only caching the text.
     */
    private boolean pendingRuleFetch = false;
    private Badge badgeView;
    /**
     * Stays null until loadRule succeeds; showRule uses null to decide whether it must fetch
     * first.
     */
    private String ruleText;
    /**
     * Last balance from loadHome, forwarded to the transfer screen after a scan; 0 until the first
     * successful response.
     */
    private float treasureAmount;
    /**
     * Sent alongside TokenUtils.getToken() on every request; it is read once in onCreate.
     */
    private String sessionToken;
    private TeaApiService apiService;
    private RelationshipChatReceiver chatReceiver;

    // 显示的对象
    private List<RelationshipChatUser> displayUsers;
    // 所有的关系用户
    private List<RelationshipChatUser> relationUsers;
    /**
     * Built over displayUsers, so it shows whatever refreshUserList puts into that same list
     * object.
     */
    private RelationshipUserAdapter userAdapter;
    // 用户列表
    private RelationshipUserDialog userDialog;

    @BindView(R.id.tv_msg)
    TextView mMessageBtn;
    @BindView(R.id.rv_user_list)
    RecyclerView mUserListView;
    @BindView(R.id.cl_bottom_bar)
    ConstraintLayout mBottomBar;
    @BindView(R.id.tv_wt_bei_value)
    TextView mWtBeiValueTv;
    @BindView(R.id.tv_relationship_send_btn)
    TextView mSendBtn;
    @BindView(R.id.tv_relationship_relieve_btn)
    TextView mRelieveBtn;
    @BindView(R.id.rg_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_sub_layout)
    AutoFitHeightViewPager mPageContainer;

    /**
     * Rebuilds both lists from the active rows in the database. relationUsers holds only real
     * users, while displayUsers holds the same users padded with null slots up to two entries. For
     * example, one active user gives [user, null], none gives [null, null] with the bottom bar
     * hidden, and three give three entries with no padding. Both lists are cleared and refilled in
     * place rather than reassigned, so the adapter created over displayUsers keeps showing current
     * data.
     */
    private void refreshUserList() {
        // 清空之前的数据
        displayUsers.clear();
        relationUsers.clear();

        // 从数据库中获取到的用户
        List<RelationshipChatUser> users = RelationshipChatUserUtil.loadActive();

        // A null result from the database is handled like an empty one.
        if (users != null) {
            relationUsers.addAll(users);
            displayUsers.addAll(users);
        }

        // Visibility follows the unpadded count, so the bar is shown only when at least one real
        // relation exists.
        if (!displayUsers.isEmpty()) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.GONE);
        }

        int size = displayUsers.size();
        if (size < 2) {
            // 后面添加为空的数据
            for (int i = 0; i < 2 - size; i++) {
                displayUsers.add(null);
            }
        }

        // Runs after padding so the adapter also sees the null placeholders.
        userAdapter.notifyDataSetChanged();
    }

    private void initBadge() {
        badgeView = new QBadgeView(context).bindTarget(mMessageBtn);
        // 设置位置
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        // -1 is the dot form that refreshBadge also uses. The badge is then hidden until
        // refreshBadge finds unread messages.
        badgeView.setBadgeNumber(-1);
        badgeView.setGravityOffset(8, 15, true);
        badgeView.setGravityOffset(4, true);
        badgeView.setBadgeBackground(getResources().getDrawable(R.drawable.dot_gold2));
        badgeView.hide(false);
    }

    /**
     * Sets up two pages of the same fragment class, told apart by the type_relation_msg argument
     * (1 and 2). Each fragment reports its root view through a callback, so the auto-height pager
     * can measure the page at the right position.
     */
    private void initViewPager() {
        RelationshipHomeMsgFragment msgFragment1 = new RelationshipHomeMsgFragment();
        msgFragment1.setViewCallback(this::attachFirstPage);
        Bundle data1 = new Bundle();
        data1.putInt("type_relation_msg", 1);
        msgFragment1.setArguments(data1);

        RelationshipHomeMsgFragment msgFragment2 = new RelationshipHomeMsgFragment();
        msgFragment2.setViewCallback(this::attachSecondPage);
        Bundle data2 = new Bundle();
        data2.putInt("type_relation_msg", 2);
        msgFragment2.setArguments(data2);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(msgFragment1);
        fragments.add(msgFragment2);

        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mPageContainer.setAdapter(pageAdapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Assumes the RadioGroup's children are the tabs in page order, so child i belongs
                // to page i. A swipe therefore keeps the checked tab in step, and the tab listener
                // then asks for the page already shown.
                int radioId = mTabContainer.getChildAt(i).getId();
                mTabContainer.check(radioId);
                // Resizes the pager to the content of the newly selected page.
                mPageContainer.updateHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initTabListener() {
        mTabContainer.setOnCheckedChangeListener(this::onTabChecked);
    }

    private void initUserList() {
        // Horizontal strip with a 1dp divider between items.
        mUserListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // 分隔线
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.color_DFD6CB),
                DensityUtils.dp2px(context, 1), -1);
        mUserListView.addItemDecoration(decoration);
        // Requires displayUsers to exist, which is why onCreate creates the lists before calling
        // this.
        userAdapter = new RelationshipUserAdapter(context, displayUsers);
        mUserListView.setAdapter(userAdapter);
        // Every item, placeholder or not, opens the invite list; the position is not used.
        userAdapter.setListener(this::onInviteClick);
    }

    private void attachFirstPage(View firstPage) {
        mPageContainer.setViewPosition(firstPage, 0);
        // Page 0 is shown first, so its arrival sets the initial height; page 1 is only measured
        // when it is selected.
        mPageContainer.updateHeight(0);
    }

    private void attachSecondPage(View secondPage) {
        mPageContainer.setViewPosition(secondPage, 1);
    }

    /**
     * Maps the tab id to a page index; any other id is ignored.
     */
    private void onTabChecked(RadioGroup group, int radioId) {
        switch (radioId) {
            case R.id.rb_tab_left:
                mPageContainer.setCurrentItem(0);
                break;
            case R.id.rb_tab_right:
                mPageContainer.setCurrentItem(1);
                break;
        }
    }

    /**
     * The position is looked up in relationUsers, the list without placeholders. Type 1 opens a
     * chat with the chosen user, and any other type asks for confirmation before unbinding. The
     * user dialog is closed in both cases.
     */
    private void onUserDialogItemClick(View view, int position, int type) {
        RelationshipChatUser user = relationUsers.get(position);
        if (type == 1) {
            IntentBuilder.create(context, RelationshipChatActivity.class)
                    .putExtra("user_id", user.getUserId()).start();
        } else {
            RelationshipUserUnbindDialog unbindDialog = RelationshipUserUnbindDialog.create(context);
            unbindDialog.setUser(user);
            unbindDialog.setOnButtonClickListener((dialog, cView) -> onUnbindDialogClick(user, dialog, cView));
            unbindDialog.show();
        }
        userDialog.cancel();
    }

    private void onInviteClick(View view, int position) {
        IntentBuilder.create(context, RelationshipInviteListActivity.class).start();
    }

    private void onUnbindDialogClick(RelationshipChatUser user, Dialog dialog, View cView) {
        // Only the confirm button sends the unbind request; any other click just closes the
        // dialog.
        if (cView.getId() == R.id.tv_confirm_btn) {
            unbindUser(user.getUserId());
            dialog.cancel();
        } else {
            dialog.cancel();
        }
    }

    private void onRelationshipEvent(RelationshipEventNormal event) {
        // The two flags are checked independently, so one event can refresh both the badge and the
        // list.
        if (event.isChatRefresh()) {
            refreshBadge();
        }
        // 拉黑用户后需要刷新用户列表
        if (event.isUserBlock()) {
            refreshUserList();
        }
    }

    private void refreshBadge() {
        // Shows the dot when any relationship chat is unread; otherwise it hides the dot without
        // animation.
        if (RelationshipChatUserUtil.hasUnread()) { // 显示小圆点
            badgeView.setBadgeNumber(-1);
        } else {
            badgeView.hide(false);
        }
    }

    /**
     * Loads the rule lazily. The first call without text sets pendingRuleFetch and fetches, and
     * loadRule's callback calls back in to show the dialog once ruleText is set.
     */
    private void showRule() {
        if (ruleText != null) {
            RelationshipRuleDialog dialog = RelationshipRuleDialog.create(context);
            dialog.setRule(ruleText);
            dialog.show();
        } else {
            pendingRuleFetch = true;
            loadRule();
        }
    }

    private void unbindUser(long uid) {
        // Sends the app token and the session token together with the id of the user to unbind.
        Observable<CommonResult> observable = apiService.unlockRelation(TokenUtils.getToken(), sessionToken, uid);
        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onNext(CommonResult commonResult) {
                // A code of 1 means success; any other code shows the server's message and leaves
                // local data unchanged.
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(context, "解除关系成功");
                    // 标记为非关系用户
                    RelationshipChatUser user = RelationshipChatUserUtil.findById(uid);
                    // Lock state 0 is the same value loadHome writes to clear relations that are
                    // no longer active.
                    user.setLockState(0);
                    RelationshipChatUserUtil.update(user);
                    // 刷新用户列表
                    refreshUserList();
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the activity's compositeDisposable so the request can be
                // disposed along with it.
                compositeDisposable.add(d);
            }
        };
        // The request runs on the io scheduler and its callbacks on the main thread, so the views
        // and toasts inside are touched on the UI thread. Every request in this class follows the
        // same pattern.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadChatList() {
        // The current user's own id, used to tell sent records from received ones.
        int uid = UserUtil.getCurrentUser().getId();
        Observable<RelationshipChatList> observable = apiService.getChatRecords(TokenUtils.getToken(), sessionToken);
        Observer<RelationshipChatList> observer = new Observer<RelationshipChatList>() {

            @Override
            public void onNext(RelationshipChatList relationshipChatList) {
                // Only code 1 changes anything; otherwise the local chat data and the badge stay
                // as they were.
                if (relationshipChatList.getCode() == 1) {
                    // The local chat store is later emptied and refilled from chatMessages, so it
                    // ends up mirroring this response rather than merging with earlier data.
                    List<RelationshipChatList.DataBean> list = relationshipChatList.getData();
                    List<ChatMessage2> chatMessages = new ArrayList<>();

                    // Records are sorted by parsed created_at in ascending order before
                    // conversion, so chatMessages is built in time order.
                    Stream.of(Stream.of(list).sortBy(v ->
                            DateUtils.parseTime(v.getCreated_at())).toList()).forEach(v -> {
                        String content = v.getContent();
                        long times = DateUtils.parseTime(v.getCreated_at());
                        int chatType = v.getType();
                        // Type 2 is kept and every other type becomes 1; for example, a record of
                        // type 3 is stored as type 1.
                        chatType = (chatType == 2) ? 2 : 1;
                        int uidTemp = v.getUser_id();
                        // For a record the current user sent, the counterpart is target_id and the
                        // amount comes from send_amount, with a missing value counted as 0.
                        if (uidTemp == uid) { // 自己发送的消息
                            String sendTreasureStr = v.getSend_amount();
                            float sendTreasure = sendTreasureStr == null ? 0.0f : Float.valueOf(sendTreasureStr);
                            int userId = v.getTarget_id();
                            int relationId = v.getRelation_id();
                            RelationshipChatUser chatUser = RelationshipChatUserUtil.findById(userId);
                            // A counterpart row is written when none exists yet or when the record
                            // carries a nonzero relation id. An existing row whose record has
                            // relation id 0 keeps its stored name and portrait.
                            if (chatUser == null || relationId != 0) {
                                if (chatUser == null) {
                                    chatUser = new RelationshipChatUser();
                                }
                                chatUser.setUserId(userId);
                                chatUser.setName(v.getTarget_name());
                                chatUser.setHeadPortrait(v.getTarget_head());
                                chatUser.setRelationId(relationId);
                                RelationshipChatUserUtil.save(chatUser);
                            }

                            // 添加自己发送的消息
                            ChatMessage2 message = new ChatMessage2();
                            // Sender type 1 marks own messages and 2 marks received ones; in both
                            // branches targetId is the counterpart's id.
                            message.setSenderType(1);
                            message.setMessageType(chatType);
                            message.setContent(content);
                            message.setTime(times);
                            message.setTargetId(userId);
                            message.setAmount(sendTreasure);
                            chatMessages.add(message);
                        } else { // 他人发送的消息
                            // For a received record the counterpart is the sender, user_id, and
                            // the amount comes from recv_amount, again defaulting to 0 when
                            // missing.
                            String recvTreasureStr = v.getRecv_amount();
                            float recvTreasure = recvTreasureStr == null ? 0.0f : Float.valueOf(recvTreasureStr);
                            int userId = v.getUser_id();
                            int relationId = v.getRelation_id();
                            RelationshipChatUser chatUser = RelationshipChatUserUtil.findById(userId);
                            if (chatUser == null || relationId != 0) {
                                if (chatUser == null) {
                                    chatUser = new RelationshipChatUser();
                                }
                                chatUser.setUserId(userId);
                                chatUser.setName(v.getName());
                                chatUser.setHeadPortrait(v.getHeadPortrait());
                                chatUser.setRelationId(relationId);
                                RelationshipChatUserUtil.save(chatUser);
                            }

                            // 添加别人发送的消息
                            ChatMessage2 message = new ChatMessage2();
                            message.setSenderType(2);
                            message.setMessageType(chatType);
                            message.setContent(content);
                            message.setTime(times);
                            message.setTargetId(userId);
                            message.setAmount(recvTreasure);
                            chatMessages.add(message);
                        }
                    });

                    // 清空之前的消息
                    ChatRelationshipUtil.deleteAll();
                    // 重新存入最新的消息
                    ChatRelationshipUtil.insertOrReplaceAll(chatMessages);
                    // 更新UI
                    refreshBadge();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadHome() {

        // Fetches the balance and the locked relations; on success the active set in the database
        // is rewritten to match the server.
        Observable<RelationshipHome> observable = apiService.getTreasure(TokenUtils.getToken(), sessionToken);
        Observer<RelationshipHome> observer = new Observer<RelationshipHome>() {

            @Override
            public void onNext(RelationshipHome relationshipHome) {
                if (relationshipHome.getCode() == 1) {
                    RelationshipHome.DataBean dataBean = relationshipHome.getData();
                    treasureAmount = dataBean.getTreasure_amount();
                    // Whole amounts drop the decimals and others keep two; for example, 12.0 shows
                    // as "12" and 12.5 as "12.50".
                    if (treasureAmount % 1.0f == 0) {
                        mWtBeiValueTv.setText(String.format(Locale.getDefault(), "%.0f", treasureAmount));
                    } else {
                        mWtBeiValueTv.setText(String.format(Locale.getDefault(), "%.2f", treasureAmount));
                    }
                    // 清除原来激活的关系
                    List<RelationshipChatUser> before = RelationshipChatUserUtil.loadActive();
                    // Every currently active row is first set to lock state 0, so any relation
                    // missing from the server list ends up inactive. An empty locked list
                    // therefore clears them all.
                    if (before != null) {
                        Stream.of(before).forEach(v -> {
                            v.setLockState(0);
                            RelationshipChatUserUtil.update(v);
                        });
                    }

                    List<RelationshipHome.DataBean.LockedBean> list = dataBean.getLocked();
                    if (list != null && !list.isEmpty()) {
                        Stream.of(list).forEach(v -> {
                            // 更新时间
                            long time = DateUtils.parseTime(v.getUpdated_at());
                            // 关系用户ID
                            int relationId = v.getTarget_id();
                            // 关系用户名称
                            String relationName = v.getTarget_name();
                            // 关系用户头像
                            String relationHead = v.getTarget_head();
                            // 关系名
                            String relation = v.getRelation().getName();
                            // 关系 ID
                            int id = v.getRelation_id();
                            // 查询数据库获取关系用户信息
                            RelationshipChatUser chatUser = RelationshipChatUserUtil.findById(relationId);
                            // A relation user not yet stored locally is created with its id;
                            // existing rows keep any fields this loop does not set.
                            if (chatUser == null) {
                                chatUser = new RelationshipChatUser();
                                chatUser.setUserId(relationId);
                            }
                            chatUser.setRelationId(id);
                            chatUser.setRelationName(relation);
                            chatUser.setUpdateTime(time);
                            chatUser.setName(relationName);
                            chatUser.setHeadPortrait(relationHead);
                            // Lock state 1 marks the row as one of the server's current relations.
                            chatUser.setLockState(1);
                            RelationshipChatUserUtil.save(chatUser);
                        });
                    }

                    // Runs after all saves so the strip reflects the rewritten rows.
                    refreshUserList();
                } else {
                    ToastUtils.show(context, relationshipHome.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadRule() {
        Observable<String> observable = apiService.getTreasureRule(TokenUtils.getToken(), sessionToken);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onNext(String s) {
                // The text is cached even when nothing is waiting for it, so later showRule calls
                // open the dialog at once.
                ruleText = s;
                if (pendingRuleFetch) {
                    // Cleared before calling showRule, which now finds ruleText set and shows the
                    // dialog without fetching again.
                    pendingRuleFetch = false;
                    showRule();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Creates the user dialog once, on first use, over relationUsers; later calls reuse it, and
     * only its type changes.
     */
    public void ensureUserDialog() {
        if (userDialog == null) {
            userDialog = RelationshipUserDialog.create(context);
            userDialog.setUsers(relationUsers);
            userDialog.setOnItemClickListener((view, position, type) -> onUserDialogItemClick(view, position, type));
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_msg)
    public void toMessage() {
        IntentBuilder.create(context, RelationshipChatListActivity.class).start();
    }

    @OnClick({R.id.tv_relationship_send_btn})
    public void send() {
        ensureUserDialog();
        // Type 1 is the value onUserDialogItemClick treats as opening a chat.
        userDialog.setType(1);
        userDialog.show();
    }

    @OnClick(R.id.tv_relationship_rule)
    public void toRule() {
        showRule();
    }

    @OnClick(R.id.tv_relationship_relieve_btn)
    public void relieve() {
        ensureUserDialog();
        // Any type other than 1 leads onUserDialogItemClick to the unbind confirmation.
        userDialog.setType(2);
        userDialog.show();
    }

    @OnClick(R.id.tv_scan_btn)
    public void scanTransfer() {
        // Starts the ZXing scanner; its result comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("请将二维码/条码放入框内");
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setOrientationLocked(true);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) { // 是否从 Scanner 中返回
            String txt = result.getContents();
            // Contents are null when the scan is cancelled, in which case nothing happens.
            if (txt != null) {
                // Only codes containing "id_key" are treated as merchant codes and forwarded with
                // the current balance; anything else shows a hint to scan a merchant code.
                if (txt.contains("id_key")) {
                    IntentBuilder.create(context, RelationshipTransferActivity.class)
                            .putExtra("data_business", txt)
                            .putExtra("transfer_amount", treasureAmount).start();
                } else {
                    ToastUtils.show(context, "请扫描商家二维码");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before initUserList builds the adapter over displayUsers.
        // badgeView, apiService and sessionToken must be set before loadHome and loadChatList,
        // whose callbacks use them.
        displayUsers = new ArrayList<>();
        relationUsers = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        sessionToken = UserUtil.getCurrentToken();
        initBadge();
        initUserList();
        initTabListener();
        initViewPager();
        loadHome();
        loadChatList();

        // The receiver passes chat-refresh and user-block events to onRelationshipEvent while it
        // stays registered.
        IntentFilter filter = new IntentFilter("cn.ixlevex.tea.relationship.event");
        chatReceiver = new RelationshipChatReceiver();
        chatReceiver.setOnEventListener(this::onRelationshipEvent);
        registerReceiver(chatReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and runs before the activity is torn down.
        unregisterReceiver(chatReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-fetches the server state, while the list and badge are
        // redrawn at once from what is already stored locally.
        loadHome();
        refreshUserList();
        refreshBadge();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship;
    }

}
