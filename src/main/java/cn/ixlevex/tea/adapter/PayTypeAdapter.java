/*
 * Shows a list of PayType entries as PayItemView rows, with at most one row checked at a time.
 * checkedPositions holds the selection. A click clears it, marks the clicked layout position,
 * tells the optional listener and redraws every row, so onBindViewHolder sets each row's checked
 * state from it. A row shows a resource icon when getIcon is nonzero and the card icon string
 * otherwise. UNION_PAY rows show a masked card number instead of the description.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PayType;
import cn.ixlevex.tea.view.PayItemView;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder> {

  private SparseBooleanArray checkedPositions;
  private LayoutInflater inflater;
  private Context context;
  private List<PayType> payTypes;
  private PayTypeListener listener;

  public interface PayTypeListener {
    public void onPayTypeSelected(PayType payType);
  }

  public PayTypeAdapter(Context context, List<PayType> payTypes) {
    this.context = context;
    this.payTypes = payTypes;
    inflater = LayoutInflater.from(context);
    this.checkedPositions = new SparseBooleanArray();
  }

  /**
   * Keeps the first and last four characters, so "1234567812345678" becomes "1234 **** **** 5678".
   * A number shorter than four characters makes substring throw.
   */
  private String maskCardNumber(String cardNum) {
    return cardNum.substring(0, 4)
        + " **** **** "
        + cardNum.substring(cardNum.length() - 4);
  }


  @Override
  public void onBindViewHolder(@NonNull PayTypeHolder holder, int position) {
    PayType type = payTypes.get(position);
    int icon = type.getIcon();
    String typeName = type.getType();
    if (icon != 0) {
      holder.mPayTypeView.setPayIcon(icon);
    } else {
      String cardIcon = type.getCardIcon();
      holder.mPayTypeView.setPayIcon(cardIcon);
    }
    // typeName must not be null, since equals is called on it.
    if (typeName.equals("UNION_PAY")) {
      String maskedNumber = maskCardNumber(type.getCardNum());
      holder.mPayTypeView.setPayDesc(maskedNumber);
    } else {
      String description = type.getDescription();
      holder.mPayTypeView.setPayDesc(description);
    }
    holder.mPayTypeView.setPayName(type.getTitle());
    // Positions never clicked read as false, so rows start unchecked.
    holder.mPayTypeView.setPayChecked(checkedPositions.get(position, false));
  }

  @Override
  public int getItemCount() {
    return payTypes.size();
  }


  @NonNull
  @Override
  public PayTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_pay_type, parent, false);
    return new PayTypeHolder(view);
  }

  class PayTypeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.piv_pay_mode)
    PayItemView mPayTypeView;

    public PayTypeHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mPayTypeView.setOnClickListener(view -> onItemClick(view));
    }

    private void onItemClick(View view) {
      int layoutPosition = getLayoutPosition();
      // Clearing first keeps the selection to a single position.
      checkedPositions.clear();
      checkedPositions.put(layoutPosition, true);
      mPayTypeView.setPayChecked(true);
      if (listener != null) {
        listener.onPayTypeSelected(payTypes.get(layoutPosition));
      }
      // A full refresh is needed so the previously checked row is rebound from the cleared array
      // and drawn unchecked.
      notifyDataSetChanged();
    }
  }

  public void setOnPayTypeSelectedListener(PayTypeListener listener) {
    this.listener = listener;
  }

}
