package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TermActivityTest extends AppTestBase {

    @Test
    public void privacyLinkFromLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_term_privacy);
        Intent term = nextStarted();
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        assertEquals(2, term.getIntExtra("type_term", -1));
        Activity a = Robolectric.buildActivity(TermActivity.class, term).setup().get();
        assertTrue(AccountScreens.shows(a.findViewById(R.id.tb_title_bar), "示例商城用户隐私权政策"));
    }
}
