/*
 * Shows the images attached to one review in a swipeable pager, together with the review text and
 * an "n / total" counter. The review arrives as a parcelable extra whose class depends on
 * evaluation_type: 1 reads EvaluationBean.DataBean, and any other value reads
 * Evaluation2Bean.DataBean.ProductBean. Both supply a comma-separated image string and the
 * content. imgUrls is filled in onCreate before initImgPager gives it to the adapter.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.EvaluationImgAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.Evaluation2Bean;
import cn.ixlevex.tea.bean.EvaluationBean;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EvaluationImgShowActivity extends BaseActivity {
    @BindView(R.id.tb_title_Bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.vp_imgs)
    ViewPager mImgContainer;
    @BindView(R.id.tv_page_num)
    TextView mPageNumView;
    @BindView(R.id.tv_evaluation_content)
    TextView mEvaluationView;

    private String contentText;
    /**
     * Filled once in onCreate; the adapter and the counter both read this same list.
     */
    private List<String> imgUrls;

    /**
     * 初始化图片滚动栏
     */
    private void initImgPager() {
        EvaluationImgAdapter adapter = new EvaluationImgAdapter(context, imgUrls);
        mImgContainer.setAdapter(adapter);
        // position is 0-based, so the counter shows position + 1, and the second image shows "2 /
        // n".
        mImgContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 切换下角标
                mPageNumView.setText(String.format(Locale.getDefault(), "%d / %d",
                        (position + 1), imgUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrls = new ArrayList<>();
        mTitleBar.setTitle("图片详情");
        Intent intent = getIntent();
        // A missing extra gives -1, which takes the second branch.
        int type = intent.getIntExtra("evaluation_type", -1);
        if (type == 1) {
            // 商品评价
            EvaluationBean.DataBean dataBean = intent.getParcelableExtra("evaluation_data");
            // Worked trace: "a.jpg,,b.jpg " is trimmed to "a.jpg,,b.jpg" and split into three
            // entries. The blank entry is dropped, leaving two images and the counter "1 / 2".
            // Only entries that are blank after trimming are removed; the kept entries are not
            // trimmed themselves.
            String imgs = dataBean.getImgUrls().trim();
            String[] imgsArray = imgs.split(",");
            List<String> list = Stream.of(new ArrayList<>(Arrays.asList(imgsArray)))
                    .filter(s -> !TextUtils.isEmpty(s.trim())).toList();
            imgUrls.addAll(list);
            mEvaluationView.setText(dataBean.getContent());
            // Set here because the pager does not report its first page through onPageSelected.
            mPageNumView.setText(String.format(Locale.getDefault(), "%d / %d",
                    1 , imgUrls.size()));
        } else {
            // 品牌评价
            Evaluation2Bean.DataBean.ProductBean dataBean = intent.getParcelableExtra("evaluation_data");
            // Same split, filter and counter steps as the type-1 branch, applied to the brand
            // review bean.
            String imgs = dataBean.getImgUrls().trim();
            String[] imgsArray = imgs.split(",");
            List<String> list = Stream.of(new ArrayList<>(Arrays.asList(imgsArray)))
                    .filter(s -> !TextUtils.isEmpty(s.trim())).toList();
            imgUrls.addAll(list);
            mEvaluationView.setText(dataBean.getContent());
            mPageNumView.setText(String.format(Locale.getDefault(), "%d / %d",
                    1, imgUrls.size()));
        }
        // Runs last so the adapter is built over the already-filled list.
        initImgPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_img_show;
    }
}
