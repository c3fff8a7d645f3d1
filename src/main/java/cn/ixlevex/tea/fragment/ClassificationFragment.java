/*
 * Shows a two-pane category browser with a search box: a vertical list of top-level categories and
 * a two-column grid of the children of the selected category. loadData fetches the whole category
 * tree off the main thread and delivers it on the main thread. On success it fills the menu and
 * shows the first category's children in the grid. Tapping a menu item swaps the grid's contents,
 * and tapping a grid item opens the result page for that child. The two lists are owned here and
 * shared by reference with their adapters, so they are only ever changed in place. A search action
 * records the keyword in type-1 history before opening the search page.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ClassificationResultActivity;
import cn.ixlevex.tea.activity.SearchResultActivity;
import cn.ixlevex.tea.adapter.CategoryAdapter;
import cn.ixlevex.tea.adapter.CategorySubAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.dao.entity.SearchHistory;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.ApiClient;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends LazyLoadFragment {

    @BindView(R.id.et_search)
    EditText mSearchInputView;

    @BindView(R.id.rv_sub_menu)
    RecyclerView mSubMenuListView;

    @BindView(R.id.rv_menu)
    RecyclerView mMenuListView;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private CategoryAdapter categoryAdapter;

    private CategorySubAdapter subCategoryAdapter;

    /**
     * Backing list handed to categoryAdapter at construction; it is refilled with clear and addAll
     * rather than reassigned, so the adapter keeps seeing the same list.
     */
    private List<CategoryListBean.DataBean> categories;

    /**
     * Created in initSubMenuList rather than initData, so it stays null until initView has run.
     */
    private List<CategoryListBean.DataBean.ChildesBean> subCategories;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initData() {
        // Must exist before initMenuList passes this same list to CategoryAdapter.
        categories = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // initMenuList runs before initSubMenuList, but its click listener only touches
        // subCategories and subCategoryAdapter when a tap happens, by which time both exist.
        initSearchInput();
        initMenuList();
        initSubMenuList();
    }

    @Override
    protected void loadData() {
        loadCategories();
    }

    /**
     * position indexes subCategories directly, so it is only correct while that list matches what
     * the grid adapter is showing.
     */
    private void startResultActivity(View view, int position) {
        Intent intent = new Intent(context, ClassificationResultActivity.class);
        CategoryListBean.DataBean.ChildesBean childesBean = subCategories.get(position);
        intent.putExtra("category_id", childesBean.getId());
        intent.putExtra("category_name", childesBean.getCategoryName());
        startActivity(intent);
    }

    private void loadCategories() {
        Observable<CategoryListBean> observable = ApiClient.getInstance()
                .getApiService()
                .getCategoryList();
        // Results arrive on the main thread, so this observer may touch views and adapters
        // directly.
        Observer<CategoryListBean> observer = new Observer<CategoryListBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the inherited compositeDisposable instead of keeping it
                // here.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CategoryListBean categoryListBean) {
                // The spinner is stopped before the response code is checked, so it disappears
                // even when the server reports a failure.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 counts as success; any other code leaves both lists unchanged with
                // no message.
                if (categoryListBean.getCode() == 0) {
                    List<CategoryListBean.DataBean> dataList = categoryListBean.getData();
                    // A null or empty data list keeps whatever categories were shown before.
                    if (dataList != null && !dataList.isEmpty()) {
                        categories.clear();
                        categories.addAll(dataList);
                        categoryAdapter.notifyDataSetChanged();

                        // The first category's children are shown initially
                        CategoryListBean.DataBean categoryData = dataList.get(0);
                        List<CategoryListBean.DataBean.ChildesBean> childesList = categoryData.getChildes();
                        // Replaces the grid with the first category's children so the grid matches
                        // the list's first entry after loading.
                        subCategories.clear();
                        subCategories.addAll(childesList);
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged and a toast shown; the spinner is hidden here too, because
                // onNext never runs on failure.
                Logger.logThrowable(e);
                ToastUtils.show(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the I/O scheduler and its callbacks are moved to the main thread for
        // the UI updates above.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Moves the keyword to the newest position; at most 10 entries are kept, dropping the oldest
    private void saveSearchKeyword(String keyword) {
        // Empty input is ignored; every entry is stored with type 1.
        if (!TextUtils.isEmpty(keyword)) {
            // A match means the keyword is already stored, so its row is deleted and saved again
            // as a new row with a null id.
            List<SearchHistory> historyList = SearchKeysUtil.loadByTypeAndKey(1, keyword);
            if (historyList.isEmpty()) {
                List<SearchHistory> allList = SearchKeysUtil.loadByType(1);
                // At exactly 10 entries the first one returned is deleted before saving, so the
                // count stays at 10: ten stored plus one new keyword leaves ten.
                if (allList.size() == 10) {
                    SearchKeysUtil.delete(allList.get(0));
                    SearchKeysUtil.save(new SearchHistory(null, keyword, 1));
                } else {
                    SearchKeysUtil.save(new SearchHistory(null, keyword, 1));
                }
            } else {
                SearchKeysUtil.delete(historyList.get(0));
                SearchKeysUtil.save(new SearchHistory(null, keyword, 1));
            }
        }
    }

    private void initSearchInput() {
        mSearchInputView.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the IME search action or to the Enter key from a hardware keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware key reports both down and up, so only the down event opens the page.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                // The keyword is trimmed; an empty result is not saved to history but still opens
                // the search page.
                String keyword = mSearchInputView.getText().toString().trim();
                saveSearchKeyword(keyword);
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("search_keyword", keyword);
                startActivity(intent);
                // Returning true consumes the action so the editor does nothing further with it.
                return true;
            }
            // Other editor actions are left to the default handling.
            return false;
        });
    }

    private void initMenuList() {
        mMenuListView.setLayoutManager(new LinearLayoutManager(context));
        categoryAdapter = new CategoryAdapter(context, categories);
        mMenuListView.setAdapter(categoryAdapter);

        // A tap replaces the grid's contents with the tapped category's children, reusing the same
        // list object.
        categoryAdapter.setListener((view, position) -> {
            subCategories.clear();
            List<CategoryListBean.DataBean.ChildesBean> childesList = categories.get(position).getChildes();
            subCategories.addAll(childesList);
            subCategoryAdapter.notifyDataSetChanged();
        });
    }

    private void initSubMenuList() {
        // Children are laid out two per row.
        mSubMenuListView.setLayoutManager(new GridLayoutManager(context, 2));
        // Both 10 dp sizes are converted to pixels for the current screen density.
        mSubMenuListView.addItemDecoration(new BorderItemDecoration(-1, DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F)));
        // Must be created before the adapter below is built, since the adapter is given this same
        // list.
        subCategories = new ArrayList<>();
        subCategoryAdapter = new CategorySubAdapter(context, subCategories);
        mSubMenuListView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setOnItemClickListener((v, position) -> startResultActivity(v, position));
    }
}
