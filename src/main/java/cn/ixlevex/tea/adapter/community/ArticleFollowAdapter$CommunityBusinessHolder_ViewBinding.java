/*
 * Binds the location text view of a business-style article row on top of the shared row views and
 * listeners that the parent binding sets up, and clears it again before the parent unbinds.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ArticleFollowAdapter$CommunityBusinessHolder_ViewBinding extends ArticleFollowAdapter$CommunityItemHolder_ViewBinding {

    private ArticleFollowAdapter.CommunityBusinessHolder target;

    @UiThread
    public ArticleFollowAdapter$CommunityBusinessHolder_ViewBinding(ArticleFollowAdapter.CommunityBusinessHolder target, View source) {
        super(target, source);
        this.target = target;
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleFollowAdapter.CommunityBusinessHolder target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLocationTv = null;

        super.unbind();
    }
}
