/*
 * Bottom dialog for changing a bag item's options. The caller fills it through setGoodsInfo,
 * setStock and setSelectedAttrs. On confirm it writes a copy of the stored attributes into that
 * same GoodsInfo object and hands it to the listener, and it does nothing if either the goods or
 * the listener is missing.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.bean.GoodsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物袋商品编辑弹框：显示商品、库存和已选规格，确认时把已选规格写入商品信息后交给监听
 */
public class EditGoodsDialog extends BaseDialog {

    private TextView mGoodsNameTv;
    private TextView mGoodsPriceTv;
    private TextView mStockTv;
    private TextView mAttrsTv;
    private GoodsInfo goodsInfo;
    /**
     * The dialog owns this list; setSelectedAttrs refills it, so later changes to the caller's
     * list do not reach it.
     */
    private List<GoodsAttr> selectedAttrs = new ArrayList<>();
    private OnConfirmListener confirmListener;

    private EditGoodsDialog(@NonNull Context context) {
        super(context, R.layout.dialog_edit_goods, Gravity.BOTTOM);
        mGoodsNameTv = (TextView) contentView.findViewById(R.id.tv_edit_goods_name);
        mGoodsPriceTv = (TextView) contentView.findViewById(R.id.tv_edit_goods_price);
        mStockTv = (TextView) contentView.findViewById(R.id.tv_edit_goods_stock);
        mAttrsTv = (TextView) contentView.findViewById(R.id.tv_edit_goods_attrs);
        ((TextView) contentView.findViewById(R.id.tv_confirm_btn)).setOnClickListener(v -> {
            if (confirmListener != null && goodsInfo != null) {
                // Builds a fresh list each time, so the copy the listener holds is detached from
                // this dialog.
                goodsInfo.setAttrs(new ArrayList<>(selectedAttrs));
                confirmListener.onConfirm(v, goodsInfo);
            }
        });
    }

    public static EditGoodsDialog newInstance(Context context) {
        return new EditGoodsDialog(context);
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
        mGoodsNameTv.setText(goodsInfo.getGoodsName());
        mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goodsInfo.getGoodsPrice()));
    }

    public void setSelectedAttrs(List<GoodsAttr> attrs) {
        // Clears first, so a null argument leaves no selection and blank text. Example: name=color
        // value=red and name=size value=L show as "color:red size:L", and trim drops the trailing
        // space.
        selectedAttrs.clear();
        StringBuilder builder = new StringBuilder();
        if (attrs != null) {
            selectedAttrs.addAll(attrs);
            for (GoodsAttr attr : attrs) {
                builder.append(attr.getName()).append(':').append(attr.getValue()).append(' ');
            }
        }
        mAttrsTv.setText(builder.toString().trim());
    }

    public void setStock(int stock) {
        // Display only: a stock of 5 shows as 库存5件, and the value is not stored or used as a
        // limit.
        mStockTv.setText(String.format(Locale.getDefault(), "库存%d件", stock));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(View view, GoodsInfo selectedGoods);
    }
}
