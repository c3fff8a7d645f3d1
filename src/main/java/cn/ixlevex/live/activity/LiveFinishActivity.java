/*
 * Shows the figures of a finished live broadcast beside the current user's avatar and name.
 * onCreate reads four counts from intent extras and writes each one as text. The back arrow and
 * the finish button both just close the screen.
 */
package cn.ixlevex.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishActivity extends BaseActivity {
    @BindView(R.id.tv_live_username)
    TextView mUsernameTv;
    @BindView(R.id.riv_live_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_live_user_count)
    TextView mUserCountTv;
    @BindView(R.id.tv_live_msg_count)
    TextView mMsgCountTv;
    @BindView(R.id.tv_live_money_count)
    TextView mMoneyCountTv;
    @BindView(R.id.tv_live_order_count)
    TextView mOrderCountTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras default to zero. Money and order are read as floats, so an order count of
        // 3 shows as 3.0, while the int visitor and message counts show as 3.
        int msgCount = intent.getIntExtra("count_live_msg", 0);
        int visitorCount = intent.getIntExtra("count_live_visitor", 0);
        float moneyCount = intent.getFloatExtra("count_live_money", 0f);
        float orderCount = intent.getFloatExtra("count_live_order", 0f);
        mUserCountTv.setText(visitorCount + "");
        mMsgCountTv.setText(msgCount + "");
        mMoneyCountTv.setText(moneyCount + "");
        mOrderCountTv.setText(orderCount + "");
        // Avatar and name come from the logged-in user, not from the intent.
        ImageLoader.loadImage(context, UserUtil.getCurrentUser().getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
        mUsernameTv.setText(UserUtil.getCurrentUser().getUsername());
    }

    @OnClick({R.id.iv_back, R.id.tv_live_finish})
    public void close() {
        finish();
    }
}
