/*
 * A category browsing screen: a vertical list of top-level categories on the left and a two-column
 * grid of the chosen category's subcategories on the right. loadCategories fetches the list, fills
 * both lists and shows the first category's children. Tapping a left item swaps the right grid's
 * contents; tapping a grid item opens the category result page with its id and name. The search
 * box opens the search result page on the search action and records the keyword in a capped
 * history of type 1. Both lists are shared with their adapters and are changed in place, followed
 * by notifyDataSetChanged.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CategoryAdapter;
import cn.ixlevex.tea.adapter.CategorySubAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.dao.entity.SearchHistory;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity {
    @BindView(R.id.et_search) EditText mSearchInputView;
    @BindView(R.id.rv_menu) RecyclerView mMenuListView;
    @BindView(R.id.rv_sub_menu) RecyclerView mSubMenuListView;
    @BindView(R.id.spin_kit) SpinKitView mAnimationView;
    private CategoryAdapter categoryAdapter;
    private CategorySubAdapter subCategoryAdapter;
    /**
     * Handed to CategoryAdapter at setup, so it must be cleared and refilled, never reassigned,
     * for the adapter to see new data.
     */
    private List<CategoryListBean.DataBean> categories;
    /**
     * Likewise shared with CategorySubAdapter; onCategorySelected and loadCategories replace its
     * contents in place.
     */
    private List<CategoryListBean.DataBean.ChildesBean> subCategories;

    /**
     * 配置搜索输入框
     */
    private void setupSearchInput() {
        mSearchInputView.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * 配置左侧列表
     */
    private void setupMenuList() {
        mMenuListView.setLayoutManager(new LinearLayoutManager(context));
        categoryAdapter = new CategoryAdapter(context, categories);
        mMenuListView.setAdapter(categoryAdapter);
        categoryAdapter.setListener(this::onCategorySelected);
    }

    /**
     * 配置右侧列表
     */
    private void setupSubMenuList() {
        mSubMenuListView.setLayoutManager(new GridLayoutManager(context, 2));
        // Draws white 10dp borders between the grid cells.
        mSubMenuListView.addItemDecoration(new BorderItemDecoration(Color.WHITE,
                DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 10.0F)));
        subCategories = new ArrayList<>();
        subCategoryAdapter = new CategorySubAdapter(context, subCategories);
        mSubMenuListView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setOnItemClickListener(this::onSubCategorySelected);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    /**
     * 当点击软键盘搜索按钮时
     *
     * @param view     输入框
     * @param actionId 软键盘搜索按钮的id
     * @param keyEvent keyDown和keyUp事件
     * @return 是否处理了该事件
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Fires on the keyboard's search action or on a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware key reports both down and up, so only the down event opens the page.
            if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
            // An empty keyword still opens the result page; only the history step skips it.
            String searchKey = mSearchInputView.getText().toString().trim();
            saveSearchHistory(searchKey);
            Intent i = new Intent(context, SearchResultActivity.class);
            i.putExtra("search_keyword", searchKey);
            startActivity(i);
            return true;
        }
        return false;
    }

    /**
     * 当左侧列表选项被点击时
     *
     * @param view 被点击的view
     * @param pos  被点击的位置
     */
    private void onCategorySelected(View view, int pos) {
        subCategories.clear();
        // pos indexes categories, which is the same list the left adapter shows.
        subCategories.addAll(categories.get(pos).getChildes());
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 当右侧列表选项被点击时
     *
     * @param view 被点击的view
     * @param pos  被点击的位置
     */
    private void onSubCategorySelected(View view, int pos) {
        Intent i = new Intent(context, ClassificationResultActivity.class);
        CategoryListBean.DataBean.ChildesBean item = subCategories.get(pos);
        i.putExtra("category_id", item.getId());
        i.putExtra("category_name", item.getCategoryName());
        startActivity(i); //打开分类搜索结果页面
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before setupMenuList, which hands it to the adapter; subCategories is created
        // inside setupSubMenuList for the same reason.
        categories = new ArrayList<>();
        setupSearchInput();
        setupMenuList();
        setupSubMenuList();
        loadCategories();
    }

    /**
     * 加载一级分类列表
     */
    private void loadCategories() {
        ApiClient apiClient = ApiClient.getInstance();
        TeaApiService apiService = apiClient.getApiService();
        Observable<CategoryListBean> o = apiService.getCategoryList();
        Observer<CategoryListBean> observer = new Observer<CategoryListBean>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onNext(CategoryListBean response) {
                //关闭动画
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Code 0 is success. The first category's children are shown at once, so data is
                // expected to hold at least one entry. Any other code only hides the spinner and
                // leaves the lists unchanged.
                if (response.getCode() == 0) {
                    List<CategoryListBean.DataBean> data = response.getData();
                    categories.clear();
                    categories.addAll(data);
                    categoryAdapter.notifyDataSetChanged();
                    CategoryListBean.DataBean first = data.get(0);
                    List<CategoryListBean.DataBean.ChildesBean> sub = first.getChildes();
                    subCategories.clear();
                    subCategories.addAll(sub);
                    subCategoryAdapter.notifyDataSetChanged();
                }
            }

            @Override public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showRequestError(context);
                //关闭动画
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override public void onComplete() {
            }
        };
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 保存搜索内容
     *
     * @param key 搜索内容
     */
    private void saveSearchHistory(String key) {
        // Blank keys are never stored.
        if (TextUtils.isEmpty(key)) return;
        //先判断是否存在
        List<SearchHistory> searchList = SearchKeysUtil.loadByTypeAndKey(1, key);
        if (searchList.isEmpty()) { //不存在
            List<SearchHistory> list = SearchKeysUtil.loadByType(1);
            // With 10 stored entries the first one returned by loadByType is deleted before
            // saving, so the count stays at 10; with 7 entries the new key simply makes 8.
            if (list.size() == 10) { //不存在，但数目到达上限
                SearchKeysUtil.delete(list.get(0));
                SearchKeysUtil.save(new SearchHistory(null, key, 1));
            } else { //不存在，但数目未到达上限
                SearchKeysUtil.save(new SearchHistory(null, key, 1));
            }
        } else { //存在，删除后重新添加
            // An existing key is deleted and saved again as a fresh record instead of being
            // duplicated.
            SearchKeysUtil.delete(searchList.get(0));
            SearchKeysUtil.save(new SearchHistory(null, key, 1));
        }
    }
}
