/*
 * Hosts two review pages in a ViewPager with a RadioGroup tab bar that is kept in step both ways.
 * Checking a tab moves the pager, and swiping the pager checks the tab at the same child index.
 * The goods id, brand id and a parcelable review list come from the starting intent and are passed
 * to two EvaluationFragment instances as their arguments.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.EvaluationFragment;
import cn.ixlevex.tea.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.rg_evaluation_tab)
    RadioGroup mEvaluationTab;
    @BindView(R.id.vp_evaluation_page)
    ViewPager mEvaluationPages;
    /**
     * -1 when the intent has no goods_id or trademark_id.
     */
    private int goodsId;
    private int trademarkId;
    private ArrayList<Parcelable> evaluationData;


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 获取商品和品牌ID
        goodsId = intent.getIntExtra("goods_id", -1);
        trademarkId = intent.getIntExtra("trademark_id", -1);
        // finish() only schedules the close; the rest of onCreate still runs and still builds the
        // tabs and pages.
        if (goodsId == -1) {
            ToastUtils.showToast(context, "获取商品ID失败");
            finish();
        }
        // This list goes only to the first page.
        evaluationData = intent.getParcelableArrayListExtra("evaluation_data");
        // initTabs checks the first tab before attaching its listener, so that first check does
        // not call setCurrentItem.
        initTabs();
        initPages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    /**
     * 初始化切换标签
     */
    private void initTabs() {
        // 设置初始页
        mEvaluationTab.check(mEvaluationTab.getChildAt(0).getId());
        // 设置控件监听
        mEvaluationTab.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    /**
     * Maps the two radio ids to pages 0 and 1, and ignores any other id. A call that comes from
     * onPageSelected asks for the page that is already shown.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (R.id.rb_tab1 == checkedId) {
            // 第一页
            mEvaluationPages.setCurrentItem(0);
        }
        if (R.id.rb_tab2 == checkedId) {
            // 第二页
            mEvaluationPages.setCurrentItem(1);
        }
    }


    /**
     * The first fragment gets evaluation_type 1 and the review list; the second gets type 2 and
     * trademark_id. The second uses a new Bundle because setArguments keeps the Bundle object, so
     * reusing it would change the first fragment's arguments too. Their order in the list sets
     * page indexes 0 and 1, which match rb_tab1 and rb_tab2.
     */
    private void initPages() {
        // 第一个页面为常规商品评价
        Fragment evaluation2Fragment = new EvaluationFragment();
        // 第二个页面为品牌评价
        Fragment evaluation1Fragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_id", goodsId);
        bundle.putInt("evaluation_type", 1);
        bundle.putParcelableArrayList("evaluation_data", evaluationData);
        evaluation2Fragment.setArguments(bundle);
        bundle = new Bundle();
        bundle.putInt("goods_id", goodsId);
        bundle.putInt("trademark_id", trademarkId);
        bundle.putInt("evaluation_type", 2);
        evaluation1Fragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(evaluation2Fragment);
        fragments.add(evaluation1Fragment);
        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mEvaluationPages.setAdapter(adapter);

        mEvaluationPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the RadioGroup's child order matches the page order; position 1 checks
                // the second child.
                int checkedId = mEvaluationTab.getChildAt(position).getId();
                mEvaluationTab.check(checkedId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
