/*
 * Lists stored logistics messages with content and formatted time; tapping a row opens
 * PersonalOrderInfoActivity with that message's order_id. Opening marks logistics read by setting
 * _old to the current _new id and posting a refresh.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.entity.MessageLogistics;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物流消息：本地保存的物流消息（MainActivity 从 LOGISTICS 分组同步）。打开即标记为已读，点击打开订单详情。
 */
public class MessageLogisticsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured by the click lambda; rows are built from this list in the same order, so a row
        // position indexes the matching message.
        List<MessageLogistics> messages = MessageManager.getInstance().getLogistics();
        List<Map<String, String>> rows = new ArrayList<>();
        for (MessageLogistics message : messages) {
            rows.add(MessageActivity.row(message.getTitle(), message.getContent() + "\n"
                    + DateUtils.formatTimestamp(message.getCreateTime(), "yyyy-MM-dd HH:mm")));
        }
        MessageActivity.showList(this, "物流消息", rows, (parent, view, position, id) ->
                IntentBuilder.create(context, PersonalOrderInfoActivity.class)
                        .putExtra("order_id", messages.get(position).getOrderId())
                        .start());
        // The _new id is read as long, the same type MessageActivity compares for logistics; equal
        // old and new clear the unread suffix.
        SpUtils.putValue(context, "id_message_logistics_old", SpUtils.getLongWithDefault(context, "id_message_logistics_new", 0L));
        MessageActivity.postRefresh();
    }
}
