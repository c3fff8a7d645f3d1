package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Nothing in the tree starts it: from its intent, an article's title, author and text. */
public class RecommendActivityTest extends AppTestBase {

    @Test
    public void showsTheArticle() {
        signIn();
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class,
                new Intent().putExtra("article_id", 1)).setup().get();
        waitFor(() -> "明前龙井的冲泡".contentEquals(activity.mTitleTv.getText()));
        assertEquals("茶友二号", activity.mUsernameTv.getText().toString());
    }
}
