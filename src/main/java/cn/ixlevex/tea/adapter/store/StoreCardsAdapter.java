/*
 * Shows a swipeable list of stored bank cards. Each row gets the bank's name and logo, a masked
 * card number, a fixed type label and a background tinted with the bank's color. The base swipe
 * adapter calls onCreateSwipeViewHolder to inflate a row and onBindSwipeViewHolder to fill it from
 * the card at that position.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreCardInfo;
import cn.ixlevex.tea.utils.ImageLoader;

import com.jessehu.swiperecyclerview.adapter.BaseSwipeAdapter;

import java.util.List;

public class StoreCardsAdapter extends BaseSwipeAdapter<StoreCardsAdapter.StoreCardsHolder> {
    private Context context;
    /**
     * The caller's own list is kept, not a copy, and its size is the row count.
     */
    private List<StoreCardInfo.DataBean> cards;

    public StoreCardsAdapter(Context context, List<StoreCardInfo.DataBean> cards){
        super(context);
        this.context = context;
        this.cards = cards;
    }

    /**
     * Keeps the first and last four characters with a fixed mask between them, so
     * "1111222233334444" becomes "1111 **** **** 4444". Input shorter than four characters throws,
     * and with "12345" the two parts overlap as "1234 **** **** 2345".
     */
    private String maskCardNumber(String raw){
        return raw.substring(0, 4) + " **** **** " + raw.substring(raw.length() - 4);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    // 绑定卡片数据
    @Override
    public void onBindSwipeViewHolder(StoreCardsHolder holder, int i) {
        // Each card needs a non-null bank. Its color must be hex digits without the leading '#',
        // which is prefixed before parseColor. The row background must be a GradientDrawable for
        // the cast, and mutate() keeps the tint from reaching other rows that share the same
        // drawable state.
        StoreCardInfo.DataBean bean = cards.get(i);
        String raw = bean.getEnc_bank_no();
        String bankName = bean.getBank().getName();
        holder.mCardBankName.setText(bankName);
        holder.mCardNum.setText(maskCardNumber(raw));
        // Every card gets the same type label, whatever its data holds.
        holder.mCardType.setText("储蓄卡");
        ImageLoader.loadUrl(context, bean.getBank().getLogo(), holder.mCardBankLogo);
        ((GradientDrawable)holder.itemView.getBackground().mutate()).setColor(
                Color.parseColor("#"+ bean.getBank().getColor()));
    }

    // 创建卡片视图
    @Override
    public StoreCardsHolder onCreateSwipeViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.item_card_view, parent, false);
        return new StoreCardsHolder(view);
    }

    class StoreCardsHolder extends BaseSwipeAdapter.BaseViewHolder{
        @BindView(R.id.iv_card_bank_logo)
        ImageView mCardBankLogo;
        @BindView(R.id.tv_card_bank_name)
        TextView mCardBankName;
        @BindView(R.id.tv_card_type)
        TextView mCardType;
        @BindView(R.id.tv_card_num)
        TextView mCardNum;

        public StoreCardsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
