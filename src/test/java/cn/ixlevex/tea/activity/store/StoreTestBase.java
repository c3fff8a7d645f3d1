package cn.ixlevex.tea.activity.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens store screens as the app does and stops them after each test (their dialogs are per-activity singletons). */
abstract class StoreTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void stopScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Signs in the user with this phone (a new user when the data has none) and returns the token. */
    protected static String signInAs(String phone, int userId) {
        String token = server.shop.signInForTest(phone);
        UserUtil.save(new UserInfo(null, token, null, null, userId, "茶友", null, phone, null, null, -1, null, -1L));
        return token;
    }

    /** Calls the stand-in server as another client would (e.g. a buyer) and returns its JSON answer. */
    protected static JsonElement call(String method, String path, String token, String json) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request.Builder b = new Request.Builder().url(server.url() + path).method(method, body);
        if (token != null) {
            b.header("REMEMBER-ME", token);
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string());
        }
    }

    /** User 2 orders goods 101 of store 1 (owned by user 1) to a new address; returns the order id. */
    protected static int buyerOrdersFromStore1() throws Exception {
        String buyer = server.shop.signInForTest("13800000002");
        int address = call("POST", "/member/api/user_harvest_address/", buyer, "{\"name\":\"茶友二号\",\"phone\":\"13800000002\","
                + "\"countyId\":330106,\"detailedAddress\":\"茶园路 2 号\"}").getAsInt();
        return call("PUT", "/order/api/product_order/place_an_order", buyer, "{\"goods\":[{\"productId\":101,\"number\":1,\"specs\":\"\"}],"
                + "\"sinceCarry\":false,\"receivingAddressId\":" + address + ",\"paymentPass\":\"ALI_PAY\"}")
                .getAsJsonObject().get("orderId").getAsInt();
    }

    /** Takes a photo for the picker the screen just showed: the camera screen answers with a file. */
    protected static void takePhoto(Activity screen) throws Exception {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_camera));
        Intent camera = nextStarted();
        File photo = File.createTempFile("photo", ".png");
        try (InputStream png = StoreTestBase.class.getResourceAsStream("/data/img.png")) {
            Files.write(photo.toPath(), png.readAllBytes());
        }
        shadowOf(screen).receiveResult(camera, 889, new Intent().putExtra("camera_result", photo.getPath()));
    }

    /** Clicks the item at position in a list (laying it out first when nothing drew it yet). */
    protected static void clickItem(RecyclerView list, int position) {
        click(itemView(list, position));
    }

    /** The row at position, once the list has it (laid out here when nothing drew the list yet). */
    protected static View itemView(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root showing this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
