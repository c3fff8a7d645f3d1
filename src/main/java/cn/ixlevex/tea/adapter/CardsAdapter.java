/*
 * Lists bank cards in item_card_view rows inside a swipe-capable adapter, showing each card's bank
 * name, masked number and type label. It extends BaseSwipeAdapter and fills its swipe hooks.
 * onCreateSwipeViewHolder inflates a row with the base class's mInflater, which is built from the
 * context passed to super. onBindSwipeViewHolder writes one CardInfoBean into that row.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CardInfoBean;

import com.jessehu.swiperecyclerview.adapter.BaseSwipeAdapter;

import java.util.List;

public class CardsAdapter extends BaseSwipeAdapter<CardsAdapter.CardsHolder> {

    private List<CardInfoBean> cards;

    public CardsAdapter(Context context, List<CardInfoBean> cards) {
        super(context);
        this.cards = cards;
    }

    /**
     * Puts the first and last four characters around a fixed mask, so "1234567890123456" becomes
     * "1234 **** **** 3456"; the input needs at least four characters.
     */
    private String formatCardNumber(String cardNumber) {
        String prefix = cardNumber.substring(0, 4);
        String suffix = cardNumber.substring(cardNumber.length() - 4);
        return prefix + " **** **** " + suffix;
    }

    /**
     * Unknown codes fall back to the savings-card label, and a null code throws because a String
     * switch reads its value.
     */
    private String cardTypeLabel(String cardType) {
        String type;
        switch (cardType) {
            case "SAVINGS_DEPOSIT_CARD": {
                type = "储蓄卡";
                break;
            }
            case "CREDIT_CARD": {
                type = "信用卡";
                break;
            }
            case "PREPAID_CARD": {
                type = "储值卡";
                break;
            }
            default:
                type = "储蓄卡";
                break;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindSwipeViewHolder(CardsHolder holder, int position) {
        CardInfoBean card = cards.get(position);
        String cardNumber = card.getCardNumber();
        String bankName = card.getName();
        String cardType = card.getCardType();
        cardType = cardTypeLabel(cardType);

        holder.mCardBankName.setText(bankName);
        holder.mCardNum.setText(formatCardNumber(cardNumber));
        holder.mCardType.setText(cardType);
    }

    @Override
    public CardsHolder onCreateSwipeViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_card_view, parent, false);
        return new CardsHolder(v);
    }

    class CardsHolder extends BaseSwipeAdapter.BaseViewHolder {

        @BindView(R.id.iv_card_bank_logo)
        ImageView mCardBankLogo;
        @BindView(R.id.tv_card_bank_name)
        TextView mCardBankName;
        @BindView(R.id.tv_card_type)
        TextView mCardType;
        @BindView(R.id.tv_card_num)
        TextView mCardNum;

        public CardsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
