package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommunityVideoUpdateActivityTest extends AppTestBase {

    @Test
    public void needsADescriptionAndAnUploadedVideo() {
        signIn();
        CommunityVideoUpdateActivity activity = Robolectric.buildActivity(CommunityVideoUpdateActivity.class).setup().get();
        activity.findViewById(R.id.tv_video_create).performClick();
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        ((EditText) activity.findViewById(R.id.et_video_title)).setText("桐木关采茶");
        activity.findViewById(R.id.tv_video_create).performClick();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
