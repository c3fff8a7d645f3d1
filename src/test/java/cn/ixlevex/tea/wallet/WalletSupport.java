package cn.ixlevex.tea.wallet;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Method;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import stubs.server.Shop;
import stubs.server.TeaServer;

/** Server state the wallet tests start from, and a bare host for fragments nothing in the app hosts. */
final class WalletSupport {

    private WalletSupport() {
    }

    /** The server's state of user uid (amounts, lists). */
    static JsonObject state(TeaServer server, int uid) throws Exception {
        Method m = Shop.class.getDeclaredMethod("state", int.class);
        m.setAccessible(true);
        return (JsonObject) m.invoke(server.shop, uid);
    }

    /** The server's record of the user signed in with token. */
    static JsonObject user(TeaServer server, String token) throws Exception {
        Method m = Shop.class.getDeclaredMethod("userOf", String.class);
        m.setAccessible(true);
        return (JsonObject) m.invoke(server.shop, token);
    }

    /** User phone orders number of goodsId (picked up in the store) and pays; returns the order id. */
    static int paidOrder(TeaServer server, String phone, int goodsId, int number) throws Exception {
        String body = "{\"goods\":[{\"productId\":" + goodsId + ",\"number\":" + number + "}],\"sinceCarry\":true,\"paymentPass\":\"WE_CHAT\"}";
        Request request = new Request.Builder().url(server.url() + "/order/api/product_order/place_an_order")
                .header("REMEMBER-ME", server.shop.signInForTest(phone))
                .put(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        int id = JsonParser.parseString(answer).getAsJsonObject().get("orderId").getAsInt();
        server.shop.setOrderStatus(id, "PAYMENT");
        return id;
    }

    /** Lays the list out and clicks its row at position. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
