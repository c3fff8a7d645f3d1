/*
 * Lists PayGoods entries in item_good_pay rows showing image, price, trademark, title, a
 * space-separated attribute string and a count. onCreateViewHolder inflates a row and lets the
 * holder bind its views; onBindViewHolder does all per-row formatting from one PayGoods entry. The
 * adapter holds the list it was given, so any change to that list has to be reported to the
 * RecyclerView.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PayGoodsAdapter extends RecyclerView.Adapter<PayGoodsAdapter.PayGoodsHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PayGoods> goodsList;

    public PayGoodsAdapter(Context context, List<PayGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PayGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_good_pay, parent,false);
        return new PayGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayGoodsHolder holder, int position) {
        PayGoods payGoods = goodsList.get(position);
        ImageLoader.loadResource(context, payGoods.getImage(), ImageLoader.defaultImageOptions(), holder.mImageView);
        float price = payGoods.getPrice();
        // Whole prices print without decimals, e.g. 30.0 gives ¥30, and others print with two,
        // e.g. 30.5 gives ¥30.50.
        if (price%1 == 0){
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
        }
        else{
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
        }
        // attrs must be non-null for the sort below; an empty list leaves the attribute text
        // empty.
        List<GoodsAttr> attrs = payGoods.getAttrs();
        StringBuilder attrString = new StringBuilder();
        // Sorts the list getAttrs returned in place, by ascending id, on every bind, so the text
        // follows id order rather than the received order.
        Collections.sort(attrs, (o1, o2) ->  o1.getId() - o2.getId());
        for (GoodsAttr attr : attrs) {
            // Each value is followed by one space: ids 3 with Red and 1 with Large give the text
            // Large Red with a trailing space.
            attrString.append(attr.getValue()).append(" ");
        }
        holder.mAttrsTv.setText(attrString.toString());
        // Count is shown with an X prefix, e.g. 2 gives X2.
        holder.mCountTv.setText(String.format(Locale.getDefault(), "X%d", payGoods.getCount()));
        holder.mTrademarkTv.setText(payGoods.getTrademark());
        holder.mGoodsNameTv.setText(payGoods.getTitle());
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class PayGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_pay_goods)
        RoundedImageView mImageView;
        @BindView(R.id.tv_pay_goods_price)
        TextView mPriceTv;
        @BindView(R.id.tv_pay_goods_trademark)
        TextView mTrademarkTv;
        @BindView(R.id.tv_pay_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_pay_goods_attrs)
        TextView mAttrsTv;
        @BindView(R.id.tv_pay_goods_count)
        TextView mCountTv;

        public PayGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
