/*
 * Shows up to three images of an article from a list of image URLs, one item_article_img cell
 * each. getItemCount caps the cells at three, and onBindViewHolder loads each URL into its cell.
 * The third cell is marked with how many images are left out.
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
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

/**
 * 展示多张图片的适配器
 */
public class ArticleImageAdapter extends RecyclerView.Adapter<ArticleImageAdapter.ArticleImageHoleder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mImages;

    public ArticleImageAdapter(Context context, List<String> images){
        mContext = context;
        mImages = images;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ArticleImageHoleder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_article_img,parent,false);
        return new ArticleImageHoleder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleImageHoleder holeder, int position) {
        ImageLoader.load(mContext,mImages.get(position),ImageLoader.articleImageOptions(),holeder.mArticleImg);
        int count = mImages.size();
        // 超过3张时在第三张上显示剩余数量
        if (count > 3) {
            // With 5 images, cells 0 to 2 appear and cell 2 shows +2; with exactly 3 images no tip
            // shows. Every branch sets visibility because cells are recycled and would otherwise
            // keep an old tip.
            if (position == 2) {
                holeder.mCountTv.setVisibility(View.VISIBLE);
                holeder.mCountTv.setText(String.format(Locale.getDefault(),"+%d",count - 3));
            } else {
                holeder.mCountTv.setVisibility(View.GONE);
            }
        } else {
            holeder.mCountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The cap matches the tip logic: position 2 is the last cell ever bound, so the +N count
        // lands on the last visible cell.
        return mImages.size() <= 3 ? mImages.size() : 3;
    }

    public class ArticleImageHoleder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_article_img)
        RoundedImageView mArticleImg;
        @BindView(R.id.tv_count_tip)
        TextView mCountTv;

        public ArticleImageHoleder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
