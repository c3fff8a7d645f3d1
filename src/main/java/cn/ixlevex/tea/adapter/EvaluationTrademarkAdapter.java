/*
 * Lists a brand's reviews of products with the same row layout and binding rules as
 * EvaluationGoodsAdapter, but over Evaluation2Bean.DataBean.ProductBean items. It reuses that
 * adapter's OnThumbsChangedListener, so one handler type serves both lists. Each holder wires
 * three tap targets: the thumbs box, the image and the rest of the row. Each of them reads the
 * row's layout position at tap time.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.EvaluationImgShowActivity;
import cn.ixlevex.tea.bean.Evaluation2Bean;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 品牌评价列表。点赞时回调点赞前的点赞数；点图片打开图片详情，点其他位置打开商品
 */
public class EvaluationTrademarkAdapter extends RecyclerView.Adapter<EvaluationTrademarkAdapter.EvaluationHolder> {

    private Context context;
    private List<Evaluation2Bean.DataBean.ProductBean> evaluations;
    /**
     * Uses the interface declared in EvaluationGoodsAdapter; the count it receives is the bean's
     * stored thumbs from before the tap.
     */
    private EvaluationGoodsAdapter.OnThumbsChangedListener thumbsListener;
    private ItemClickListener clickListener;

    public EvaluationTrademarkAdapter(Context context, List<Evaluation2Bean.DataBean.ProductBean> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    @NonNull
    @Override
    public EvaluationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvaluationHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationHolder holder, int position) {
        Evaluation2Bean.DataBean.ProductBean evaluation = evaluations.get(position);
        holder.mContentTv.setText(evaluation.getContent());
        String firstImg = EvaluationAdapter.firstImage(evaluation.getImgUrls());
        holder.mImageView.setVisibility(firstImg == null ? View.GONE : View.VISIBLE);
        if (firstImg != null) {
            ImageLoader.loadUrl(context, firstImg, holder.mImageView);
        }
        // Checked when checkThumbs is above 0, unchecked otherwise.
        holder.mThumbsBtn.setChecked(evaluation.getCheckThumbs() > 0);
        holder.mThumbsBtn.setText(String.valueOf(evaluation.getThumbs()));
    }

    @Override
    public int getItemCount() {
        return evaluations.size();
    }

    public void setOnThumbsChangedListener(EvaluationGoodsAdapter.OnThumbsChangedListener listener) {
        this.thumbsListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    class EvaluationHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;
        ImageView mImageView;
        CheckBox mThumbsBtn;

        EvaluationHolder(@NonNull View itemView) {
            super(itemView);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_evaluation_content);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_evaluation_img);
            mThumbsBtn = (CheckBox) itemView.findViewById(R.id.cb_evaluation_thumbs);
            // Because this is a click listener, setChecked in onBindViewHolder does not trigger
            // it, and isChecked() already shows the toggled state.
            mThumbsBtn.setOnClickListener(v -> {
                if (thumbsListener != null) {
                    int position = getLayoutPosition();
                    thumbsListener.onThumbsChanged(mThumbsBtn, evaluations.get(position).getThumbs(), mThumbsBtn.isChecked(), position);
                }
            });
            // The image and the thumbs box have their own click listeners, so taps on them are
            // handled there, and this listener gets taps on the rest of the row.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            });
            mImageView.setOnClickListener(v -> {
                Intent intent = new Intent(context, EvaluationImgShowActivity.class);
                // Type 2 goes with a ProductBean extra, unlike the type 1 that
                // EvaluationGoodsAdapter sends under the same key.
                intent.putExtra("evaluation_type", 2);
                intent.putExtra("evaluation_data", evaluations.get(getLayoutPosition()));
                context.startActivity(intent);
            });
        }
    }
}
