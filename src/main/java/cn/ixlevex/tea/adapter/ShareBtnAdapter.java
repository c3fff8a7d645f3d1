/*
 * Lays out share buttons, each an icon resource and a name, and reports which one was picked. The
 * style given at construction only sets the name color on each bind, and nothing changes it later.
 * A pick goes to the ItemSelectListener with the tapped view and the row's layout position.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.ShareBtn;

import app.callback.ItemSelectListener;

import java.util.List;

/**
 * 分享按钮网格。样式 1 为浅色背景上的深色文字，其他样式为深色背景上的白色文字
 */
public class ShareBtnAdapter extends RecyclerView.Adapter<ShareBtnAdapter.ShareBtnHolder> {

    private Context context;
    private List<ShareBtn> buttons;
    private int style;
    private ItemSelectListener listener;

    public ShareBtnAdapter(Context context, List<ShareBtn> buttons, int style) {
        this.context = context;
        this.buttons = buttons;
        this.style = style;
    }

    @NonNull
    @Override
    public ShareBtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareBtnHolder(LayoutInflater.from(context).inflate(R.layout.item_share_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareBtnHolder holder, int position) {
        ShareBtn button = buttons.get(position);
        // getIcon must return a drawable resource id, since the value goes to setImageResource.
        holder.mIconView.setImageResource(button.getIcon());
        holder.mNameTv.setText(button.getName());
        // Style 1 gives dark gray text; any other value, including 0, gives white.
        holder.mNameTv.setTextColor(style == 1 ? Color.DKGRAY : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    class ShareBtnHolder extends RecyclerView.ViewHolder {
        ImageView mIconView;
        TextView mNameTv;

        ShareBtnHolder(@NonNull View itemView) {
            super(itemView);
            mIconView = (ImageView) itemView.findViewById(R.id.iv_share_icon);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_share_name);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Read when the tap happens, so a listener set after the grid is shown still
                    // gets picks; with none set, taps do nothing.
                    listener.onItemSelected(v, getLayoutPosition());
                }
            });
        }
    }
}
