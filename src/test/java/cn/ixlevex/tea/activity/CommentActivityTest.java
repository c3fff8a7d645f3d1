package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.fragment.CommentSuccessFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommentActivityTest extends AppTestBase {

    private static CommentActivity open(int orderId) {
        return Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("goods_id", 102).putExtra("order_id", orderId)).setup().get();
    }

    @Test
    public void commentShowsSuccess() {
        int id = PersonalOrderActivityTest.order(false, "TO_BE_EVALUATED");
        CommentActivity a = open(id);
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("汤色清亮，回甘好。");
        ((RatingBar) a.findViewById(R.id.rb_comment_star)).setRating(4);
        click(a.findViewById(R.id.tv_comment_send_btn));
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_comment_success) instanceof CommentSuccessFragment
                || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_comment_success).getVisibility());
        waitFor(() -> a.findViewById(R.id.fl_comment_success).findViewById(R.id.rv_goods_guess) != null);
    }

    @Test
    public void contentAndRatingAreNeeded() {
        signIn();
        CommentActivity a = open(1);
        click(a.findViewById(R.id.tv_comment_send_btn));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("好茶");
        click(a.findViewById(R.id.tv_comment_send_btn));
        assertEquals("请对该商品进行评分", ShadowToast.getTextOfLatestToast());
    }
}
