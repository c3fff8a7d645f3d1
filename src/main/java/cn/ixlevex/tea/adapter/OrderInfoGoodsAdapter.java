/*
 * Turns a list of OrderInfo.OrderGoods into item_order_goods rows, one row per element in list
 * order. onCreateViewHolder inflates a row and builds a holder whose views ButterKnife fills.
 * onBindViewHolder then copies one entry's image, title, attributes, product number, count and
 * price into that holder. The adapter keeps the list reference it was given, so a caller that
 * changes the list must tell the RecyclerView before the next layout.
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

import cn.ixlevex.tea.bean.OrderInfo;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class OrderInfoGoodsAdapter extends RecyclerView.Adapter<OrderInfoGoodsAdapter.OrderInfoGoodsHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderInfo.OrderGoods> goodsList;

    public OrderInfoGoodsAdapter(Context context, List<OrderInfo.OrderGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OrderInfoGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = inflater.inflate(cn.ixlevex.tea.R.layout.item_order_goods, parent, false);
        return new OrderInfoGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderInfoGoodsHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the list size.
        OrderInfo.OrderGoods goods = goodsList.get(position);
        String goodsImg = goods.getImage();
        ImageLoader.loadResource(context, goodsImg, ImageLoader.defaultImageOptions(), holder.mGoodsImgView);
        holder.mGoodsTitleTv.setText(goods.getTitle());
        holder.mGoodsAttrTv.setText(goods.getAttr());
        String productNum = goods.getProductNum();
        // The product number is placed after a fixed label; a null number prints as the text null.
        holder.mGoodsNumTv.setText(String.format(Locale.getDefault(), "商品编码：%s", productNum));
        // The tip view is hidden on every bind, so no row, recycled or new, ever shows it.
        holder.mOrderTipTv.setVisibility(View.GONE);
        // Count is shown with an X prefix, e.g. 3 gives X3.
        holder.mOrderCountTv.setText(String.format(Locale.getDefault(), "X%d", goods.getCount()));
        float price = goods.getPrice();
        // A remainder of zero means a whole price, printed without decimals: 25.0 shows ¥25 after
        // the label, while 25.5 takes the other branch and shows ¥25.50.
        if (price % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class OrderInfoGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(cn.ixlevex.tea.R.id.iv_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(cn.ixlevex.tea.R.id.tv_order_goods_title)
        TextView mGoodsTitleTv;
        @BindView(cn.ixlevex.tea.R.id.tv_order_good_attr)
        TextView mGoodsAttrTv;
        @BindView(cn.ixlevex.tea.R.id.tv_order_tip)
        TextView mOrderTipTv;
        @BindView(cn.ixlevex.tea.R.id.tv_order_goods_count)
        TextView mOrderCountTv;
        @BindView(cn.ixlevex.tea.R.id.tv_order_goods_price)
        TextView mGoodsPriceTv;
        @BindView(cn.ixlevex.tea.R.id.tv_goods_num)
        TextView mGoodsNumTv;

        public OrderInfoGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
