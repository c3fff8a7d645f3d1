/*
 * Shows a horizontal preview of product reviews: each row gets the review text and, when the
 * review has any image, its first image. firstImage parses the comma-separated image field.
 * EvaluationGoodsAdapter and EvaluationTrademarkAdapter reuse it, so all three lists pick the same
 * image for a review.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.EvaluationBean;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

/**
 * 商品详情页的评价预览（横向列表），显示评价内容和第一张图片
 */
public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationHolder> {

    private Context context;
    private List<EvaluationBean.DataBean> evaluations;

    public EvaluationAdapter(Context context, List<EvaluationBean.DataBean> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    @NonNull
    @Override
    public EvaluationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvaluationHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluation_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationHolder holder, int position) {
        EvaluationBean.DataBean evaluation = evaluations.get(position);
        holder.mContentTv.setText(evaluation.getContent());
        String firstImg = firstImage(evaluation.getImgUrls());
        // Visibility is set on every bind because holders are reused; without it, a row with no
        // image could go on showing the picture from a previous review.
        holder.mImageView.setVisibility(firstImg == null ? View.GONE : View.VISIBLE);
        if (firstImg != null) {
            ImageLoader.loadUrl(context, firstImg, holder.mImageView);
        }
    }

    /**
     * 评价图片以逗号分隔，返回第一张非空图片，没有则为 null
     */
    static String firstImage(String imgUrls) {
        // Example: " , a.jpg , b.jpg" splits into three parts, the first trims to empty and is
        // skipped, so a.jpg is returned. Null, empty or all-blank input returns null.
        if (imgUrls != null) {
            for (String url : imgUrls.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    return url.trim();
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return evaluations.size();
    }

    class EvaluationHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;
        ImageView mImageView;

        EvaluationHolder(@NonNull View itemView) {
            super(itemView);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_evaluation_content);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_evaluation_img);
        }
    }
}
