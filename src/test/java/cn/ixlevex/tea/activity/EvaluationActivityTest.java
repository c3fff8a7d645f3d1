/*
 * Drives the evaluation screen against the test server: reaching it from the goods page, loading
 * each tab's list, opening an evaluation's image in the pager, toggling a comment's thumbs-up, and
 * a refused request. Every check goes through the private list helper. It finds the fragment whose
 * "evaluation_type" argument equals page + 1, so tab 0 is type 1 and tab 1 is type 2. Because that
 * fragment and its view appear only after setup and tab changes, the helper can return null, so
 * each wait checks for null before reading the adapter.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Opened from the goods page's "more evaluations": the goods tab, then the brand tab. */
public class EvaluationActivityTest extends AppTestBase {

    @Test
    public void goodsAndBrandEvaluations() {
        signIn();
        GoodsInfoActivity goods = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent().putExtra("goods_id", 101)).setup().get();
        RecyclerView attrs = goods.findViewById(R.id.rv_goods_attrs);
        // The "more" link is tapped only after the attribute rows fill, so the goods answer has
        // already been applied when the intent is built, and that intent carries the trademark id
        // asserted as 1 below.
        waitFor(() -> attrs.getAdapter().getItemCount() > 0);
        goods.findViewById(R.id.tv_evaluation_more).performClick();
        Intent intent = nextStarted();
        assertEquals(EvaluationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("trademark_id", 0));

        // The captured intent is used to build the activity, so the screen receives the same
        // extras the goods page sent.
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        // One evaluation per tab is expected from the server data for goods 101 and trademark 1.
        waitFor(() -> list(activity, 0) != null && list(activity, 0).getAdapter().getItemCount() == 1);
        ((RadioButton) activity.findViewById(R.id.rb_tab2)).setChecked(true);
        // Checking the second radio button brings up the type-2 fragment, which loads its own
        // list; list(activity, 1) stays null until that happens.
        waitFor(() -> list(activity, 1) != null && list(activity, 1).getAdapter().getItemCount() == 1);
    }

    /** An evaluation's image opens the image pager with the evaluation's text and a page counter. */
    @Test
    public void evaluationImageOpensTheImagePager() {
        signIn();
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("goods_id", 101).putExtra("trademark_id", 1)).setup().get();
        waitFor(() -> list(activity, 0) != null && list(activity, 0).getAdapter().getItemCount() == 1);
        // row(...) gives the item view of the first evaluation; its image view is what starts the
        // pager.
        row(list(activity, 0), 0).findViewById(R.id.iv_evaluation_img).performClick();
        Intent intent = nextStarted();
        assertEquals(EvaluationImgShowActivity.class.getName(), intent.getComponent().getClassName());
        EvaluationImgShowActivity show = Robolectric.buildActivity(EvaluationImgShowActivity.class, intent).setup().get();
        assertEquals("香气很足，回甘明显。", ((TextView) show.findViewById(R.id.tv_evaluation_content)).getText().toString());
        // The counter reads current page over page count, so the single image of this evaluation
        // shows "1 / 1".
        assertEquals("1 / 1", ((TextView) show.findViewById(R.id.tv_page_num)).getText().toString());
    }

    /** Unliking and liking a comment reaches the server for that comment (id 1, the first row), not for its position. */
    @Test
    public void unlikeAndLikeReachTheComment() throws Exception {
        signIn();
        // user 1 has liked comment 1 earlier
        new OkHttpClient().newCall(new Request.Builder().header("REMEMBER-ME", UserUtil.getCurrentToken())
                .url(server.url() + "/order/api/product_order_comment/give_thumbs_up/1").put(RequestBody.create(null, "")).build()).execute().close();
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("goods_id", 101).putExtra("trademark_id", 1)).setup().get();
        waitFor(() -> list(activity, 0) != null && list(activity, 0).getAdapter().getItemCount() == 1);
        CheckBox thumbs = row(list(activity, 0), 0).findViewById(R.id.cb_evaluation_thumbs);
        // Waiting for the checked state confirms the server's existing like reached the row before
        // any click, so the two clicks test unlike and then like.
        waitFor(thumbs::isChecked);
        click(thumbs);
        // The flag key names user 1 and comment 1, so its removal and return show the request used
        // the comment's id rather than the row position.
        waitFor(() -> !server.shop.hasFlag("thumb:1:comment:1"));
        click(thumbs);
        waitFor(() -> server.shop.hasFlag("thumb:1:comment:1"));
    }

    /** The server refuses the evaluations of goods it doesn't know: the spinner ends. */
    @Test
    public void refusedEvaluationsEndTheSpinner() {
        // No sign-in here; goods 999 is unknown to the server, so the request is refused.
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("goods_id", 999).putExtra("trademark_id", 1)).setup().get();
        // The spinner is found through the list's grandparent, the fragment layout that holds both
        // the list and the spinner; GONE means the failure path hid it.
        waitFor(() -> list(activity, 0) != null
                && ((View) list(activity, 0).getParent().getParent()).findViewById(R.id.spin_kit).getVisibility() == View.GONE);
    }

    private static RecyclerView list(EvaluationActivity activity, int page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, and a fragment whose view is not yet
            // created is treated as not found.
            if (f.getArguments() != null && f.getArguments().getInt("evaluation_type") == page + 1 && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_evaluation_list);
            }
        }
        // Null until the fragment for that tab exists and has a view; callers wait on this.
        return null;
    }
}
