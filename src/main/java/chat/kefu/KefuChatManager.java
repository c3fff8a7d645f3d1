/*
 * Wraps two Hyphenate clients behind one lazily created singleton: ChatClient for the kefu
 * helpdesk session and EMClient for the legacy IM session. Callers log in to one of them,
 * optionally bind the stored channel id, build messages addressed to that id, and send them
 * through ChatClient only after a login check. The channel id and the last added message listener
 * are the only state kept between calls, so setKefuChannelId must run before binding or creating
 * messages for a different channel.
 */
package chat.kefu;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.bean.GoodsInfo;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

public class KefuChatManager {
  /**
   * Recipient of every message built here and the id passed to bindChat; changing it later does
   * not touch messages already created.
   */
  private String kefuChannelId = "YOUR_KEFU_CHANNEL_IM_ID";
  private static KefuChatManager instance;
  /**
   * Holds only the most recently added listener, so removeMessageListener detaches that one alone
   * and any earlier ones stay registered.
   */
  private ChatManager.MessageListener messageListener;

  private KefuChatManager() {

  }

  /**
   * Synchronized on the class so two threads calling at the same moment still share a single
   * instance.
   */
  public static synchronized KefuChatManager getInstance() {
    if (instance == null) {
      instance = new KefuChatManager();
    }
    return instance;
  }

  public void registerConnectionListener() {
    ChatClient.getInstance().addConnectionListener(new ChatClient.ConnectionListener() {
      @Override
      public void onConnected() {

      }

      @Override
      public void onDisconnected(int error) {

      }
    });
  }

  public void removeMessageListener() {
    if (messageListener != null) {
      ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
  }

  public void addMessageListener(ChatManager.MessageListener messageListener) {
    this.messageListener = messageListener;
    ChatClient.getInstance().chatManager().addMessageListener(messageListener);
  }

  public boolean isKefuLoggedIn() {
    return ChatClient.getInstance().isLoggedInBefore();
  }

  public boolean isLegacyLoggedIn() {
    return EMClient.getInstance().isLoggedInBefore();
  }

  public void bindKefuChannel() {
    ChatClient.getInstance().chatManager().bindChat(kefuChannelId);
  }

  public void loginKefu(String imid, String password, @NonNull Callback callback) {
    ChatClient.getInstance().login(imid, password, callback);
  }

  public void logoutKefu(@NonNull Callback callback) {
    // The false argument is the SDK's unbind-token flag, so the device stays bound for push after
    // logout.
    ChatClient.getInstance().logout(false, callback);
  }

  public void registerKefu(String imid, String password, @NonNull Callback callback) {
    ChatClient.getInstance().register(imid, password, callback);
  }

  public void unbindKefuChannel() {
    ChatClient.getInstance().chatManager().unbindChat();
  }

  public void loginLegacy(String imid, String password, @NonNull EMCallBack callback) {
    EMClient.getInstance().login(imid, password, callback);
  }

  public void logoutLegacy(@NonNull EMCallBack callback) {
    EMClient.getInstance().logout(false, callback);
  }
  
  /**
   * Without a login the message is not sent; the callback, if given, gets USER_NOT_LOGIN at once
   * on the calling thread, and a null callback leaves the failure silent.
   */
  public void sendKefuMessage(Message message, Callback callback) {
    if (isKefuLoggedIn()) {
      ChatClient.getInstance().chatManager().sendMessage(message, callback);
    } else if (callback != null) {
      callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
    }
  }

  public Message createGoodsMessage(GoodsInfo goodsInfo) {
    // The text body is a product-detail link built from the goods id, so id 42 gives
    // "...?id=42#/commodity_details"; the structured goods fields travel beside it as
    // service_goods_* attributes.
    final String content = "https://wechat.shop.example?id=" + goodsInfo.getGoodsId() + "#/commodity_details";
    Message message = Message.createTxtSendMessage(content, kefuChannelId);
    message.setAttribute("service_goods_id", goodsInfo.getGoodsId());
    message.setAttribute("service_goods_name", goodsInfo.getGoodsName());
    message.setAttribute("service_goods_image", goodsInfo.getGoodsImg());
    message.setAttribute("service_goods_trademark", goodsInfo.getGoodsTrademark());
    message.setAttribute("service_goods_price", goodsInfo.getGoodsPrice());
    message.setAttribute("service_goods_agent_price", goodsInfo.getAgentPrice());
    return message;
  }

  public Message createTextMessage(String text) {
    return Message.createTxtSendMessage(text, kefuChannelId);
  }

  public Message createImageMessage(String imagePath) {
    // The true argument asks the SDK to send the original image file rather than a compressed
    // copy.
    return Message.createImageSendMessage(imagePath, true, kefuChannelId);
  }

  public void setKefuChannelId(String kefuChannelId) {
    this.kefuChannelId = kefuChannelId;
  }
}
