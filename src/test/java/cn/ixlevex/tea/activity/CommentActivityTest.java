/*
 * Tests the comment screen for goods 102 on an order PersonalOrderActivityTest.order creates in
 * the TO_BE_EVALUATED state. A plain comment must show CommentSuccessFragment with its guess list
 * and no toast; a photo comment goes through the picture dialog, a gallery result, an upload and a
 * send, after which the server's comment list must hold the text with an image URL under the
 * upload path. The last test checks validation order: content first, then rating.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.fragment.CommentSuccessFragment;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentActivityTest extends AppTestBase {

    /**
     * Builds the screen with goods 102 fixed and the given order id; it does not sign in itself,
     * so contentAndRatingAreNeeded calls signIn before it.
     */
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
        // Waits for either the success fragment or any toast, so a failed send ends the wait early
        // and the null-toast assertion then shows the failure.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_comment_success) instanceof CommentSuccessFragment
                || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_comment_success).getVisibility());
        // The guess list inside the success fragment appears later than the fragment, so this
        // waits for rv_goods_guess as well.
        waitFor(() -> a.findViewById(R.id.fl_comment_success).findViewById(R.id.rv_goods_guess) != null);
    }

    @Test
    public void commentWithAPhotoUploadsItAndSendsItsAddress() throws Exception {
        int id = PersonalOrderActivityTest.order(false, "TO_BE_EVALUATED");
        CommentActivity a = open(id);
        RecyclerView photos = a.findViewById(R.id.rv_comment_imgs);
        // Exact 1080 by 1000 measure specs and a layout pass bind the image grid's holders; before
        // any picture, position 0 is the one slot tapped to add one.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1000);
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_gallery));
        // Choosing the gallery starts an activity for a result; the test answers it with RESULT_OK
        // and a file Uri to a temporary PNG copied from the test resources.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("tea", ".png");
        try (InputStream png = getClass().getResourceAsStream("/data/img.png")) {
            Files.write(photo.toPath(), png.readAllBytes());
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Laying out again after the upload rebinds the holders: the uploaded picture sits at 0
        // with its delete button shown, and the slot at 1 has it hidden.
        photos.layout(0, 0, 1080, 1000);
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comment_img_delete).getVisibility());
        assertEquals(View.GONE, photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_comment_img_delete).getVisibility());
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("茶汤照片");
        ((RatingBar) a.findViewById(R.id.rb_comment_star)).setRating(5);
        click(a.findViewById(R.id.tv_comment_send_btn));
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_comment_success) instanceof CommentSuccessFragment);
        String comments = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/mall/jewellery/api/product/productComment?id=102").build()).execute().body().string();
        // The fetched JSON must have the content directly followed by imgUrls starting with the
        // server's upload path, showing the uploaded address was sent with the comment.
        assertTrue(comments.contains("\"content\":\"茶汤照片\",\"imgUrls\":\"" + server.url() + "/upload/"));
    }

    @Test
    public void contentAndRatingAreNeeded() {
        signIn();
        CommentActivity a = open(1);
        // Sending with nothing filled must stop at the content check; adding text then moves the
        // refusal on to the missing rating.
        click(a.findViewById(R.id.tv_comment_send_btn));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("好茶");
        click(a.findViewById(R.id.tv_comment_send_btn));
        assertEquals("请对该商品进行评分", ShadowToast.getTextOfLatestToast());
    }
}
