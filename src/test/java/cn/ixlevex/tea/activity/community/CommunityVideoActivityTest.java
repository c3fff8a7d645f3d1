package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.CommunityVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityVideoActivityTest extends AppTestBase {

    /** The intent the article list gives for the video article 2 (found by searching its title). */
    private static Intent videoIntent() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ArticleSearchResultActivity.class).putExtra("search_keyword", "松烟");
        ArticleSearchResultActivity results = Robolectric.buildActivity(ArticleSearchResultActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_community_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Rows.row(list, 0).performClick();
        return nextStarted();
    }

    private static View page(CommunityVideoActivity activity) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.pv_video_pager)).getChildAt(0);
        return Rows.row(pages, 0);
    }

    @Test
    public void playsTheVideoCollectsItAndStopsOnClose() throws Exception {
        signIn();
        Intent intent = videoIntent();
        assertEquals(CommunityVideoActivity.class.getName(), intent.getComponent().getClassName());
        CommunityVideoActivity activity = Robolectric.buildActivity(CommunityVideoActivity.class, intent).setup().get();
        View page = page(activity);
        CommunityVideoPlayer player = page.findViewById(R.id.player_community_video);
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue(String.valueOf(url.get(player)).endsWith("/video/a2.mp4"));
        assertEquals("正山小种的松烟香", ((TextView) page.findViewById(R.id.tv_video_content)).getText().toString());
        waitFor(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        TextView collect = page.findViewById(R.id.tv_video_collection);
        collect.performClick();
        waitFor(() -> server.shop.hasFlag("collect:1:2:2") && "1".equals(collect.getText().toString()));

        page.findViewById(R.id.iv_video_close).performClick();
        assertFalse(player.isInPlayingState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentListSendsACommentButNotABlankOne() {
        signIn();
        CommunityVideoActivity activity = Robolectric.buildActivity(CommunityVideoActivity.class, videoIntent()).setup().get();
        page(activity).findViewById(R.id.tv_video_msg).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_2") != null);
        Dialog sheet = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_2")).getDialog();
        TextView count = sheet.findViewById(R.id.tv_comments_count);
        waitFor(() -> "0条评论".equals(count.getText().toString()));
        sheet.findViewById(R.id.tv_comment_send_btn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.et_comment_content).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText("烟香很正");
        input.findViewById(R.id.tv_comment_input_send).performClick();
        waitFor(() -> server.shop.community().contains("烟香很正"));
        assertFalse(input.isShowing());
    }
}
