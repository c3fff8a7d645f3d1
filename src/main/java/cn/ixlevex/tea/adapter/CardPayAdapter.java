/*
 * Lists bank cards as payment choices, one item_card_pay row per CardInfoBean, showing the bank
 * name with the card's last four characters. A tap on a row goes through the holder to the
 * listener given to setListener, along with the row's layout position.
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
import cn.ixlevex.tea.bean.CardInfoBean;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

public class CardPayAdapter extends RecyclerView.Adapter<CardPayAdapter.CardPayHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CardInfoBean> cards;
    private ItemSelectListener listener;

    public CardPayAdapter(Context context, List<CardInfoBean> cards) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CardPayHolder holder, int position) {
        CardInfoBean card = cards.get(position);
        String bankName = card.getName();
        String cardNumber = card.getCardNumber();

        // The card number must have at least four characters; bank "Bank" with number
        // "1234567890123456" shows as "Bank(3456)".
        String cardSuffix = cardNumber.substring(cardNumber.length() - 4);
        String cardText = String.format(Locale.getDefault(), "%s(%s)", bankName, cardSuffix);
        holder.mCardTv.setText(cardText);
    }

    @NonNull
    @Override
    public CardPayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_card_pay, parent, false);
        return new CardPayHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * The listener may be set or replaced at any time, because holders read this field on each
     * click.
     */
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    class CardPayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_card)
        TextView mCardTv;

        public CardPayHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v ->
                    onItemClick(itemView, v));
        }

        /**
         * Nothing happens while no listener is set. The position is taken at click time, so it
         * matches the row's current place in the list.
         */
        private void onItemClick(View itemView, View v) {
            if (listener != null) {
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
