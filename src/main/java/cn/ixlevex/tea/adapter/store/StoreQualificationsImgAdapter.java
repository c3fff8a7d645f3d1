/*
 * Shows a list of image URLs, one image per row, with every row built from
 * item_qualifications_img. When a row is bound, the URL at its position goes to ImageLoader with
 * the default image options. Rows have no click handling.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

public class StoreQualificationsImgAdapter extends RecyclerView.Adapter<StoreQualificationsImgAdapter.StoreQualificationsImgHolder> {
    private Context context;
    private List<String> urls;
    private LayoutInflater inflater;

    public StoreQualificationsImgAdapter(Context context, List<String> urls) {
        this.context = context;
        // The caller's list is kept by reference and never changed here. After editing it, the
        // caller must notify the adapter so the row count stays right.
        this.urls = urls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StoreQualificationsImgHolder holder, int position) {
        // Runs on every bind, including recycled rows, so each row requests the URL for its
        // current position.
        ImageLoader.loadImage(context, urls.get(position), ImageLoader.defaultImageOptions(), holder.mImgView);
    }

    @NonNull
    @Override
    public StoreQualificationsImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_qualifications_img, parent, false);
        return new StoreQualificationsImgHolder(view);
    }

    class StoreQualificationsImgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mImgView;

        public StoreQualificationsImgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
