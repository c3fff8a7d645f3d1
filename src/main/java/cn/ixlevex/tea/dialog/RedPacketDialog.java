/*
 * Centered red-packet dialog. Tapping the image opens RedPacketActivity with the dialog's context
 * and then cancels the dialog, while the close icon only cancels. setType picks the image and
 * returns the dialog, so it can be chained after create.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.RedPacketActivity;

/**
 * 红包弹框。点红包打开我的红包页面，点关闭按钮关闭
 */
public class RedPacketDialog extends BaseDialog {

    private ImageView mRedPacketView;

    private RedPacketDialog(@NonNull Context context) {
        super(context, R.layout.dialog_red_packet, Gravity.CENTER);
        mRedPacketView = (ImageView) contentView.findViewById(R.id.iv_red_packet);
        mRedPacketView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, RedPacketActivity.class));
            cancel();
        });
        ((ImageView) contentView.findViewById(R.id.iv_red_packet_close)).setOnClickListener(v -> cancel());
    }

    public static RedPacketDialog create(Context context) {
        return new RedPacketDialog(context);
    }

    /**
     * 按红包类型显示红包图片：类型 1 一种，其他类型另一种
     */
    public RedPacketDialog setType(int type) {
        // Only type 1 gets the first image; 0, 2 or any other value gets the second. Until this
        // runs, the layout's own image shows.
        mRedPacketView.setImageResource(type == 1 ? R.mipmap.bg_red_packet_1 : R.mipmap.bg_red_packet_2);
        return this;
    }
}
