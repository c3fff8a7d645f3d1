/*
 * Lists top-level comments, each with its own nested RecyclerView of second-level replies driven
 * by a CommentSecondAdapter. Each holder builds its nested list and adapter once in its
 * constructor and refills them on every bind. The list and the divider are hidden when a comment
 * has no children. Praise toggles and reply clicks from both levels go to the two optional
 * listeners set on this adapter, with the outer row's position looked up when the event happens.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.view.DiscusItemView;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.callback.RecordChangeListener;
import app.callback.DiscussActionListener;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    private Context context;
    private List<CommentItemBean> comments;
    private LayoutInflater inflater;
    private RecordChangeListener replyListener;
    private DiscussActionListener praiseListener;

    public CommentAdapter(Context context, List<CommentItemBean> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        CommentItemBean bean = comments.get(position);
        holder.mFirstCommentView.setUserAvatar(bean.getHeadPortrait());
        holder.mFirstCommentView.setUserName(bean.getName());
        holder.mFirstCommentView.setDiscussContent(bean.getContent());
        holder.mFirstCommentView.setPraiseCount(bean.getThumb());
        holder.mFirstCommentView.setDiscussTime(bean.getCreated_at());
        // An is_thumb value of 1 shows the comment as praised; any other value shows it as not
        // praised.
        holder.mFirstCommentView.praiseChecked(bean.getIs_thumb() == 1, true);
        List<CommentItemBean> secondComments = bean.getChildren();
        // Only a null children list hides the nested list; an empty list keeps it and the divider
        // visible with no rows.
        if (secondComments != null) {
            holder.mSecondCommentListView.setVisibility(View.VISIBLE);
            holder.mLine.setVisibility(View.VISIBLE);
            holder.updateSecondComments(secondComments);
        } else {
            holder.mSecondCommentListView.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_comment_first, parent, false);
        return new CommentHolder(item);
    }

    public void setOnReplyListener(RecordChangeListener listener) {
        this.replyListener = listener;
    }

    public void setOnPraiseListener(DiscussActionListener listener) {
        this.praiseListener = listener;
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.div_comment_first)
        DiscusItemView mFirstCommentView;
        @BindView(R.id.rv_comment_sub_list)
        RecyclerView mSecondCommentListView;
        @BindView(R.id.line_comment)
        View mLine;
        private List<CommentItemBean> secondComments;
        private CommentSecondAdapter secondAdapter;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested adapter holds on to this list object, so it must exist before
            // initSecondList runs. Later binds refill it in place rather than replacing it.
            secondComments = new ArrayList<>();
            initSecondList();

            mFirstCommentView.setOnPraiseCheckedChangeListener((v, isPraised) -> onFirstPraiseChecked(v, isPraised));
            mFirstCommentView.setReplyListener(() -> onFirstReplyClick());
        }

        private void initSecondList() {
            mSecondCommentListView.setLayoutManager(new LinearLayoutManager(context));
            mSecondCommentListView.addItemDecoration(new DefaultItemDecoration(context.getResources().getColor(R.color.color_F2F2F2)));
            secondAdapter = new CommentSecondAdapter(context, secondComments);
            mSecondCommentListView.setAdapter(secondAdapter);

            // Events from the nested adapter are passed through this holder's handlers and on to
            // the adapter-level listeners.
            secondAdapter.setOnReplyListener((position, commentId, commentName, subPosition) -> onSecondReplyClick(position, commentId, commentName, subPosition));
            secondAdapter.setOnPraiseListener((view, position, isPraised, childId) -> onSecondPraiseChecked(view, position, isPraised, childId));
        }

        /**
         * 处理第二类评论点击事件
         */
        private void onSecondReplyClick(int subPosition, int commentId, String commentName, int position) {
            if (replyListener != null) {
                // A reply is reported with the outer row's layout position, read at click time,
                // together with the reply's id, its name and the subPosition argument.
                int pPosition = getLayoutPosition();
                replyListener.onRecordChanged(pPosition, commentId, commentName, subPosition);
            }
        }

        private void onSecondPraiseChecked(DiscusItemView item, int position, boolean isPraised, int childId) {
            // The nested praise event is passed on unchanged, including the nested item view and
            // the reply's own id.
            if (praiseListener != null) {
                praiseListener.onDiscussAction(item, position, isPraised, childId);
            }
        }

        private void onFirstPraiseChecked(int position, boolean isPraised) {
            if (praiseListener != null) {
                int currentPosition = getLayoutPosition();
                // The comment is looked up from the current layout position when the event
                // happens, so its id matches this row even after the holder has been rebound to
                // other data.
                CommentItemBean currentItem = comments.get(currentPosition);
                int id = currentItem.getId();
                praiseListener.onDiscussAction(mFirstCommentView, position, isPraised, id);
            }
        }

        private void onFirstReplyClick() {
            if (replyListener != null) {
                int currentPosition = getLayoutPosition();
                CommentItemBean currentItem = comments.get(currentPosition);
                int id = currentItem.getId();
                String name = currentItem.getName();
                // Passes -1 in the slot where nested replies pass their subPosition, so listeners
                // can tell a reply to the top-level comment apart from one to a nested reply.
                replyListener.onRecordChanged(currentPosition, id, name, -1);
            }
        }

        /**
         * 刷新二级评论列表内容
         */
        private void updateSecondComments(List<CommentItemBean> secondComments) {
            // Copying into the held list, instead of swapping the reference, keeps the nested
            // adapter pointed at the same list. notifyDataSetChanged then redraws all the nested
            // rows.
            this.secondComments.clear();
            this.secondComments.addAll(secondComments);
            secondAdapter.notifyDataSetChanged();
        }
    }
}
