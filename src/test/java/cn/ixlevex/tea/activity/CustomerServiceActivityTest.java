/*
 * Tests the customer-service chat screen against ChatClient, whose chat manager exposes sent
 * messages as a list and takes incoming ones through receiveMessages. The first test registers and
 * logs in a service account, opens the screen with a goods, sends text, the goods card and a
 * camera picture, then feeds two incoming messages and checks the list and the stored chat rows.
 * The second feeds a batch of three and checks that each one is added, and logout runs after every
 * test.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import chat.kefu.KefuChatManager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.dao.user.ChatDaoUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CustomerServiceActivityTest extends AppTestBase {

    /**
     * Ignores every outcome; used for register, login and logout calls whose results the tests do
     * not check.
     */
    private static final Callback NONE = new Callback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /**
     * Taken from the chat manager when each test instance is created; last reads its final
     * element, the most recent message sent.
     */
    private final List<Message> sent = ChatClient.getInstance().chatManager().sentMessages;

    /** 商品页带商品进入（客服账号已登录）：文字、商品、相机图片发给客服，客服的文字和图片显示在列表里 */
    @Test
    public void sendsAndReceivesTextImageAndGoods() {
        KefuChatManager.getInstance().registerKefu("kefu1", "pwd", NONE);
        KefuChatManager.getInstance().loginKefu("kefu1", "pwd", NONE);
        GoodsInfo goods = new GoodsInfo(7, "http://img/7.png", "清风堂", "西湖龙井", 128.5f, 100f, 1, 10);
        Activity activity = Robolectric.buildActivity(CustomerServiceActivity.class, new Intent()
                .putExtra("kefu_title", "清风堂客服").putExtra("goods_data", goods)).setup().get();
        // The goods' price 128.5 must show with two decimals after the label.
        assertEquals("售价:¥128.50", ((TextView) activity.findViewById(R.id.tv_goods_item_price)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_chat_input)).setText(" 有货吗 ");
        // The input has spaces on both sides; the sent body must be trimmed and the field cleared
        // after sending.
        click(activity.findViewById(R.id.tv_chat_send));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("有货吗", ((EMTextMessageBody) last().body()).getMessage());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_chat_input)).getText().toString());

        click(activity.findViewById(R.id.tv_goods_send_btn));
        shadowOf(activity.getMainLooper()).idle();
        // Sending the goods card attaches its id 7 as the string attribute service_goods_id and
        // hides the card's send area.
        assertEquals("7", last().getStringAttribute("service_goods_id"));
        assertEquals(View.GONE, activity.findViewById(R.id.cl_goods_send).getVisibility());

        click(activity.findViewById(R.id.ll_chat_capture));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Answering the camera request with 889, the code CameraActivityTest expects the camera
        // screen to return, plus a path makes the chat send that path as an image body.
        shadowOf(activity).receiveResult(camera, 889, new Intent().putExtra("camera_result", "/sdcard/a.jpg"));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("/sdcard/a.jpg", ((EMImageMessageBody) last().body()).getRemoteUrl());

        ChatClient.getInstance().chatManager().receiveMessages(Collections.singletonList(Message.createTxtSendMessage("有的", "me")));
        ChatClient.getInstance().chatManager().receiveMessages(Collections.singletonList(
                Message.createImageSendMessage("http://img/kefu.png", true, "me")));
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat_list);
        // Five rows: the three sent messages and the two received; ChatDaoUtil rows 3 and 4 are
        // the received ones in arrival order, and the image is stored with user type 2.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("有的", ChatDaoUtil.loadAll().get(3).getText());
        assertEquals("http://img/kefu.png", ChatDaoUtil.loadAll().get(4).getImage());
        assertEquals(2, ChatDaoUtil.loadAll().get(4).getUserType());
    }

    /** 客服一次送来几条消息（文字和图片）：每一条都进列表 */
    @Test
    public void showsEveryMessageOfABatch() {
        ActivityController<CustomerServiceActivity> screen = Robolectric.buildActivity(CustomerServiceActivity.class,
                new Intent().putExtra("kefu_title", "清风堂客服")).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_chat_list);
        // Counting before the batch keeps the check independent of rows already present when the
        // screen opens.
        int before = list.getAdapter().getItemCount();
        ChatClient.getInstance().chatManager().receiveMessages(Arrays.asList(Message.createTxtSendMessage("有的", "me"),
                Message.createTxtSendMessage("今天发货", "me"), Message.createImageSendMessage("http://img/kefu.png", true, "me")));
        shadowOf(screen.get().getMainLooper()).idle();
        assertEquals(before + 3, list.getAdapter().getItemCount());
        // stopping removes the screen's listener, which would otherwise also get the next test's messages
        screen.pause().stop();
    }

    @After
    public void logout() {
        // Logs the service account out so the first test's login does not carry into the next
        // test.
        KefuChatManager.getInstance().logoutKefu(NONE);
    }

    private Message last() {
        return sent.get(sent.size() - 1);
    }
}
