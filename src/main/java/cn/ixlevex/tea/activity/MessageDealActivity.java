/*
 * Lists the deal messages kept in MessageManager, each row showing the title, then the content and
 * time formatted as yyyy-MM-dd HH:mm. Opening the page marks deals read by copying
 * id_message_deal_new into id_message_deal_old and posting a refresh.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.entity.MessageDeal;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交易消息：本地保存的交易消息（MainActivity 从 TRANSACTION 分组同步），如邀请成功、提现、奖金到账。打开即标记为已读。
 */
public class MessageDealActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Map<String, String>> rows = new ArrayList<>();
        for (MessageDeal message : MessageManager.getInstance().getDeals()) {
            rows.add(MessageActivity.row(message.getTitle(), message.getContent() + "\n"
                    + DateUtils.formatTimestamp(message.getCreateTime(), "yyyy-MM-dd HH:mm")));
        }
        // The null listener leaves these rows not clickable.
        MessageActivity.showList(this, "交易消息", rows, null);
        // Read is marked as soon as the page opens; after this copy the new > old test in
        // MessageActivity is false until a newer id is stored.
        SpUtils.putValue(context, "id_message_deal_old", SpUtils.getLongWithDefault(context, "id_message_deal_new", 0L));
        MessageActivity.postRefresh();
    }
}
