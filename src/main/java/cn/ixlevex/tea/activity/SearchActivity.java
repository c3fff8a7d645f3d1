/*
 * Search screen that offers hot keywords, a history of past keywords and a text box, and opens a
 * result screen for whichever keyword the user picks. The search_type extra read in onCreate
 * steers everything. Type 1, the default, loads product hot keys and opens SearchResultActivity.
 * Any other value loads article hot keys and opens ArticleSearchResultActivity, and history is
 * stored and read under that same type. Every tap, label click or keyboard search ends in
 * searchAndOpen, which saves the keyword before starting the result screen, and onResume redraws
 * the history so a keyword just searched shows up when the user returns.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleSearchResultActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.SearchHotKey;
import cn.ixlevex.tea.bean.community.ArticleKeys;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.SearchHistory;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.TeaApiService;
import app.network.ApiClient;

import com.donkingliang.labels.LabelsView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述: 搜索页面
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mSearchInputView;
    @BindView(R.id.hot_search_ftl)
    LabelsView mSearchLabels;
    @BindView(R.id.hot_search_ft2)
    LabelsView mSearchHistoryLabels;
    @BindView(R.id.tv_no_search)
    TextView mNoKeyTip;

    /**
     * Set once in onCreate from the search_type extra; 1 means product search and any other value
     * means article search.
     */
    private int searchType;
    private TeaApiService api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = getIntent().getIntExtra("search_type", 1);
        api = ApiClient.getInstance().getApiService();

        // searchType and api must be assigned before these calls, since loadKeys picks its request
        // from searchType and uses api.
        bindEditorAction();
        bindLabelClicks();
        loadKeys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from a result screen, so a keyword saved by
        // searchAndOpen appears without reopening the page.
        refreshHistory();
    }

    private void searchAndOpen(String key) {
        // History is written before the result screen starts; an empty key is skipped inside
        // saveHistory but still opens a result screen.
        saveHistory(key);
        if (searchType == 1) {
            IntentBuilder.create(context, SearchResultActivity.class)
                    .putExtra("search_keyword", key)
                    .start();
        } else {
            IntentBuilder.create(context, ArticleSearchResultActivity.class)
                    .putExtra("search_keyword", key)
                    .start();
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    private void loadArticleHotKeys() {
        Observable<ArticleKeys> observable = api.getArticleSearchKeys(
                TokenUtils.getToken(), UserUtil.getCurrentToken()
        );
        Observer<ArticleKeys> observer = new Observer<ArticleKeys>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added to the inherited compositeDisposable so this request is held with the
                // activity's other subscriptions.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ArticleKeys articleKeys) {
                // Code 1 marks success for this endpoint; any other code only shows the server
                // message as a toast and leaves the labels unchanged.
                if (articleKeys.getCode() == 1) {
                    ArticleKeys.DataBean dataBean = articleKeys.getData();
                    List<String> keys = new ArrayList<>();
                    // With no data block, the labels are set to an empty list, which clears any
                    // earlier hot keys.
                    if (dataBean != null) {
                        keys = dataBean.getHot();
                    }
                    mSearchLabels.setLabels(keys);
                } else {
                    // 错误信息
                    ToastUtils.show(context, articleKeys.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on an IO thread and the reply is delivered on the main thread, where
        // the label view may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadHotKeys() {
        Observable<SearchHotKey> observable = api.getPopularSearchKeys();
        Observer<SearchHotKey> observer = new Observer<SearchHotKey>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SearchHotKey searchHotKey) {
                // 热搜关键词
                if (searchHotKey != null) {
                    // There is no code check here: whatever data holds becomes the hot labels.
                    mSearchLabels.setLabels(searchHotKey.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadKeys() {
        // 加载热搜词
        if (searchType == 1) {
            loadHotKeys();
        } else {
            loadArticleHotKeys();
        }
    }

    private void bindLabelClicks() {
        // Both label views hand back each item as data, which the handlers cast to String, so the
        // lists passed to setLabels must hold strings.
        mSearchLabels.setOnLabelClickListener((label, data, position) -> onHotKeyClick(label, data, position));
        mSearchHistoryLabels.setOnLabelClickListener((label, data, position) -> onHistoryKeyClick(label, data, position));
    }

    private void bindEditorAction() {
        mSearchInputView.setOnEditorActionListener((v, actionId, event ) -> onEditorAction(v, actionId, event));
    }

    private void onHotKeyClick(TextView label, Object data, int position) {
        // 搜索数据
        searchAndOpen((String) data);
    }

    private void onHistoryKeyClick(TextView label, Object data, int position) {
        // 搜索数据
        searchAndOpen((String) data);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Matches either the keyboard's search action or an Enter key; returning true tells the
        // framework the event was consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware key reports both down and up, so only the down event searches.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
            // Unlike search(), this path shows no toast for an empty box: an empty keyword is not
            // saved but still opens the result screen, which for type 1 lists all goods.
            String keyWord = mSearchInputView.getText().toString().trim();
            // 搜索数据
            searchAndOpen(keyWord);
            handled = true;
        }
        return handled;
    }

    private void refreshHistory() {
        // 刷新历史搜索
        List<SearchHistory> searchHistoryList = SearchKeysUtil.loadByType(searchType);
        // The empty tip and the label list are updated together, so clearing the history shows the
        // tip.
        if (searchHistoryList.isEmpty()) {
            mNoKeyTip.setVisibility(View.VISIBLE);
        } else {
            mNoKeyTip.setVisibility(View.GONE);
        }
        List<String> data = new ArrayList<>();
        for (SearchHistory history : searchHistoryList) {
            data.add(history.getKeyword());
        }
        // Reversal puts the last row loadByType returns first; because saveHistory deletes and
        // re-saves a reused key, a repeated search is stored as a new row.
        Collections.reverse(data);
        mSearchHistoryLabels.setLabels(data);
    }

    /**
     * This keeps one row per key and type. A match that already exists is deleted and saved again.
     * A new key may first remove temp.get(0) when loadAll returns 10 rows.
     */
    private void saveHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            // A non-empty result means this key is already stored for this type; only its first
            // match is deleted before the re-save.
            List<SearchHistory> searchHistoryList = SearchKeysUtil.loadByTypeAndKey(searchType, key);
            if (searchHistoryList.isEmpty()) {
                // 判断历史搜索中的关键词是否已满10个
                List<SearchHistory> temp = SearchKeysUtil.loadAll();
                if (temp.size() == 10) {
                    // 删除最老一条，插入最新一条
                    SearchKeysUtil.delete(temp.get(0));
                    SearchKeysUtil.save(new SearchHistory(null, key, searchType));
                } else {
                    // 直接插入最新一条
                    SearchKeysUtil.save(new SearchHistory(null, key, searchType));
                }
            } else {
                // 删除之前的
                SearchKeysUtil.delete(searchHistoryList.get(0));
                // 添加新的
                SearchKeysUtil.save(new SearchHistory(null, key, searchType));
            }
        }
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // 点击搜索
        String keyword = mSearchInputView.getText().toString().trim();
        // A blank box becomes empty after trim, so it only shows a toast; nothing is saved or
        // opened.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(context, "请输入搜索关键词");
        } else {
            // 搜索数据
            searchAndOpen(keyword);
        }
    }

    @OnClick(R.id.tv_clear_keys)
    public void clearKeys() {
        // 清除搜索记录
        SearchKeysUtil.deleteByType(searchType);
        refreshHistory();
    }
}
