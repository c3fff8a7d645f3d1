/*
 * Builds the message center: three fixed rows (official, logistics, deal), each showing the newest
 * stored title and an unread suffix, above a ViewPager with three message fragments. refresh reads
 * the lists from MessageManager and the _new/_old ids from SpUtils, then rebuilds the rows on
 * every onResume and on each MessageEventNormal whose localRefresh is true. The three detail
 * activities raise that event through postRefresh after copying their _new id into _old. row,
 * showList and postRefresh are static so those activities share this list layout, row format and
 * event.
 */
package cn.ixlevex.tea.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.MessageEventNormal;
import cn.ixlevex.tea.dao.entity.MessageDeal;
import cn.ixlevex.tea.dao.entity.MessageLogistics;
import cn.ixlevex.tea.dao.entity.MessageOfficial;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.fragment.DiscussMsgFragment;
import cn.ixlevex.tea.fragment.MessageFragment;
import cn.ixlevex.tea.fragment.PraiseAndShareFragment;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：官方、物流、交易三类消息（MainActivity 同步到本地库）各一行，显示最新一条的标题，
 * 有未读时标“（新）”（与首页消息角标同一规则：_new 大于 _old），点击进入对应列表。
 * 下方分页为消息、评论通知、点赞通知。三个列表页共用本页的布局和 showList/postRefresh。
 */
public class MessageActivity extends BaseActivity {

    /**
     * NAMES and PAGES are parallel arrays indexed by list position; the click handler opens
     * PAGES[position], so both must keep the length and order of the rows refresh builds.
     */
    private static final String[] NAMES = {"官方消息", "物流消息", "交易消息"};
    private static final Class<?>[] PAGES = {MessageOfficialActivity.class, MessageLogisticsActivity.class, MessageDealActivity.class};

    /**
     * Backs the SimpleAdapter; refresh clears and refills this same list in place, because the
     * adapter was given this instance.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns the adapter so refresh can notify it; rows is still empty at this point and is
        // first filled by onResume.
        adapter = showList(this, "我的消息", rows, (parent, view, position, id) ->
                IntentBuilder.create(context, PAGES[position]).start());
        // 下方分页：消息、评论、点赞
        ViewPager pager = findViewById(R.id.vp_message);
        pager.setVisibility(View.VISIBLE);
        pager.setAdapter(new NormalPageAdapter(getSupportFragmentManager(),
                Arrays.asList(new MessageFragment(), new DiscussMsgFragment(), new PraiseAndShareFragment())));
        // Registered here and unregistered in onDestroy, so events still arrive while a detail
        // page sits on top of this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the user comes back from a detail page, so the row just marked read
        // drops its suffix even if the event was missed.
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal event) {
        // Events without localRefresh set are ignored here.
        if (event.isLocalRefresh()) {
            refresh();
        }
    }

    private void refresh() {
        MessageManager manager = MessageManager.getInstance();
        List<MessageOfficial> official = manager.getOfficial();
        List<MessageLogistics> logistics = manager.getLogistics();
        List<MessageDeal> deals = manager.getDeals();
        // 列表按时间倒序，第一条为最新
        String[] latest = {
                official.isEmpty() ? null : official.get(0).getTitle(),
                logistics.isEmpty() ? null : logistics.get(0).getTitle(),
                deals.isEmpty() ? null : deals.get(0).getTitle()
        };
        // A type is unread when its stored _new id is greater than its _old id; both default to 0,
        // so with nothing stored no row is marked. For example, new 12 and old 9 give 官方消息（新）.
        // Official ids are read as int and the other two as long, matching how each detail page
        // writes its _old key.
        boolean[] unread = {
                SpUtils.getIntWithDefault(context, "id_message_official_new", 0) > SpUtils.getIntWithDefault(context, "id_message_official_old", 0),
                SpUtils.getLongWithDefault(context, "id_message_logistics_new", 0L) > SpUtils.getLongWithDefault(context, "id_message_logistics_old", 0L),
                SpUtils.getLongWithDefault(context, "id_message_deal_new", 0L) > SpUtils.getLongWithDefault(context, "id_message_deal_old", 0L)
        };
        rows.clear();
        for (int i = 0; i < NAMES.length; i++) {
            // An empty list gives a null title, and that row's second line shows 暂无消息.
            rows.add(row(unread[i] ? NAMES[i] + "（新）" : NAMES[i], latest[i] == null ? "暂无消息" : latest[i]));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 两行的列表项：title 为第一行，text 为第二行
     */
    static Map<String, String> row(String title, String text) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("text", text);
        return row;
    }

    /**
     * 设置标题和列表（布局 activity_message），列表为空时显示“暂无数据”
     */
    static SimpleAdapter showList(Activity activity, String title, List<Map<String, String>> rows,
                                  AdapterView.OnItemClickListener listener) {
        ((TitleBarNormal) activity.findViewById(R.id.tb_title_bar)).setTitle(title);
        ListView listView = activity.findViewById(R.id.lv_message);
        listView.setEmptyView(activity.findViewById(R.id.tv_message_empty));
        SimpleAdapter adapter = new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return adapter;
    }

    /**
     * 已读标记改变后通知消息中心和首页角标刷新
     */
    static void postRefresh() {
        // Every subscriber of MessageEventNormal receives this; MessageActivity's handler acts on
        // it only because localRefresh is set true here.
        MessageEventNormal event = new MessageEventNormal();
        event.setLocalRefresh(true);
        EventBus.getDefault().post(event);
    }
}
