/*
 * Runs a customer-service chat screen. On create it reads a title and an optional goods item from
 * the launching intent, shows the goods card, loads stored chat history into a RecyclerView and
 * registers a connection listener on the shared KefuChatManager. Outgoing text, a picked or
 * captured image and the goods card are sent through sendKefuMessage. Each one is added to the
 * list only after the send succeeds, through a post method that hops to the UI thread and an add
 * method that appends a ChatItemBean, scrolls and stores a ChatMessage through ChatDaoUtil.
 * Incoming text and image messages reach messageListener, which is attached in onResume and
 * removed in onStop, and go through the same pairs with user type 2 instead of 1.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ChatListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ChatItemBean;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.dao.entity.ChatMessage;
import cn.ixlevex.tea.dao.user.ChatDaoUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import chat.kefu.KefuChatManager;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_chat_list)
    RecyclerView mCharListView;
    @BindView(R.id.ll_select_pic)
    LinearLayout mSelectPicLayout;
    @BindView(R.id.et_chat_input)
    EditText mTextInput;

    @BindView(R.id.cl_goods_send)
    ConstraintLayout mGoodsView;
    @BindView(R.id.iv_goods_item_img)
    RoundedImageView mGoodsImgView;
    @BindView(R.id.tv_goods_item_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_goods_item_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_goods_item_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_goods_item_agent_price)
    TextView mAgentPriceTv;


    /**
     * Singleton assigned in onCreate after the list is set up. Every send, the message listener
     * and the unbind in onDestroy go through it.
     */
    private KefuChatManager chatClient;
    /**
     * Backing list shared with chatAdapter. The add methods append to it only on the UI thread and
     * then call notifyItemInserted for index size() - 1.
     */
    private List<ChatItemBean> chatItems;
    private ChatListAdapter chatAdapter;

    /**
     * Taken from the intent and may be null; showGoodsInfo hides the goods card in that case.
     */
    private GoodsInfo goods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before setupChatList fills it and hands it to the adapter.
        chatItems = new ArrayList<>();


        Intent intent = getIntent();
        String title = intent.getStringExtra("kefu_title");
        goods = intent.getParcelableExtra("goods_data");

        showGoodsInfo();

        mTitleBar.setTitle(title);

        setupChatList();

        // chatClient is still null while setupChatList runs, so that setup must not touch it. The
        // message listener is attached later, in onResume.
        chatClient = KefuChatManager.getInstance();
        chatClient.registerConnectionListener();

    }

    private void setupChatList() {

        List<ChatMessage> history = ChatDaoUtil.loadAll();
        chatItems.addAll(ChatDaoUtil.toChatItems(history));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short history pinned to the bottom of the list, as a chat
        // view shows it.
        layoutManager.setStackFromEnd(true);
        mCharListView.setLayoutManager(layoutManager);
        chatAdapter = new ChatListAdapter(context, chatItems);
        mCharListView.setAdapter(chatAdapter);
        // Jumps without animation to the newest stored message.
        mCharListView.scrollToPosition(chatItems.size() - 1);
    }

    @Override
    protected void onDestroy() {
        // Releases the chat channel before the base class tears the activity down.
        chatClient.unbindKefuChannel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is removed again in onStop. While the screen is stopped, incoming messages
        // are neither shown nor stored by this activity.
        chatClient.addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        chatClient.removeMessageListener();
    }

    @OnCheckedChanged(R.id.cb_load_more)
    public void onLoadBtnChecked(CompoundButton button, boolean checked) {
        // The checkbox only toggles the image and camera panel; addImageMessage hides it again
        // after an image is added.
        mSelectPicLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 999 is the same request code openImageSelector passes to forResult.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            // The selector allows at most one item through maxSelectable(1), so only the first
            // path is used.
            List<String> result = Matisse.obtainPathResult(data);
            String imgUrl = result.get(0);

            // 创建图片消息
            Message message = chatClient.createImageMessage(imgUrl);
            // The bubble and the stored record are created only in onSuccess. On failure the error
            // text is toasted and nothing is added.
            chatClient.sendKefuMessage(message, new Callback() {
                @Override
                public void onSuccess() {
                    postImageMessage(1, imgUrl);
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtils.show(context, s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }

        // 998 is the request code that imgCapture passes. This branch runs only when the camera
        // screen finishes with result code 889, and it takes the image path from the camera_result
        // extra.
        if (requestCode == 998 && resultCode == 889) {
            String imageUrl = data.getStringExtra("camera_result");

            Message message = chatClient.createImageMessage(imageUrl);
            chatClient.sendKefuMessage(message, new Callback() {
                @Override
                public void onSuccess() {
                    postImageMessage(1, imageUrl);
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtils.show(context, s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

        }
    }

    private void openImageSelector() {
        // Single image, images only, no numbered badges, thumbnails at 85 percent, loaded through
        // MatisseImageLoader. The result comes back to onActivityResult under code 999.
        SelectionCreator selector = Matisse.from(this).choose(MimeType.ofImage());
        selector
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        selector.forResult(999);
    }

    @OnClick(R.id.ll_chat_add_img)
    public void imgSelector() {
        openImageSelector();
    }

    @OnClick(R.id.ll_chat_capture)
    public void imgCapture() {
        // Opens CameraActivity with camera_type 1; its result is handled by the 998 branch of
        // onActivityResult.
        IntentBuilder.create(context, CameraActivity.class)
                .putExtra("camera_type", 1)
                .startForResult(998);
    }

    @OnClick(R.id.tv_chat_send)
    public void sendMsg() {
        // Trimmed first, so input that is only whitespace is ignored just like empty input.
        final String text = mTextInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Message message = chatClient.createTextMessage(text);
        chatClient.sendKefuMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                // Uses the captured final text rather than re-reading the input box, which the
                // user may have edited while the send was pending.
                postTextMessage(1, text);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show(context, s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @OnClick(R.id.tv_goods_send_btn)
    public void sendGoods() {

        Message message = chatClient.createGoodsMessage(goods);
        chatClient.sendKefuMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                // On success the item is shown and stored, and addGoodsMessage hides the goods
                // card.
                postGoodsMessage(1, goods);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show(context, s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 每次收发文字消息的回调
     * @param userType 用户类型
     * @param text 消息内容
     */
    public void postTextMessage(int userType, String text) {
        runOnUiThread(() -> addTextMessage(userType, text));
    }

    /**
     * Touches the adapter list and views, so it runs only through postTextMessage on the UI
     * thread. Only the user's own messages (type 1) clear the input box, so an incoming reply
     * leaves a draft in place. Each call stores one ChatMessage with type 1 and the current time,
     * and setupChatList reads these back on the next launch.
     */
    private void addTextMessage(int userType, String text) {
        ChatItemBean item = new ChatItemBean();
        item.setUserType(userType);
        item.setMsgType(1);
        item.setText(text);
        chatItems.add(item);
        chatAdapter.notifyItemInserted(chatItems.size() - 1);
        if (userType == 1) {
            mTextInput.setText(null);
        }
        mCharListView.smoothScrollToPosition(chatItems.size() - 1);

        ChatMessage message = new ChatMessage();
        message.setText(text);
        message.setMsgType(1);
        message.setUserType(userType);
        message.setTime(System.currentTimeMillis());
        ChatDaoUtil.insert(message);
    }

    private void postImageMessage(int userType, String url) {
        runOnUiThread(() -> addImageMessage(userType, url));
    }

    /**
     * Stores the path it is given under type 2. For sent images that is the local file path; for
     * received ones it is the remote URL. The picture panel is hidden for both directions.
     */
    private void addImageMessage(int userType, String url) {
        ChatItemBean item = new ChatItemBean();
        item.setUserType(userType);
        item.setMsgType(2);
        item.setImage(url);
        chatItems.add(item);
        chatAdapter.notifyItemInserted(chatItems.size() - 1);
        mCharListView.smoothScrollToPosition(chatItems.size() - 1);

        mSelectPicLayout.setVisibility(View.GONE);

        ChatMessage message = new ChatMessage();
        message.setImage(url);
        message.setMsgType(2);
        message.setUserType(userType);
        message.setTime(System.currentTimeMillis());
        ChatDaoUtil.insert(message);
    }

    private void postGoodsMessage(int userType, GoodsInfo goods) {
        runOnUiThread(() -> addGoodsMessage(userType, goods));
    }

    /**
     * Type 3. The goods object is stored as Gson JSON in goodsJson, and the card is hidden so the
     * same item is not offered again on this screen.
     */
    private void addGoodsMessage(int userType, GoodsInfo goods) {
        ChatItemBean item = new ChatItemBean();
        item.setUserType(userType);
        item.setMsgType(3);
        item.setGoods(goods);
        chatItems.add(item);
        chatAdapter.notifyItemInserted(chatItems.size() - 1);
        mCharListView.smoothScrollToPosition(chatItems.size() - 1);

        mGoodsView.setVisibility(View.GONE);

        ChatMessage message = new ChatMessage();
        message.setGoodsJson(new Gson().toJson(goods));
        message.setMsgType(3);
        message.setUserType(userType);
        message.setTime(System.currentTimeMillis());
        ChatDaoUtil.insert(message);
    }

    private void showGoodsInfo() {
        if (goods == null) {
            mGoodsView.setVisibility(View.GONE);
        } else {
            mGoodsView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(context, goods.getGoodsImg(), mGoodsImgView);
            mGoodsTitleTv.setText(goods.getGoodsName());
            mGoodsTrademarkTv.setText(goods.getGoodsTrademark());
            float price = goods.getGoodsPrice();
            // A remainder of 0 means a whole number, which is printed with no decimals. For
            // example, 28.0 shows as 28 and 28.5 shows as 28.50.
            if (price % 1 == 0) {
                mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:%c%.0f", 165, price));
            } else {
                mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:%c%.2f", 165, price));
            }
            // The agent price field is hidden whenever a goods card is shown here.
            mAgentPriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Every message of each batch is read. TXT uses the message text and IMAGE the remote
     * URL; other types are ignored.
     */
    private ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> list) {
            // 收到消息
            for (Message msg : list) {
            // Two separate if checks, not an else chain. A message is posted only when its type is
            // exactly TXT or IMAGE.
            Message.Type type = msg.getType();
            if (type == Message.Type.TXT) {
                // 文字消息
                EMTextMessageBody textBody = (EMTextMessageBody) msg.body();
                // User type 2 marks the message as coming from the other side. postTextMessage
                // switches to the UI thread, so this callback does not have to run there.
                String text = textBody.getMessage();

                // 更新列表显示
                postTextMessage(2, text);
            }
            if (type == Message.Type.IMAGE) {
                // 图片消息
                EMImageMessageBody imageBody = (EMImageMessageBody) msg.body();
                // The remote URL is what gets shown and stored for received images.
                String imgUrl = imageBody.getRemoteUrl();

                // 更新列表显示
                postImageMessage(2, imgUrl);

            }
            }
        }

        @Override
        public void onCmdMessage(List<Message> list) {
            // 收到透传消息
            Message cmdMsg = list.get(0);
            // Only the first message of the batch is read.
            EMCmdMessageBody body = (EMCmdMessageBody) cmdMsg.body();
            body.action();
        }

        @Override
        public void onMessageSent() {
            // 消息被发射出去
        }

        @Override
        public void onMessageStatusUpdate() {
            // 消息状态变动
        }
    };
}
