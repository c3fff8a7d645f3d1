/*
 * Shows like notifications with the same row layout and holder class as the comment-notification
 * list. onCreateViewHolder builds a MsgDiscussAdapter.MsgHolder. onBindViewHolder fills it from
 * the like entry, putting a fixed line of text where a comment would go, followed by the entry's
 * time and article title.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PraiseMsgBean;

import java.util.List;

/**
 * 点赞通知列表：点赞者、时间和被点赞的文章
 */
public class MsgPraiseAdapter extends RecyclerView.Adapter<MsgDiscussAdapter.MsgHolder> {

    private Context context;
    private List<PraiseMsgBean.DataBean> messages;

    public MsgPraiseAdapter(Context context, List<PraiseMsgBean.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public MsgDiscussAdapter.MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgDiscussAdapter.MsgHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MsgDiscussAdapter.MsgHolder holder, int position) {
        PraiseMsgBean.DataBean message = messages.get(position);
        // The time is passed through as received. Rows have no click handling.
        holder.bind(message.getHeadPortrait(), message.getName(), "赞了你的文章", message.getCreated_at(), message.getTitle());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
