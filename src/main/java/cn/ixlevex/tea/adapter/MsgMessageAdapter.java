/*
 * Shows one row per message using the inflated layout unchanged: binding sets nothing, so every
 * row looks the same and only the list size matters. The caller's list is held by reference, and
 * rows have no click handling.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.MessageBean;

import java.util.List;

/**
 * 私信列表。消息数据没有字段，每条消息显示一个占位条目
 */
public class MsgMessageAdapter extends RecyclerView.Adapter<MsgMessageAdapter.MessageHolder> {

    private Context context;
    private List<MessageBean> messages;

    public MsgMessageAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_message, parent, false));
    }

    /**
     * Nothing to bind, and a reused holder needs no reset because no view in it is ever changed.
     */
    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        MessageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
