/*
 * Bottom sheet for buying goods. The caller supplies a GoodsInfo for the header and a list of spec
 * groups for the StandardAdapter. Tapping values updates selectedAttrs, the minus and plus buttons
 * move count, and each action button calls submit with its type. submit copies the count and the
 * chosen attributes into that same GoodsInfo and passes it to the listener, so the caller gets its
 * own object back, changed.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.StandardAdapter;
import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.bean.StandardAllBean;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购买底部弹框：选择商品规格和数量后加入购物袋（类型 0）或立即购买（类型 1）。
 * 提交时把数量和已选规格写入商品信息后交给监听
 */
public class BuyDialog extends BaseDialog {

    private ImageView mGoodsImg;
    private TextView mGoodsNameTv;
    private TextView mGoodsPriceTv;
    private TextView mCountTv;
    private RecyclerView mStandardListView;
    private GoodsInfo goodsInfo;
    /**
     * Holds at most one entry per spec name; the select listener below enforces this.
     */
    private List<GoodsAttr> selectedAttrs = new ArrayList<>();
    /**
     * Starts at 1 and is not reset by setGoodsInfo, so a reused dialog keeps the last count.
     */
    private int count = 1;
    private OnSubmitListener submitListener;

    private BuyDialog(@NonNull Context context) {
        super(context, R.layout.dialog_buy, Gravity.BOTTOM);
        mGoodsImg = (ImageView) contentView.findViewById(R.id.iv_buy_goods_img);
        mGoodsNameTv = (TextView) contentView.findViewById(R.id.tv_buy_goods_name);
        mGoodsPriceTv = (TextView) contentView.findViewById(R.id.tv_buy_goods_price);
        mCountTv = (TextView) contentView.findViewById(R.id.tv_buy_count);
        mStandardListView = (RecyclerView) contentView.findViewById(R.id.rv_buy_standards);
        mStandardListView.setLayoutManager(new LinearLayoutManager(context));
        ((TextView) contentView.findViewById(R.id.tv_buy_count_minus)).setOnClickListener(v -> changeCount(-1));
        ((TextView) contentView.findViewById(R.id.tv_buy_count_plus)).setOnClickListener(v -> changeCount(1));
        ((TextView) contentView.findViewById(R.id.tv_buy_add_bag)).setOnClickListener(v -> submit(v, 0));
        ((TextView) contentView.findViewById(R.id.tv_buy_now)).setOnClickListener(v -> submit(v, 1));
        mCountTv.setText(String.valueOf(count));
    }

    public static BuyDialog getInstance(Context context) {
        return new BuyDialog(context);
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
        ImageLoader.loadUrl(getContext(), goodsInfo.getGoodsImg(), mGoodsImg);
        mGoodsNameTv.setText(goodsInfo.getGoodsName());
        // Two decimals in the default locale, for example a price of 12.5 shows as ¥12.50.
        mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goodsInfo.getGoodsPrice()));
    }

    /**
     * 每组规格一行，点选某组的值即替换该组已选的值
     */
    public void setStandardList(List<StandardAllBean.DataBean> standardList) {
        StandardAdapter adapter = new StandardAdapter(getContext(), standardList);
        adapter.setSelectListener((id, name, value, isSelected, index, row) -> {
            // Walks backwards so that removing by index does not skip the next entry. Example:
            // with color=red selected, picking color=blue removes red and then adds blue;
            // deselecting removes the entry and adds nothing.
            for (int i = selectedAttrs.size() - 1; i >= 0; i--) {
                if (selectedAttrs.get(i).getName().equals(name)) {
                    selectedAttrs.remove(i);
                }
            }
            if (isSelected) {
                selectedAttrs.add(new GoodsAttr(id, name, value));
            }
        });
        mStandardListView.setAdapter(adapter);
    }

    /**
     * 数量不少于 1，也不超过库存
     */
    private void changeCount(int delta) {
        // With goodsInfo unset, only the lower bound applies. Example: with stock 3 and count 3,
        // plus would give 4 and is rejected; with count 1, minus would give 0 and is rejected.
        if (count + delta >= 1 && (goodsInfo == null || count + delta <= goodsInfo.getStock())) {
            count += delta;
            mCountTv.setText(String.valueOf(count));
        }
    }

    private void submit(View view, int type) {
        // Does nothing until both a listener and goods have been set.
        if (submitListener != null && goodsInfo != null) {
            goodsInfo.setGoodsCount(count);
            // Passes a copy so that later taps in the dialog do not change the list the listener
            // received.
            goodsInfo.setAttrs(new ArrayList<>(selectedAttrs));
            submitListener.onSubmit(view, goodsInfo, type);
        }
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    public interface OnSubmitListener {
        /**
         * @param type 0：加入购物袋，1：立即购买
         */
        void onSubmit(View view, GoodsInfo goodsInfo, int type);
    }
}
