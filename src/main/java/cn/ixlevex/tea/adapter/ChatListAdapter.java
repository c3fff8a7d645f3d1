/*
 * Shows a chat conversation in a RecyclerView using six row layouts: text, image or goods card,
 * each on the left or the right side. getItemViewType turns each message's sender type and message
 * type into a view type. onCreateViewHolder picks the matching layout and holder subclass for that
 * type. onBindViewHolder fills the content by holder class and the avatar by sender type. Every
 * holder inherits the avatar field from ChatHolder, so the avatar step works the same way for all
 * rows.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.ChatItemBean;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.view.GoodsItemChatView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder> {

    private Context context;
    private List<ChatItemBean> messages;
    private LayoutInflater inflater;

    public ChatListAdapter(Context context, List<ChatItemBean> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        ChatItemBean bean = messages.get(position);
        // The three holder subclasses are siblings, so at most one of these content branches
        // applies to a given row.
        if (holder instanceof ChatTxtHolder) {
            String text = bean.getText();
            ((ChatTxtHolder) holder).mChatTv.setText(text);
        }

        if (holder instanceof ChatImgHolder) {
            String image = bean.getImage();
            ImageLoader.loadUrl(context, image, ((ChatImgHolder)holder).mChatImgView);
        }

        if (holder instanceof ChatGoodsHolder) {
            // Goods rows rely on the message carrying goods info. Its agent price, image, price,
            // name and trademark are each pushed to the card view.
            GoodsInfo goods = bean.getGoods();
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsAgentPrice(goods.getAgentPrice());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsImage(goods.getGoodsImg());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsPrice(goods.getGoodsPrice());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsTitle(goods.getGoodsName());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsTrademark(goods.getGoodsTrademark());
        }

        // Sender type 1 shows the signed-in user's own avatar; every other sender type shows the
        // bundled default avatar.
        if (bean.getUserType() == 1) {
            UserInfo userInfo = UserUtil.getCurrentUser();
            // Stays null when no user is signed in, and in that case the null URL is passed to the
            // loader as is.
            String headPortrait = null;
            if (userInfo != null) {
                headPortrait = userInfo.getHeadPortrait();
            }
            ImageLoader.loadUrlWithOptions(context, headPortrait, ImageLoader.avatarOptions(), holder.mUserAvatar);
        } else {
            ImageLoader.loadResWithOptions(context, R.mipmap.user_avatar_default,
                        ImageLoader.avatarOptions(), holder.mUserAvatar);
        }
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatHolder viewHolder;
        // Types 1 to 3 inflate the left-side layouts, and 5 and 6 the right-side ones. Type 4, and
        // any value not listed, falls through to the right-side text layout. Example: view type 6
        // gives item_chat_right_goods with a ChatGoodsHolder.
        switch (viewType) {
            case 1:
                View item = inflater.inflate(R.layout.item_chat_left_txt, parent, false);
                viewHolder = new ChatTxtHolder(item);
                break;
            case 2:
                item = inflater.inflate(R.layout.item_chat_left_img, parent, false);
                viewHolder = new ChatImgHolder(item);
                break;
            case 3:
                item = inflater.inflate(R.layout.item_chat_left_goods, parent, false);
                viewHolder = new ChatGoodsHolder(item);
                break;
            case 6:
                item = inflater.inflate(R.layout.item_chat_right_goods, parent, false);
                viewHolder = new ChatGoodsHolder(item);
                break;
            case 5:
                item = inflater.inflate(R.layout.item_chat_right_img, parent, false);
                viewHolder = new ChatImgHolder(item);
                break;
            default:
                item = inflater.inflate(R.layout.item_chat_right_txt, parent, false);
                viewHolder = new ChatTxtHolder(item);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * userType 为 2 时显示在左边，否则显示在右边；
     * msgType：2 为图片，3 为商品，其他为文字
     */
    @Override
    public int getItemViewType(int position) {
        // Example: userType 2 with msgType 3 returns 3, a left goods row. userType 1 with msgType
        // 2 returns 5, a right image row. Any msgType other than 2 or 3 gives a text row on the
        // chosen side.
        ChatItemBean bean = messages.get(position);
        int userType = bean.getUserType();
        int msgType = bean.getMsgType();

        if (userType == 2){ //左边
            switch (msgType) {
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return 1;
            }
        } else { //右边
            switch (msgType) {
                case 2:
                    return 5;
                case 3:
                    return 6;
                default:
                    return 4;
            }
        }
    }

    class ChatHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_user)
        RoundedImageView mUserAvatar;

        public ChatHolder(View itemView) {
            super(itemView);
            // ButterKnife binds against the runtime class of this, so this single call also fills
            // the subclass fields such as the text, image or goods view.
            ButterKnife.bind(this, itemView);
        }
    }

    class ChatTxtHolder extends ChatHolder {

        @BindView(R.id.tv_chat_txt)
        TextView mChatTv;

        public ChatTxtHolder(View itemView) {
            super(itemView);
        }
    }

    class ChatImgHolder extends ChatHolder {

        @BindView(R.id.iv_chat_img)
        ImageView mChatImgView;

        public ChatImgHolder(View itemView) {
            super(itemView);
        }
    }

    class ChatGoodsHolder extends ChatHolder {

        @BindView(R.id.giv_chat_goods)
        GoodsItemChatView mGoodsView;

        public ChatGoodsHolder(View itemView) {
            super(itemView);
        }
    }

}
