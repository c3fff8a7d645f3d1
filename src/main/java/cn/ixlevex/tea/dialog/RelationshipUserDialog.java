/*
 * Bottom dialog listing relationship users in a vertical RecyclerView, with a title chosen by
 * setType. setUsers keeps the caller's list and installs a new adapter. show refreshes that
 * adapter before displaying, so edits made to the list in place appear on each show. A row tap
 * reports the tapped view, its layout position and the type held at that moment to the listener.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

/**
 * 选择关系用户的底部弹框。类型 1 为选择发送对象，类型 2 为选择解除对象；
 * 点击用户时回调其位置和当前类型
 */
public class RelationshipUserDialog extends BaseDialog {

    private TextView mTitleTv;
    private RecyclerView mUserListView;
    private List<RelationshipChatUser> users;
    /**
     * Defaults to 0 until setType runs, and is passed unchanged to every item click.
     */
    private int type;
    private OnItemClickListener listener;

    private RelationshipUserDialog(@NonNull Context context) {
        super(context, R.layout.dialog_relationship_user, Gravity.BOTTOM);
        mTitleTv = (TextView) contentView.findViewById(R.id.tv_relationship_user_title);
        mUserListView = (RecyclerView) contentView.findViewById(R.id.rv_relationship_users);
        mUserListView.setLayoutManager(new LinearLayoutManager(context));
    }

    public static RelationshipUserDialog create(Context context) {
        return new RelationshipUserDialog(context);
    }

    /**
     * 列表保持引用，调用方更新列表后下次显示即可看到
     */
    public void setUsers(List<RelationshipChatUser> users) {
        this.users = users;
        // A fresh adapter per call; it reads the users field at bind time rather than copying the
        // list.
        mUserListView.setAdapter(new UserAdapter());
    }

    public void setType(int type) {
        this.type = type;
        // Any type other than 1, including the default 0, gets the unbind title.
        mTitleTv.setText(type == 1 ? "选择发送对象" : "选择解除对象");
    }

    @Override
    public void show() {
        // Null until setUsers has been called; the dialog then shows with an empty list.
        RecyclerView.Adapter<?> adapter = mUserListView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    private class UserAdapter extends RecyclerView.Adapter<UserHolder> {

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_relationship_user_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            RelationshipChatUser user = users.get(position);
            // Avatar and nickname are the only user fields shown per row.
            ImageLoader.loadAvatar(getContext(), user.getAvatar(), holder.mAvatarView);
            holder.mNameTv.setText(user.getNickname());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    private class UserHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarView;
        TextView mNameTv;

        UserHolder(@NonNull View itemView) {
            super(itemView);
            mAvatarView = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_user_name);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getLayoutPosition gives the row's index as currently laid out, which matches
                    // the users list after the refresh in show. The listener and type are read at
                    // click time.
                    listener.onItemClick(v, getLayoutPosition(), type);
                }
            });
        }
    }
}
