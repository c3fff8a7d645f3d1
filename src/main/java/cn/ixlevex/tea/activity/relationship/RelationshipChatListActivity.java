/*
 * Shows one row per chat partner, built from locally stored chat messages, and opens the chat
 * screen for the tapped row. onCreate wires the list view and adapter over the shared chats list.
 * onResume refills that same list in place and notifies the adapter, so the adapter must exist
 * before the first onResume.
 */
package cn.ixlevex.tea.activity.relationship;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.relationship.RelationshipListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.view.TitleBarNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系聊天列表：本地聊天记录按对方用户分组，每人一行；点击进入与其聊天。每次回到本页重新读取。
 */
public class RelationshipChatListActivity extends BaseActivity {

    /**
     * Handed to the adapter by reference and never reassigned, so clearing and refilling it in
     * place is exactly what the adapter shows.
     */
    private final List<ChatMessage2> chats = new ArrayList<>();
    private RelationshipListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_chat_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("消息");
        RecyclerView listView = findViewById(R.id.rv_chat_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RelationshipListAdapter(context, chats);
        // The position indexes chats directly, so a click reads the same list the adapter is bound
        // to; the partner's id travels as the user_id extra.
        adapter.setOnItemClickListener((view, position) -> IntentBuilder.create(context, RelationshipChatActivity.class)
                .putExtra("user_id", chats.get(position).getUserId())
                .start());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        chats.clear();
        chats.addAll(ChatRelationshipUtil.loadGroupedByChat());
        // A full refresh is needed because the list's whole content was replaced, not individual
        // rows.
        adapter.notifyDataSetChanged();
    }
}
