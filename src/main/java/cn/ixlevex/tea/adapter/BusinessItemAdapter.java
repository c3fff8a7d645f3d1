/*
 * Shows a list of package offers in a RecyclerView, one row per item, each with an image, a name
 * and a price made of cash plus points. onCreateViewHolder inflates the row layout, and the
 * holder's constructor binds its views through ButterKnife and installs a click handler.
 * onBindViewHolder fills a holder from the item at its position. Clicks go to the listener set
 * through setOnItemClickListener, which is read on each click and may be set or replaced at any
 * time.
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
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

public class BusinessItemAdapter extends RecyclerView.Adapter<BusinessItemAdapter.BusinessItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held as passed in, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<RecommendInfoBean.DataBean.PackageBean> items;
    private ItemSelectListener listener;

    public BusinessItemAdapter(Context context, List<RecommendInfoBean.DataBean.PackageBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessItemHolder holder, int i) {
        RecommendInfoBean.DataBean.PackageBean item = items.get(i);
        ImageLoader.loadImage(context, item.getImg(), ImageLoader.defaultImageOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(item.getName());
        Float cash = item.getCash();
        Float treasure = item.getTreasure();
        // A whole value prints with no decimals and any other with two, e.g. 12.0 gives "12" and
        // 12.5 gives "12.50"; the Float is unboxed for the % test, so a null value throws here.
        String cashStr = cash % 1.0f == 0 ? String.format(Locale.getDefault(), "%.0f", cash) : String.format(Locale.getDefault(), "%.2f", cash);
        String realIntegral = treasure % 1.0f == 0 ? String.format(Locale.getDefault(), "%.0f", treasure) : String.format(Locale.getDefault(), "%.2f", treasure);
        // Example: cash 12.0 and treasure 3.5 give "¥12+3.50个积分"; the default locale also decides
        // the decimal separator.
        String priceText = String.format(Locale.getDefault(), "¥%s+%s个积分", cashStr, realIntegral);
        holder.mGoodsPriceTv.setText(priceText);
    }

    @NonNull
    @Override
    public BusinessItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_business_package, viewGroup, false);
        return new BusinessItemHolder(view);
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, not static, so the click handler can read the adapter's listener field.
     */
    class BusinessItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;

        public BusinessItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            if (listener != null) {
                // The position is read at click time, not captured at bind, so it follows rows
                // that have moved since.
                listener.onItemSelected(v, getLayoutPosition());
            }
        }
    }
}
