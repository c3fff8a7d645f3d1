/*
 * Shows an outcome screen chosen by the integer extra "type_store_result". The screen has a status
 * icon, then either a second image or a short text label, and an optional tip line. Its four view
 * fields are assigned by StoreTipActivity_ViewBinding, and the single button closes the screen
 * through back().
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.utils.ImageLoader;

public class StoreTipActivity extends BaseActivity {
    @BindView(R.id.iv_result)
    ImageView mResultView;
    @BindView(R.id.iv_result_type)
    ImageView mResultTypeView;
    @BindView(R.id.tv_result_type)
    TextView mResultTypeTv;
    @BindView(R.id.tv_result_tip)
    TextView mResultTipTv;

    /**
     * Finishes the activity, so the user returns to the screen that started it; no result is
     * passed back.
     */
    @OnClick(R.id.tv_result_btn)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 2, so an intent without it shows the same screen as case
        // 2.
        int type = getIntent().getIntExtra("type_store_result", 2);
        switch (type) {
            // Cases 1 to 3 and 7 show the success icon and a second outcome image, and hide the
            // text label. Cases 4 to 6 show the failure icon and a text label, and hide the second
            // image, so exactly one of the two is visible.
            case 1:
                ImageLoader.loadResource(context, R.mipmap.ic_dialog_publish_success, mResultView);
                mResultTypeView.setVisibility(View.VISIBLE);
                mResultTypeTv.setVisibility(View.GONE);
                ImageLoader.loadResource(context, R.mipmap.img_withdraw_success, mResultTypeView);
                mResultTipTv.setVisibility(View.GONE);
                break;
            case 2:
                ImageLoader.loadResource(context, R.mipmap.ic_dialog_publish_success, mResultView);
                mResultTypeView.setVisibility(View.VISIBLE);
                mResultTypeTv.setVisibility(View.GONE);
                ImageLoader.loadResource(context, R.mipmap.img_add_success, mResultTypeView);
                mResultTipTv.setVisibility(View.GONE);
                break;
            case 3:
                ImageLoader.loadResource(context, R.mipmap.ic_dialog_publish_success, mResultView);
                mResultTypeView.setVisibility(View.VISIBLE);
                mResultTypeTv.setVisibility(View.GONE);
                ImageLoader.loadResource(context, R.mipmap.img_delete_success, mResultTypeView);
                mResultTipTv.setVisibility(View.GONE);
                break;
            case 4:
                ImageLoader.loadResource(context, R.mipmap.ic_failed, mResultView);
                mResultTypeView.setVisibility(View.GONE);
                mResultTypeTv.setVisibility(View.VISIBLE);
                // Label texts here are fixed Chinese literals rather than string resources, so
                // they do not change with the device language.
                mResultTypeTv.setText("提现失败");
                mResultTipTv.setVisibility(View.GONE);
                break;
            case 5:
                ImageLoader.loadResource(context, R.mipmap.ic_failed, mResultView);
                mResultTypeView.setVisibility(View.GONE);
                mResultTypeTv.setVisibility(View.VISIBLE);
                mResultTypeTv.setText("添加银行卡失败");
                mResultTipTv.setVisibility(View.GONE);
                break;
            case 6:
                ImageLoader.loadResource(context, R.mipmap.ic_failed, mResultView);
                mResultTypeView.setVisibility(View.GONE);
                mResultTypeTv.setVisibility(View.VISIBLE);
                mResultTypeTv.setText("删除失败");
                mResultTipTv.setVisibility(View.GONE);
                break;
            // Case 7 is the only one that makes mResultTipTv visible; its text is not set here, so
            // it shows whatever the layout gives it.
            case 7:
                ImageLoader.loadResource(context, R.mipmap.ic_dialog_publish_success, mResultView);
                mResultTypeView.setVisibility(View.VISIBLE);
                mResultTypeTv.setVisibility(View.GONE);
                ImageLoader.loadResource(context, R.mipmap.img_request_success, mResultTypeView);
                mResultTipTv.setVisibility(View.VISIBLE);
                break;
            // Any other value touches no view, leaving every view as the layout declares it.
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_tip;
    }
}
