/*
 * Feeds a RecyclerView of community articles, one row per ArticleContentBean in the list given to
 * the constructor. The constructor's viewType, not the per-position one, picks the layout for
 * every row: 3 gives the business layout with a location line, and anything else gives the follow
 * layout with a goods card. Each holder owns a three-column image grid and a comment list, each
 * backed by a list the holder keeps and onBindViewHolder refills. Every tap goes to one
 * ItemClickListener with the row's layout position, and taps do nothing while it is null.
 */
package cn.ixlevex.tea.adapter.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ArticleImageAdapter;
import cn.ixlevex.tea.bean.GoodsRate;
import cn.ixlevex.tea.bean.community.ArticleContentBean;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import ui.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 社区 - 关注 - 适配器
 *
 */
public class ArticleFollowAdapter extends RecyclerView.Adapter<ArticleFollowAdapter.CommunityItemHolder> {

    /**
     * The caller's list is stored as is, not copied. getItemCount and onBindViewHolder read it
     * live, so the caller must notify the adapter after changing it.
     */
    private List<ArticleContentBean> articles;

    private LayoutInflater inflater;

    private ItemClickListener clickListener;

    private Context context;
    private int viewType;

    public ArticleFollowAdapter(Context context, List<ArticleContentBean> articleContents, int viewType) {
        this.context = context;
        articles = articleContents;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Works out the commission for a goods item. A non-null brokeragePrice is returned as is.
     * Otherwise commissionRate is parsed as JSON into GoodsRate, and its first-level ratio is
     * used, or 0 if parsing gives null. With a brokerage, the result is ratio × brokerage; without
     * one, it is distributionRatio × price × ratio. Example: brokerage null, distributionRatio
     * 0.5, price 100, firstLevel 0.2 gives 0.5 × (100 × 0.2) = 10.
     */
    public float calculateCommission(ArticleContentBean.GoodsBean goodsBean, float price) {
        float result;
        Float brokeragePrice = goodsBean.getBrokeragePrice();
        if (null != brokeragePrice) {
            result = brokeragePrice;
        } else {
            Float brokerage = goodsBean.getBrokerage();
            String commissionRate = goodsBean.getCommissionRate();
            GoodsRate goodsRate = GsonUtils.getGson().fromJson(commissionRate, GoodsRate.class);
            float distributionRatio = goodsRate != null ? goodsRate.getFirstLevel() : 0;
            if (null == brokerage) {
                float distributionRatio1 = goodsBean.getDistributionRatio();
                result = distributionRatio1 * (price * distributionRatio);
            } else {
                result = distributionRatio * brokerage;
            }
        }
        return result;
    }

    public Drawable getDrawable(int resId) {
        // The single-argument Resources.getDrawable is used, so the drawable is resolved without a
        // theme.
        return context.getResources().getDrawable(resId);
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityItemHolder holder, int position) {
        // Rows are reused, so each view state set here has an else branch that resets it; dropping
        // an else would leak the previous article's state into this row.
        ArticleContentBean board = articles.get(position);
        ImageLoader.load(context, board.getHeadPortrait(),
                ImageLoader.avatarOptions(), holder.mUserAvatarView);
        holder.mUsernameTv.setText(board.getName());
        holder.mTimeTv.setText(board.getCreated_at());
        String content = board.getContent();
        // Content that is null or only whitespace hides the text view instead of leaving an empty
        // gap.
        if (null == content || TextUtils.isEmpty(content.trim())) {
            holder.mArticleContentTv.setVisibility(View.GONE);
        } else {
            holder.mArticleContentTv.setVisibility(View.VISIBLE);
            holder.mArticleContentTv.setText(content);
        }
        // The holder's images list, which its ArticleImageAdapter was created with, is cleared and
        // refilled in place before the adapter is notified. A null image list from the bean leaves
        // the grid empty.
        List<String> images = holder.images;
        images.clear();
        List<String> boardImg = board.getImages();
        boardImg = null == boardImg ? new ArrayList<>() : boardImg;
        images.addAll(boardImg);
        holder.imageAdapter.notifyDataSetChanged();
        // Only business rows have a location view, and it is shown only when the address has
        // non-blank text.
        if (holder instanceof CommunityBusinessHolder) {
            String address = board.getAddress();
            if (address == null || TextUtils.isEmpty(address.trim())) {
                ((CommunityBusinessHolder) holder).mLocationTv.setVisibility(View.GONE);
            } else {
                ((CommunityBusinessHolder) holder).mLocationTv.setVisibility(View.VISIBLE);
                ((CommunityBusinessHolder) holder).mLocationTv.setText(address);
            }
        }
        holder.mPraiseBtn.setCenterString(String.valueOf(board.getThumb()));
        holder.mCommentBtn.setCenterString(String.valueOf(board.getTotal_comment()));
        holder.mShareBtn.setCenterString(String.valueOf(board.getShare()));
        holder.mCollectionBtn.setCenterString(String.valueOf(board.getCollect()));

        // The tag records whether the button is on (is_thumb == 1), so the state travels with the
        // view; any other value counts as off.
        if (board.getIs_thumb() == 1) {
            holder.mPraiseBtn.setTag(true);
            holder.mPraiseBtn.setCenterTvDrawableLeft(getDrawable(R.mipmap.ic_item_praise_checked));
        } else {
            holder.mPraiseBtn.setTag(false);
            holder.mPraiseBtn.setCenterTvDrawableLeft(getDrawable(R.mipmap.ic_item_praise_normal));
        }
        if (board.getIs_collect() == 1) {
            holder.mCollectionBtn.setTag(true);
            holder.mCollectionBtn.setCenterTvDrawableLeft(getDrawable(R.mipmap.ic_item_love_checked));
        } else {
            holder.mCollectionBtn.setTag(false);
            holder.mCollectionBtn.setCenterTvDrawableLeft(getDrawable(R.mipmap.ic_item_love_normal));
        }

        List<ArticleContentBean.ThumbUserBean> praises = board.getThumb_user();
        List<ArticleContentBean.CommentsBean> comments = board.getComments();
        // The whole praise-and-comment block is hidden only when both lists are null or empty;
        // otherwise each half is shown or hidden on its own.
        boolean isHide = ((praises == null || praises.isEmpty()) && (comments == null || comments.isEmpty()));
        if (isHide) {
            // 隐藏点赞和评论布局
            holder.mCommentParentLayout.setVisibility(View.GONE);
        } else {
            holder.mCommentParentLayout.setVisibility(View.VISIBLE);
            if (praises == null || praises.isEmpty()) {
                holder.mPraiseLayout.setVisibility(View.GONE);
            } else {
                holder.mPraiseLayout.setVisibility(View.VISIBLE);
                // At most three liker names are listed, joined with 、 and with no separator after
                // the last; for example, A, B, C, D gives "A、B、C". The count line uses the full
                // thumb total, not the list size.
                if (praises.size() > 3) {
                    praises = praises.subList(0, 3);
                }
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < praises.size(); i++) {
                    if (i == praises.size() - 1) {
                        result.append(praises.get(i).getName());
                    } else {
                        result.append(praises.get(i).getName()).append("、");
                    }
                }
                holder.mPraiseNamesTv.setText(result.toString());
                holder.mPraiseCountTv.setText(String.format(Locale.getDefault(), "等%d人觉得很赞", board.getThumb()));
            }
            if (comments == null || comments.isEmpty()) {
                holder.mCommentLayout.setVisibility(View.GONE);
            } else {
                holder.mCommentLayout.setVisibility(View.VISIBLE);
                // At most two comments are copied into the holder's own comment list, so clearing
                // that list leaves the bean's list untouched. The "more" line shows the full
                // total_comment count.
                if (comments.size() > 2) {
                    comments = comments.subList(0, 2);
                }
                holder.comments.clear();
                holder.comments.addAll(comments);
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentMoreTv.setText(String.format(Locale.getDefault(), "查看%d条全部评论", board.getTotal_comment()));
            }
        }

    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @NonNull
    @Override
    public CommunityItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType parameter is not used and getItemViewType is not overridden, so the
        // constructor's value decides the layout and holder class for all rows.
        if (this.viewType == 3) {
            View view = inflater.inflate(R.layout.item_community_business, viewGroup, false);
            return new CommunityBusinessHolder(view);
        }
        View view = inflater.inflate(R.layout.item_community_follow, viewGroup, false);
        return new CommunityFollowHolder(view);

    }

    /**
     * Base holder for both row types. Its constructor binds the views first, because building the
     * nested image grid and comment list needs those bound fields.
     */
    public class CommunityItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_user_avatar)
        RoundedImageView mUserAvatarView;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_article_content)
        TextView mArticleContentTv;
        @BindView(R.id.rv_article_images)
        RecyclerView mImgListView;

        @BindView(R.id.stv_praise)
        SuperTextView mPraiseBtn;
        @BindView(R.id.stv_comment)
        SuperTextView mCommentBtn;
        @BindView(R.id.stv_share)
        SuperTextView mShareBtn;
        @BindView(R.id.stv_collection)
        SuperTextView mCollectionBtn;

        @BindView(R.id.ll_comment_parent_layout)
        LinearLayout mCommentParentLayout;
        @BindView(R.id.ll_praise_layout)
        LinearLayout mPraiseLayout;
        @BindView(R.id.tv_praise_names)
        TextView mPraiseNamesTv;
        @BindView(R.id.tv_praise_count)
        TextView mPraiseCountTv;
        @BindView(R.id.ll_comment_layout)
        LinearLayout mCommentLayout;
        @BindView(R.id.rv_comment_list)
        RecyclerView mCommentListView;
        @BindView(R.id.tv_comment_more)
        TextView mCommentMoreTv;

        private List<String> images;
        private ArticleImageAdapter imageAdapter;

        private List<ArticleContentBean.CommentsBean> comments;
        private ArticleCommentAdapter commentAdapter;

        public CommunityItemHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind uses the runtime class, so when a subclass is constructed, this one
            // call also binds that subclass's fields through its own binding, before the subclass
            // constructor body runs.
            ButterKnife.bind(this, itemView);
            // Nested scrolling is turned off so the inner lists don't scroll on their own inside
            // the outer list.
            mImgListView.setNestedScrollingEnabled(false);
            mCommentListView.setNestedScrollingEnabled(false);
            images = new ArrayList<>();
            comments = new ArrayList<>();
            initImageList();
            initCommentList();
        }

        private void initCommentList() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            int space = DensityUtils.dp2px(context, 3f);
            DefaultItemDecoration itemDecoration = new DefaultItemDecoration(0, space, space);
            mCommentListView.addItemDecoration(itemDecoration);
            mCommentListView.setLayoutManager(layoutManager);
            commentAdapter = new ArticleCommentAdapter(context, comments);
            mCommentListView.setAdapter(commentAdapter);
        }

        private void initImageList() {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            mImgListView.setLayoutManager(layoutManager);
            int space = DensityUtils.dp2px(context, 10f);
            BorderItemDecoration itemDecoration = new BorderItemDecoration(0, space, space);
            mImgListView.addItemDecoration(itemDecoration);
            imageAdapter = new ArticleImageAdapter(context, images);
            // A touch that ends on the image grid reports the whole row's position, not an image
            // index. Returning false lets the grid still handle the touch itself.
            mImgListView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
                return false;
            });
            mImgListView.setAdapter(imageAdapter);
        }

        /**
         * The listener gets the tapped view and the row's layout position, so v is what tells
         * these seven targets apart.
         */
        @OnClick({R.id.stv_praise, R.id.stv_collection, R.id.stv_share, R.id.stv_comment,
                R.id.rv_comment_list, R.id.tv_comment_more, R.id.ll_main_layout})
        public void onBtnClick(View v) {
            if (clickListener != null)
                clickListener.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * Follow rows add a goods card, whose taps go to the same listener as the buttons.
     */
    public class CommunityFollowHolder extends CommunityItemHolder {

        @BindView(R.id.cl_goods_item)
        ConstraintLayout mGoodsLayout;
        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_info)
        TextView mGoodsInfoTv;
        @BindView(R.id.tv_goods_agent_price)
        TextView mAgentPriceTv;

        public CommunityFollowHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.cl_goods_item)
        public void onGoodsClick(View v) {
            if (clickListener != null)
                clickListener.onItemClick(v, getLayoutPosition());
        }
    }

    public class CommunityBusinessHolder extends CommunityItemHolder {
        @BindView(R.id.tv_location)
        TextView mLocationTv;

        public CommunityBusinessHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces any previous listener. Holders read this field at tap time, so a change also
     * applies to rows already on screen.
     */
    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

}
