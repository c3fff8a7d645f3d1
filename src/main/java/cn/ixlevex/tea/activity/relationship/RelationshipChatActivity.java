/*
 * Shows a one-to-one chat with the user whose id arrives in the intent. Stored messages load from
 * the local database, and each outgoing message is written there first, then sent to the server,
 * whose reply updates the same list row. onCreate reads the stored user record, then sets up the
 * lists before loading data, because loadChatHistory and the template callback use the adapters.
 * Broadcasts with a fixed action append incoming messages for this user and refresh the send area
 * when a block flag is set. A check box toggles a list of server-provided quick replies that send
 * with one tap, and binding a relationship is another server call.
 */
package cn.ixlevex.tea.activity.relationship;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.relationship.RelationshipChatAdapter;
import cn.ixlevex.tea.adapter.relationship.RelationshipQuickInputAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.relationship.RelationshipChatQuickInput;
import cn.ixlevex.tea.bean.relationship.RelationshipEventNormal;
import cn.ixlevex.tea.bean.relationship.RelationshipSendResult;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.provider.GlobalProvider;
import cn.ixlevex.tea.reveiver.RelationshipChatReceiver;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RelationshipChatActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.rv_chat_list)
  RecyclerView mCharListView;
  @BindView(R.id.rv_chat_quick_input)
  RecyclerView mQuickInputListView;
  @BindView(R.id.et_chat_input)
  EditText mTextInputET;
  @BindView(R.id.ll_send_layout)
  LinearLayout mSendLayout;
  @BindView(R.id.tv_send_block)
  TextView mSendBlockTv;
  @BindView(R.id.cb_load_more)
  CheckBox mQuickInputBtn;
  /**
   * Messages shown in the chat list; each change is followed by a matching adapter notify call,
   * and list indexes double as row positions in sendChatMessage and updateChatItem.
   */
  private List<ChatMessage2> messages;
  private RelationshipChatAdapter messageAdapter;
  private List<RelationshipChatQuickInput.DataBean> quickInputs;
  private RelationshipQuickInputAdapter quickInputAdapter;
  private TeaApiService apiService;
  private String token;
  /**
   * Holds -1 when the intent has no "user_id" extra, in which case onCreate stops early.
   */
  private long userId;
  private String title;
  private String headUrl;
  /**
   * Stays 0 when no stored record exists for the user, and is sent as is to lockRelation.
   */
  private int relationType;
  /**
   * Set only by registerEventReceiver, so it stays null when onCreate returns early.
   */
  private RelationshipChatReceiver chatReceiver;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_relationship_chat;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.messages = new ArrayList<>();
    this.quickInputs = new ArrayList<>();
    this.apiService = ApiClient.getInstance().getApiService();
    this.token = UserUtil.getToken();
    this.userId = getIntent().getLongExtra("user_id", -1L);
    if (this.userId == -1L) {
      ToastUtils.show(this.context, "获取聊天失败");
      return;
    }
    // Title, avatar url and relation type come from the local record; without one they stay null
    // or 0, and the title bar gets a null title.
    RelationshipChatUser relationshipChatUser = RelationshipChatUserUtil.loadByUserId(this.userId);
    if (relationshipChatUser != null) {
      this.title = relationshipChatUser.getNickname();
      this.headUrl = relationshipChatUser.getHeadUrl();
      this.relationType = relationshipChatUser.getRelationType();
    }
    NotificationManager systemService =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (systemService != null) {
      // Removes the notification whose id is this user id; the int cast keeps only the low 32
      // bits, so a user id of 42 cancels notification 42.
      systemService.cancel((int) this.userId);
    }
    // Order matters: setupChatList and setupQuickInputList create the adapters that
    // loadChatHistory and the template callback use, and the receiver is registered last, once the
    // list exists.
    setupTitleBar();
    updateSendVisibility();
    setupChatList();
    setupQuickInputList();
    loadChatHistory();
    loadQuickInputs();
    registerEventReceiver();
  }

  @Override
  protected void onDestroy() {
    // Marks the chat read again on leaving, which covers messages that arrived through the
    // receiver while the screen was open.
    RelationshipChatUserUtil.markRead(this.userId);
    // The receiver is only registered when a valid user id was passed in
    if (this.chatReceiver != null) {
      unregisterReceiver(this.chatReceiver);
    }
    super.onDestroy();
  }

  private void loadQuickInputs() {
    // Fetches quick-reply templates; a code of 1 replaces the list, and any other code shows the
    // server message.
    this.apiService.getChatTemplates(TokenUtils.getHeaderToken(), this.token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RelationshipChatQuickInput>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            // Adding the subscription to the base activity's composite lets it be disposed along
            // with the others.
            RelationshipChatActivity.this.compositeDisposable.add(disposable);
          }

          @Override
          public void onNext(RelationshipChatQuickInput quickInputResult) {
            if (quickInputResult.getCode() == 1) {
              List<RelationshipChatQuickInput.DataBean> data = quickInputResult.getData();
              RelationshipChatActivity.this.quickInputs.clear();
              RelationshipChatActivity.this.quickInputs.addAll(data);
              RelationshipChatActivity.this.quickInputAdapter.notifyDataSetChanged();
              // More than four templates caps the list at 200dp: six templates give a 200dp
              // scrollable list, while three keep the layout's own height.
              if (RelationshipChatActivity.this.quickInputs.size() > 4) {
                ViewGroup.LayoutParams layoutParams =
                    RelationshipChatActivity.this.mQuickInputListView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(RelationshipChatActivity.this.context, 200.0f);
                RelationshipChatActivity.this.mQuickInputListView.setLayoutParams(layoutParams);
              }
            } else {
              ToastUtils.show(RelationshipChatActivity.this.context, quickInputResult.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showError(RelationshipChatActivity.this.context, e);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  private void setupChatList() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
    // Stacking from the end keeps short histories at the bottom of the screen, next to the input.
    linearLayoutManager.setStackFromEnd(true);
    this.mCharListView.setLayoutManager(linearLayoutManager);
    this.messageAdapter = new RelationshipChatAdapter(this.context, this.messages);
    this.mCharListView.setAdapter(this.messageAdapter);
    this.messageAdapter.setOnBindClickListener(view -> onBindClick(view));
    // Tapping a message row sends that same message again at its position, reusing its stored id.
    this.messageAdapter.setOnItemClickListener((view, i, chatMessage2) -> onChatItemClick(view, i, chatMessage2));
  }

  private void setupQuickInputList() {
    this.mQuickInputListView.setLayoutManager(new LinearLayoutManager(this.context));
    this.quickInputAdapter = new RelationshipQuickInputAdapter(this.context, this.quickInputs);
    this.mQuickInputListView.setAdapter(this.quickInputAdapter);
    this.quickInputAdapter.setOnItemClickListener((view, i) -> onQuickInputClick(view, i));
  }

  private void setupTitleBar() {
    this.mTitleBar.setTitle(this.title);
  }

  private void updateSendVisibility() {
    // Shows the input area when the user is flagged and the blocking notice otherwise; this runs
    // again on block events and after binding.
    if (RelationshipChatUserUtil.isFlagged(this.userId)) {
      this.mSendLayout.setVisibility(View.VISIBLE);
      this.mSendBlockTv.setVisibility(View.GONE);
    } else {
      this.mSendLayout.setVisibility(View.GONE);
      this.mSendBlockTv.setVisibility(View.VISIBLE);
    }
  }

  private void onBindClick(View view) {
    bindRelationship();
  }

  private void onChatItemClick(View view, int position, ChatMessage2 chatMessage2) {
    sendChatMessage(position, chatMessage2);
  }

  private void onQuickInputClick(View view, int position) {
    // The tapped template is stored and appended first, so its index is size - 1 when the send
    // starts. The panel is then closed by unchecking the box, which hides the list through
    // onLoadBtnChecked.
    ChatMessage2 chatMessage2 = addLocalMessage(this.quickInputs.get(position).getContent());
    sendChatMessage(this.messages.size() - 1, chatMessage2);
    if (this.mQuickInputBtn.isChecked()) {
      this.mQuickInputBtn.setChecked(false);
    }
  }

  private void onRelationshipEvent(RelationshipEventNormal relationshipEventNormal) {
    if (relationshipEventNormal.isChatRefresh()) {
      Long chatId = relationshipEventNormal.getChatId();
      // A chat id of -1 means the event carries no message; other ids are loaded from the database
      // and appended only when they belong to this chat's user.
      if (chatId != -1L) {
        ChatMessage2 chatMessage = ChatRelationshipUtil.loadById(chatId);
        if (chatMessage != null && chatMessage.getUserId() == this.userId) {
          this.messages.add(chatMessage);
          this.messageAdapter.notifyItemInserted(this.messages.size() - 1);
          this.mCharListView.smoothScrollToPosition(this.messages.size() - 1);
        }
      }
    }
    if (relationshipEventNormal.isUserBlock()) {
      updateSendVisibility();
    }
  }

  private void registerEventReceiver() {
    // Only broadcasts with this exact action reach onRelationshipEvent.
    IntentFilter intentFilter = new IntentFilter("cn.ixlevex.tea.relationship.event");
    this.chatReceiver = new RelationshipChatReceiver();
    this.chatReceiver.setOnEventListener(this::onRelationshipEvent);
    registerReceiver(this.chatReceiver, intentFilter);
  }

  private void bindRelationship() {
    this.apiService.lockRelation(TokenUtils.getHeaderToken(), this.token, this.userId, this.relationType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            RelationshipChatActivity.this.compositeDisposable.add(disposable);
          }

          @Override
          public void onNext(CommonResult commonResult) {
            // Codes other than 1 show the server message and change nothing locally.
            if (commonResult.getCode() != 1) {
              ToastUtils.show(RelationshipChatActivity.this.context, commonResult.getMsg());
              return;
            }
            ToastUtils.show(RelationshipChatActivity.this.context, "绑定成功");
            RelationshipChatUser relationshipChatUser =
                RelationshipChatUserUtil.loadByUserId(RelationshipChatActivity.this.userId);
            if (relationshipChatUser == null) {
              return;
            }
            // Status 1 is written to the stored record. The full adapter refresh then redraws
            // every row, and updateSendVisibility rechecks the flag.
            relationshipChatUser.setStatus(1);
            RelationshipChatUserUtil.update(relationshipChatUser);
            RelationshipChatActivity.this.messageAdapter.notifyDataSetChanged();
            RelationshipChatActivity.this.updateSendVisibility();
            String relationName =
                RelationshipChatUserUtil.loadByUserId(RelationshipChatActivity.this.userId).getRelationName();
            // The confirmation line goes through addLocalMessage, so it is stored and shown but
            // never sent to the server.
            RelationshipChatActivity.this.addLocalMessage(String.format(Locale.getDefault(),
                "我成功和你锁定\"%s\"，每天发送祝福语获取积分吧", relationName));
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showError(RelationshipChatActivity.this.context, e);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  private void loadChatHistory() {
    // Loads every stored message for this user id, replacing whatever the list held, then scrolls
    // to the newest row when there is one.
    List<ChatMessage2> loadByChatId = ChatRelationshipUtil.loadByChatId(this.userId);
    this.messages.clear();
    this.messages.addAll(loadByChatId);
    this.messageAdapter.notifyDataSetChanged();
    if (!this.messages.isEmpty()) {
      this.mCharListView.smoothScrollToPosition(this.messages.size() - 1);
    }
    RelationshipChatUserUtil.markRead(this.userId);
  }

  public void sendChatMessage(int position, ChatMessage2 chatMessage2) {
    // The callbacks capture this stored id and the position, and use them to update both the
    // database row and the list row.
    Long chatId = chatMessage2.getId();
    this.apiService.sendChatMessage(
        TokenUtils.getHeaderToken(),
        this.token,
        this.userId,
        1,
        chatMessage2.getContent(),
        null
    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RelationshipSendResult>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        RelationshipChatActivity.this.compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(RelationshipSendResult sendResult) {
        if (sendResult != null) {
          // On success, the server's send amount is stored in both the database and the row;
          // success without data leaves the row unchanged.
          if (sendResult.getCode() == 1) {
            RelationshipSendResult.DataBean data = sendResult.getData();
            if (data != null) {
              float send_amount = data.getSend_amount();
              ChatRelationshipUtil.updateAmount(chatId, send_amount);
              chatMessage2.setSendAmount(send_amount);
              RelationshipChatActivity.this.updateChatItem(position, chatMessage2);
            }
          } else {
            ToastUtils.show(RelationshipChatActivity.this.context, sendResult.getMsg());
            ChatRelationshipUtil.updateSendSuccess(chatId, false);
            chatMessage2.setSendSuccess(false);
            RelationshipChatActivity.this.updateChatItem(position, chatMessage2);
          }
        } else {
          ToastUtils.show(RelationshipChatActivity.this.context, "发送失败");
          chatMessage2.setSendSuccess(false);
          RelationshipChatActivity.this.updateChatItem(position, chatMessage2);
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(RelationshipChatActivity.this.context, e);
        // Network or parsing errors mark the message failed in both the database and the row;
        // tapping the row sends it again.
        ChatRelationshipUtil.updateSendSuccess(chatId, false);
        chatMessage2.setSendSuccess(false);
        RelationshipChatActivity.this.updateChatItem(position, chatMessage2);
      }

      @Override
      public void onComplete() {
      }
    });
  }

  public void updateChatItem(int position, ChatMessage2 chatMessage2) {
    // Replaces the row at position and redraws it. It scrolls only if that row is still last: a
    // reply for index 4 scrolls while the list holds 5 messages, but not after a sixth is added.
    this.messages.set(position, chatMessage2);
    this.messageAdapter.notifyItemChanged(position);
    if (position == this.messages.size() - 1) {
      this.mCharListView.smoothScrollToPosition(this.messages.size() - 1);
    }
  }


  @OnClick(R.id.et_chat_input)
  public void inputClick() {
    // Tapping the text box closes the quick-reply panel, so the panel and the keyboard are not
    // both open.
    if (this.mQuickInputBtn.isChecked()) {
      this.mQuickInputBtn.setChecked(false);
    }
  }

  @OnCheckedChanged(R.id.cb_load_more)
  public void onLoadBtnChecked(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      // Opening the panel hides the soft keyboard first; closing it leaves the keyboard alone.
      InputMethodManager inputMethodManager =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager != null && inputMethodManager.isActive()) {
        inputMethodManager.hideSoftInputFromWindow(buttonView.getWindowToken(), 0);
      }
    }
    this.mQuickInputListView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Stores this chat's user id under a shared key each time the screen returns to the front; -1
    // is stored when no id was passed.
    GlobalProvider.putLong(this.context, "current_chat_user_id", this.userId);
  }

  @OnClick(R.id.tv_chat_send)
  public void sendMsg() {
    // Trimming makes whitespace-only input count as empty. The box is cleared only after the
    // message is stored and its send has started.
    String trim = this.mTextInputET.getText().toString().trim();
    if (TextUtils.isEmpty(trim)) {
      ToastUtils.show(this.context, "发送内容不能为空");
      return;
    }
    ChatMessage2 chatMessage2 = addLocalMessage(trim);
    sendChatMessage(this.messages.size() - 1, chatMessage2);
    this.mTextInputET.setText("");
  }

  /**
   * Builds an outgoing message (message type 1, sender type 1), stores it to get its id, then
   * appends it and scrolls to it. This runs before the server call, so the message appears even if
   * sending fails.
   */
  public ChatMessage2 addLocalMessage(String content) {
    ChatMessage2 chatMessage2 = new ChatMessage2();
    chatMessage2.setMessageType(1);
    chatMessage2.setSenderType(1);
    chatMessage2.setContent(content);
    chatMessage2.setTime(System.currentTimeMillis());
    chatMessage2.setUserId(this.userId);
    chatMessage2.setId(ChatRelationshipUtil.insert(chatMessage2));
    this.messages.add(chatMessage2);
    this.messageAdapter.notifyItemInserted(this.messages.size() - 1);
    this.mCharListView.smoothScrollToPosition(this.messages.size() - 1);
    return chatMessage2;
  }
}
