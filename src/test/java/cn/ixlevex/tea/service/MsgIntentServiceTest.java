/*
 * Calls the push-message service's callbacks directly on a Robolectric-built instance and checks
 * what each one produces. A logistics pass-through payload must yield an EventBus event and a
 * system notification, a new client id must end up bound and stored in preferences, and a
 * notification click must start the message center. The test object subscribes to EventBus itself
 * so it can collect the events the service posts.
 */
package cn.ixlevex.tea.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.activity.MessageActivity;
import cn.ixlevex.tea.activity.MessageLogisticsActivity;
import cn.ixlevex.tea.bean.MessageEventNormal;
import cn.ixlevex.tea.utils.SpUtils;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MsgIntentServiceTest extends AppTestBase {

    /**
     * Filled by onEvent only while the test is registered on the default EventBus; JUnit makes a
     * new instance per test, so each test method starts with an empty list.
     */
    private final List<MessageEventNormal> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEventNormal event) {
        events.add(event);
    }

    /** 个推透传的物流消息：发出取新数据的事件（类型 2），并发出打开物流消息页的通知 */
    @Test
    public void logisticsMessageBecomesEventAndNotification() {
        Context app = RuntimeEnvironment.getApplication();
        MsgIntentService service = Robolectric.buildService(MsgIntentService.class).create().get();
        // Registration is undone in the finally block because the default EventBus is
        // process-wide; a failing call would otherwise leave this object subscribed for later
        // tests.
        EventBus.getDefault().register(this);
        try {
            // The show object's title and information become the notification's title and text
            // checked below.
            String payload = "{\"type\":\"LOGISTICS\",\"show\":{\"title\":\"已发货\",\"information\":\"订单 1 已发货\"}}";
            service.onReceiveMessageData(app, new GTTransmitMessage("m1", payload.getBytes(StandardCharsets.UTF_8)));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(events.get(0).isGetNewData());
        assertEquals(2, events.get(0).getMsgType());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("已发货", shadowOf(notification).getContentTitle().toString());
        assertEquals("订单 1 已发货", shadowOf(notification).getContentText().toString());
        assertEquals(MessageLogisticsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** 新的 clientId：取 cors token 后绑定到当前用户，绑定成功记下 */
    @Test
    public void clientIdIsBoundToUser() {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(MsgIntentService.class).create().get().onReceiveClientId(app, "cid-1");
        // Binding finishes asynchronously, so the test polls the stored bind flag before reading
        // the saved client id.
        waitFor(() -> SpUtils.getBooleanWithDefault(app, "getui_bind", false));
        assertEquals("cid-1", SpUtils.getString(app, "getui_cid"));
    }

    /** 点击个推通知打开消息中心 */
    @Test
    public void notificationClickOpensMessageCenter() {
        Robolectric.buildService(MsgIntentService.class).create().get()
                .onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new GTNotificationMessage("新消息"));
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
