/*
 * Lists stored official notices, each row showing the title, then the description and creation
 * time. A tap opens ArticleActivity for viewType 257, otherwise BrowserActivity when the notice
 * has a link. Opening marks notices read by copying the int id_message_official_new into _old and
 * posting a refresh.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.entity.MessageOfficial;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 官方消息：本地保存的官方通知（MainActivity 从 api/v1/notice/official 同步）。打开即标记为已读。
 * 点击时 viewType 257（jump_type 1）打开文章 targetId，其余有链接的用网页打开。
 */
public class MessageOfficialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<MessageOfficial> messages = MessageManager.getInstance().getOfficial();
        List<Map<String, String>> rows = new ArrayList<>();
        for (MessageOfficial message : messages) {
            // getCreateTime is appended as it is, not passed through DateUtils as on the logistics
            // and deal pages.
            rows.add(MessageActivity.row(message.getTitle(), message.getDescription() + "\n" + message.getCreateTime()));
        }
        MessageActivity.showList(this, "官方消息", rows, (parent, view, position, id) -> {
            MessageOfficial message = messages.get(position);
            // viewType 257 takes precedence even when a link is also set; a notice with another
            // viewType and an empty link does nothing on tap.
            if (message.getViewType() == 257) {
                IntentBuilder.create(context, ArticleActivity.class).putExtra("article_id", message.getTargetId()).start();
            } else if (!TextUtils.isEmpty(message.getLink())) {
                IntentBuilder.create(context, BrowserActivity.class).putExtra("url_web", message.getLink()).start();
            }
        });
        // Read and written as int here, matching MessageActivity's int comparison for the official
        // ids.
        SpUtils.putValue(context, "id_message_official_old", SpUtils.getIntWithDefault(context, "id_message_official_new", 0));
        MessageActivity.postRefresh();
    }
}
