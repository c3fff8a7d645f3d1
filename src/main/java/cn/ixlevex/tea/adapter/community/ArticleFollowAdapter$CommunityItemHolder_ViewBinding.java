/*
 * Connects a community article row's views to the fields of
 * ArticleFollowAdapter.CommunityItemHolder. Each required id is looked up in the item view and
 * cast to the field's type. Seven clickable views get debounced listeners, and every one of them
 * calls the holder's onBtnClick. Those seven views are also kept in private fields so unbind can
 * detach their listeners after nulling the holder's fields. Subclass bindings call this
 * constructor first and this unbind last, and nulling target makes a second unbind throw.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleFollowAdapter$CommunityItemHolder_ViewBinding implements Unbinder {

    private ArticleFollowAdapter.CommunityItemHolder target;

    /**
     * These views carry click listeners and are kept only so unbind can remove them. The names
     * don't all match their ids: llPraise holds stv_praise, while llpraiseList holds
     * rv_comment_list.
     */
    private View llPraise;
    private View llCommentList;
    private View llShare;
    private View llCollection;
    private View llpraiseList;
    private View tvcommentMoreView;
    private View llmainView;

    @UiThread
    public ArticleFollowAdapter$CommunityItemHolder_ViewBinding(ArticleFollowAdapter.CommunityItemHolder target, View source) {
        this.target = target;

        View view;
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mArticleContentTv = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'mArticleContentTv'", TextView.class);
        target.mImgListView = Utils.findRequiredViewAsType(source, R.id.rv_article_images, "field 'mImgListView'", RecyclerView.class);
        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // listener. The description string only appears in the exception message when the view is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.stv_praise, "field 'mPraiseBtn' and method 'onBtnClick'");
        target.mPraiseBtn = Utils.castView(view, R.id.stv_praise, "field 'mPraiseBtn'", SuperTextView.class);
        llPraise = view;
        // Each listener captures the constructor parameter target, not the field. It would still
        // reach the holder after unbind nulls this.target, which is why unbind removes the
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_comment, "field 'mCommentBtn' and method 'onBtnClick'");
        target.mCommentBtn = Utils.castView(view, R.id.stv_comment, "field 'mCommentBtn'", SuperTextView.class);
        llCommentList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_share, "field 'mShareBtn' and method 'onBtnClick'");
        target.mShareBtn = Utils.castView(view, R.id.stv_share, "field 'mShareBtn'", SuperTextView.class);
        llShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_collection, "field 'mCollectionBtn' and method 'onBtnClick'");
        target.mCollectionBtn = Utils.castView(view, R.id.stv_collection, "field 'mCollectionBtn'", SuperTextView.class);
        llCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.mCommentParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent_layout, "field 'mCommentParentLayout'", LinearLayout.class);
        target.mPraiseLayout = Utils.findRequiredViewAsType(source, R.id.ll_praise_layout, "field 'mPraiseLayout'", LinearLayout.class);
        target.mPraiseNamesTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_names, "field 'mPraiseNamesTv'", TextView.class);
        target.mPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mPraiseCountTv'", TextView.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
        // The comment list RecyclerView is both a bound field and a click target, and it reports
        // to onBtnClick like the buttons.
        view = Utils.findRequiredView(source, R.id.rv_comment_list, "field 'mCommentListView' and method 'onBtnClick'");
        target.mCommentListView = Utils.castView(view, R.id.rv_comment_list, "field 'mCommentListView'", RecyclerView.class);
        llpraiseList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'mCommentMoreTv' and method 'onBtnClick'");
        target.mCommentMoreTv = Utils.castView(view, R.id.tv_comment_more, "field 'mCommentMoreTv'", TextView.class);
        tvcommentMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // ll_main_layout has no holder field; it is bound only for its click, so unbind clears
        // just its listener.
        view = Utils.findRequiredView(source, R.id.ll_main_layout, "method 'onBtnClick'");
        llmainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleFollowAdapter.CommunityItemHolder target = this.target;
        // this.target is the only marker of a live binding, so a null here means unbind already
        // ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mTimeTv = null;
        target.mArticleContentTv = null;
        target.mImgListView = null;
        target.mPraiseBtn = null;
        target.mCommentBtn = null;
        target.mShareBtn = null;
        target.mCollectionBtn = null;
        target.mCommentParentLayout = null;
        target.mPraiseLayout = null;
        target.mPraiseNamesTv = null;
        target.mPraiseCountTv = null;
        target.mCommentLayout = null;
        target.mCommentListView = null;
        target.mCommentMoreTv = null;

        // Each stored view is read to remove its listener and only then nulled.
        llPraise.setOnClickListener(null);

        llPraise = null;

        llCommentList.setOnClickListener(null);

        llCommentList = null;

        llShare.setOnClickListener(null);

        llShare = null;

        llCollection.setOnClickListener(null);

        llCollection = null;

        llpraiseList.setOnClickListener(null);

        llpraiseList = null;

        tvcommentMoreView.setOnClickListener(null);

        tvcommentMoreView = null;

        llmainView.setOnClickListener(null);

        llmainView = null;
    }
}
