/*
 * Exercises the full-screen video page for article 2, reached the same way a user reaches it.
 * videoIntent() searches the article's title, taps the single result and returns the intent that
 * tap started. page() takes the RecyclerView that ViewPager2 holds as child 0 and lays out its
 * first row, which contains the player and its buttons. One test checks the player's URL, the
 * text, playback, collecting and closing. The other opens the comment sheet with commentSheet(),
 * sends a comment and a reply through send(), and reopens the sheet each time to read what the
 * server stored.
 */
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
        // The search is expected to match only the video article; the first test asserts that the
        // returned intent targets CommunityVideoActivity.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ArticleSearchResultActivity.class).putExtra("search_keyword", "松烟");
        ArticleSearchResultActivity results = Robolectric.buildActivity(ArticleSearchResultActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_community_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Rows.row(list, 0).performClick();
        return nextStarted();
    }

    private static View page(CommunityVideoActivity activity) {
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, so Rows.row can
        // lay it out and return page 0.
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
        // mUrl is a private field of StandardGSYVideoPlayer, so it is read by reflection. Only its
        // suffix is compared, not the host part.
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue(String.valueOf(url.get(player)).endsWith("/video/a2.mp4"));
        assertEquals("正山小种的松烟香", ((TextView) page.findViewById(R.id.tv_video_content)).getText().toString());
        // Playback must reach the playing state on its own after setup, without any tap.
        waitFor(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        TextView collect = page.findViewById(R.id.tv_video_collection);
        collect.performClick();
        // The flag "collect:1:2:2" and the count text "1" must both appear before the wait ends.
        waitFor(() -> server.shop.hasFlag("collect:1:2:2") && "1".equals(collect.getText().toString()));

        page.findViewById(R.id.iv_video_close).performClick();
        // Closing must stop playback and finish the activity within the same click, with no wait
        // in between.
        assertFalse(player.isInPlayingState());
        assertTrue(activity.isFinishing());
    }

    /** Opens a new video screen for article 2 and its comment sheet. */
    private static Dialog commentSheet() {
        // Each call builds a new activity from a fresh search, so the sheet shows the server's
        // comments as they are at that moment.
        CommunityVideoActivity activity = Robolectric.buildActivity(CommunityVideoActivity.class, videoIntent()).setup().get();
        page(activity).findViewById(R.id.tv_video_msg).performClick();
        // The sheet is a DialogFragment tagged "dialog_2", and the wait covers the time before the
        // fragment manager has added it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_2") != null);
        return ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_2")).getDialog();
    }

    private static void send(String text) {
        // The latest dialog must be the input dialog opened by the click made just before send()
        // is called.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText(text);
        input.findViewById(R.id.tv_comment_input_send).performClick();
        // Once the server's community data contains the text, the input dialog has to be closed
        // already.
        waitFor(() -> server.shop.community().contains(text));
        assertFalse(input.isShowing());
    }

    @Test
    public void commentListSendsACommentButNotABlankOne() {
        signIn();
        Dialog sheet = commentSheet();
        TextView count = sheet.findViewById(R.id.tv_comments_count);
        // The article starts with no comments, so the count text shows zero before anything is
        // sent.
        waitFor(() -> "0条评论".equals(count.getText().toString()));
        // Sending from the sheet with nothing typed must raise only the toast asserted next.
        sheet.findViewById(R.id.tv_comment_send_btn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Tapping the sheet's content field opens the input dialog that send() fills.
        sheet.findViewById(R.id.et_comment_content).performClick();
        send("烟香很正");

        // a reply is stored under the comment it answers
        RecyclerView comments = commentSheet().findViewById(R.id.rv_comment_list);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        // Tapping reply on the only comment opens the input dialog for an answer to that comment.
        Rows.row(comments, 0).findViewById(R.id.tv_reply).performClick();
        send("同感");
        RecyclerView again = commentSheet().findViewById(R.id.rv_comment_list);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        // Waiting for any rows and then requiring exactly one fails if the reply came back as a
        // second top-level row.
        assertEquals(1, again.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) Rows.row(again, 0).findViewById(R.id.rv_sub_comment)).getAdapter().getItemCount());
    }
}
