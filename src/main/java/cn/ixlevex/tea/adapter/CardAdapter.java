/*
 * Lists bank cards in a RecyclerView using item_card_view rows. onBindViewHolder takes each
 * CardInfoBean's bank name, masked number and type label and writes them into the holder's text
 * views, which ButterKnife fills when the holder is built. These rows have no click handling.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CardInfoBean;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CardInfoBean> cards;

    public CardAdapter(Context context, List<CardInfoBean> cards) {
        this.context = context;
        this.cards = cards;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the first and last four characters and masks the middle, so "1234567890123456" becomes
     * "1234 **** **** 3456". The number needs at least four characters, or substring throws.
     */
    private String formatCardNumber(String cardNumber) {
        String prefix = cardNumber.substring(0, 4);
        String suffix = cardNumber.substring(cardNumber.length() - 4);
        return prefix + " **** **** " + suffix;
    }

    /**
     * Maps a card type code to a Chinese label, and any unknown code gets the savings-card label.
     * The argument must not be null, because a switch on a null String throws
     * NullPointerException.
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

    private void setCardColor(CardHolder holder, int color) {
        GradientDrawable gradientDrawable = (GradientDrawable) holder.itemView.getBackground();
        gradientDrawable.setColor(color);
    }

    private void setTextColors(CardHolder holder, int color) {
        holder.mCardBankName.setTextColor(color);
        holder.mCardType.setTextColor(color);
        holder.mCardNum.setTextColor(color);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // The adapter keeps the list it was built with by reference, so later edits to that list
        // show only after a notify call.
        CardInfoBean card = cards.get(position);
        String cardNumber = card.getCardNumber();
        String bankName = card.getName();
        String cardType = card.getCardType();
        cardType = cardTypeLabel(cardType);

        holder.mCardBankName.setText(bankName);
        holder.mCardNum.setText(formatCardNumber(cardNumber));
        holder.mCardType.setText(cardType);
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cardView = inflater.inflate(R.layout.item_card_view, parent, false);
        return new CardHolder(cardView);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_card_bank_logo)
        ImageView mCardBankLogo;
        @BindView(R.id.tv_card_bank_name)
        TextView mCardBankName;
        @BindView(R.id.tv_card_type)
        TextView mCardType;
        @BindView(R.id.tv_card_num)
        TextView mCardNum;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
