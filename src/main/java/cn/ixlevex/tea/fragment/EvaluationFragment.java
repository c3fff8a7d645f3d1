/*
 * Shows the comments for one goods item or one brand in a pull-to-refresh list, chosen by the
 * evaluation_type argument, and lets the user like or unlike a comment. A successful load refills
 * the backing list, raises loadGeneration and, for every row, fetches a token through
 * CorsRepository and then two counts (checkThumbs and thumbs) for that comment. The two
 * done-counters track those replies, and the adapter is redrawn once both counters equal the list
 * size or when a count request fails. Likes and unlikes go through the same token step; the
 * checkbox text changes at once and the server reply is not read.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.adapter.EvaluationGoodsAdapter;
import cn.ixlevex.tea.adapter.EvaluationTrademarkAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.Evaluation2Bean;
import cn.ixlevex.tea.bean.EvaluationBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Every subscription, including the token callback's, is added to the inherited
 * compositeDisposable; context also comes from the base class.
 */
public class EvaluationFragment extends LazyLoadFragment {

    private TeaApiService service;
    /**
     * Backing rows for goods comments, passed to the goods adapter and read by index in the thumbs
     * methods; it is cleared and refilled on each load, never replaced.
     */
    private List<EvaluationBean.DataBean> evaluationList;
    /**
     * Backing rows for brand comments, used the same way by the brand adapter; click and thumbs
     * indices from that adapter point into it.
     */
    private List<Evaluation2Bean.DataBean.ProductBean> productList;
    private EvaluationGoodsAdapter goodsAdapter;
    private EvaluationTrademarkAdapter trademarkAdapter;
    /**
     * The default 1 selects the goods list; initView, onRefresh and loadData each branch on this
     * value.
     */
    private int evaluationType = 1;     // 评论的类型
    private CheckBox checkBox;
    private int goodsId;
    private int trademarkId;
    private String userId;
    /**
     * Number of checkThumbs and thumbs replies stored for the current load; both go back to 0 on
     * each successful load and are compared with the list size.
     */
    private int checkThumbsDone, thumbsDone;
    /**
     * Raised by one on each successful load; the load token callback and the count callbacks
     * capture it and drop their work if it has changed. Example: a refresh moves it from 1 to 2,
     * so a late count reply tagged 1 is ignored.
     */
    private int loadGeneration;

    @BindView(R.id.srl_evaluation_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_evaluation_list)
    RecyclerView mEvaluationListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluatuion;
    }

    @Override
    protected void initData() {
        // The lists are created here and handed to the adapters in initView; userId is sent with
        // every thumbs request.
        service = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        evaluationList = new ArrayList<>();
        productList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // With no bundle the defaults stay: type 1 and ids 0. A bundle lacking a key gives 0 from
        // getInt, replacing that default.
        if (arguments != null) {
            evaluationType = arguments.getInt("evaluation_type");
            goodsId = arguments.getInt("goods_id");
            trademarkId = arguments.getInt("trademark_id");
        }
        setupRefresh();
        if (evaluationType == 1)
            setupGoodsList();
        else
            setupTrademarkList();
    }

    /**
     * 初始化下拉刷新布局
     */
    private void setupRefresh() {
        // Each load replaces the whole list, so only pull-to-refresh is offered.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 初始化商品评论列表
     */
    private void setupGoodsList() {
        mEvaluationListView.setLayoutManager(new LinearLayoutManager(context));
        // Row separators in color_F2F2F2, 5 dp converted to pixels for the device.
        mEvaluationListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2),
                -1, DensityUtils.dp2px(context, 5.0F)));
        goodsAdapter = new EvaluationGoodsAdapter(context, evaluationList);
        mEvaluationListView.setAdapter(goodsAdapter);
        // The adapter reports the checkbox, the count the row shows, the new checked state and the
        // row index.
        goodsAdapter.setOnThumbsChangedListener(this::onGoodsThumbChanged);
    }

    /**
     * 初始化商家评论列表
     */
    private void setupTrademarkList() {
        mEvaluationListView.setLayoutManager(new LinearLayoutManager(context));
        mEvaluationListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2),
                -1, DensityUtils.dp2px(context, 5.0F)));
        trademarkAdapter = new EvaluationTrademarkAdapter(context, productList);
        mEvaluationListView.setAdapter(trademarkAdapter);
        // Row clicks open the goods page of the tapped product.
        trademarkAdapter.setOnItemClickListener(this::openGoodsInfo);
        trademarkAdapter.setOnThumbsChangedListener(this::onTrademarkThumbChanged);
    }

    /**
     * 商品点赞数改变时的回调
     *
     * @param checkBox checkBox
     * @param thumbs   评论的点赞数
     * @param isCheck  是否选中
     * @param pos      评论的索引
     */
    private void onGoodsThumbChanged(CheckBox checkBox, int thumbs, boolean isCheck, int pos) {
        // The label changes at once from the count passed in, without waiting for the server: a
        // row showing 12 reads 13 when checked, and 12 again when unchecked. The bean's stored
        // count is not changed here.
        if (isCheck) {
            // dispatchAction fetches a token first, then calls addThumbs or removeThumbs with the
            // same index.
            dispatchAction(2306, pos);
            checkBox.setText(String.valueOf(thumbs + 1));
        } else {
            dispatchAction(2307, pos);
            checkBox.setText(String.valueOf(thumbs - 1));
        }
    }

    /**
     * 打开商品详情页面
     *
     * @param view       view
     * @param goodsIndex goodsIndex
     */
    private void openGoodsInfo(View view, int goodsIndex) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        // goodsIndex points into productList, so only the brand adapter uses this; the product's
        // id, not the comment id, travels as goods_id.
        intent.putExtra("goods_id", productList.get(goodsIndex).getProductId());
        startActivity(intent);
    }

    /**
     * 商家点赞数改变时的回调
     *
     * @param checkBox checkBox
     * @param thumbs   点赞数
     * @param isCheck  是否点赞
     * @param pos      索引
     */
    private void onTrademarkThumbChanged(CheckBox checkBox, int thumbs, boolean isCheck, int pos) {
        // pos points into productList: this adapter exists only when evaluationType is not 1,
        // which is also when addThumbs and removeThumbs read productList.
        if (isCheck) {
            dispatchAction(2306, pos);
            checkBox.setText(String.valueOf(thumbs + 1));
        } else {
            dispatchAction(2307, pos);
            checkBox.setText(String.valueOf(thumbs - 1));
        }
    }

    /**
     * 下拉刷新回调
     *
     * @param refreshLayout refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the whole list; the load's onComplete or onError ends the refresh animation.
        if (evaluationType == 1)
            loadEvaluations();
        else
            loadProductEvaluations();
    }

    /**
     * 加载商品评论
     */
    private void loadEvaluations() {
        // Goods path: comments for goodsId, stored in evaluationList.
        Observable<EvaluationBean> observable = service.getProductComments(goodsId);
        Observer<EvaluationBean> observer = new Observer<EvaluationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(EvaluationBean evaluation) {
                // A reply with code 0 is accepted; any other code keeps the old rows.
                if (evaluation.getCode() == 0) {
                    // Reset before refilling: the counters restart for the new rows, and the
                    // generation bump makes replies from the previous load be dropped.
                    evaluationList.clear();
                    checkThumbsDone = 0;
                    thumbsDone = 0;
                    loadGeneration++;
                    List<EvaluationBean.DataBean> data = evaluation.getData();
                    evaluationList.addAll(data);
                    // With no rows, no count reply ever arrives to hide the spinner, so it is
                    // stopped here.
                    if (evaluationList.isEmpty()) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                    }
                    // Each row gets one token request and, after it, two count requests: 4
                    // comments mean 4 token calls and 8 count calls, and the redraw comes when
                    // both counters reach 4.
                    for (int i = 0; i < evaluationList.size(); i++) {
                        dispatchAction(2305, i);
                    }
                } else {
                    // A refused load ends the spinner as a failed one does.
                    ToastUtils.showError(context);
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava sends no onComplete after onError, so the refresh animation is also ended
                // here.
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                // Ends the refresh on any completed reply; after a successful load with rows, the
                // spinner is hidden by updateThumbs instead.
                mRefreshLayout.finishRefresh();
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 获取商家评论
     */
    private void loadProductEvaluations() {
        // Brand path: comments for trademarkId arrive nested under data.product and fill
        // productList with the same steps as the goods load.
        Observable<Evaluation2Bean> observable = service.getBrandComments(trademarkId);
        Observer<Evaluation2Bean> observer = new Observer<Evaluation2Bean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Evaluation2Bean evaluation) {
                if (evaluation.getCode() == 0) {
                    productList.clear();
                    checkThumbsDone = 0;
                    thumbsDone = 0;
                    loadGeneration++;
                    List<Evaluation2Bean.DataBean.ProductBean> productSet = evaluation.getData().getProduct();
                    productList.addAll(productSet);
                    if (productList.isEmpty()) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                    }
                    for (int pos = 0; pos < productList.size(); pos++) {
                        dispatchAction(2305, pos);
                    }
                } else {
                    ToastUtils.showError(context);
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected void loadData() {
        // Type 2 loads brand comments; any other value, the default 1 included, loads goods
        // comments.
        if (evaluationType == 2) {
            loadProductEvaluations();
        } else {
            loadEvaluations();
        }
    }

    /**
     * 获取令牌后执行点赞相关的操作
     * 2305：加载点赞数，2306：点赞，2307：取消点赞
     *
     * @param action   行为指令
     * @param position 索引
     */
    private void dispatchAction(int action, int position) {
        // Captured before the token request, so a load token that arrives after a reload is not
        // turned into count requests for the new list's rows.
        final int generation = loadGeneration;
        // Each action creates its own CorsRepository and callback; the token delivered here is
        // passed on to the thumbs request.
        CorsRepository.create("https://order.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                // A null result leaves the action undone, with no message to the user.
                if (cors != null) {
                    String token = cors.getToken();
                    // Loading asks for both counts of the row: true fills checkThumbs, false fills
                    // thumbs.
                    if (action == 2305 && generation == loadGeneration) {
                        updateThumbs(token, position, true);
                        updateThumbs(token, position, false);
                    }
                    // Like and unlike act on the given index without the generation check.
                    if (action == 2306) {
                        addThumbs(token, position);
                    }
                    if (action == 2307) {
                        removeThumbs(token, position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A token failure for any action shows an error and hides the spinner.
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        }).emitEmptyToken();
    }

    /**
     * 点赞
     */
    private void addThumbs(String token, int position) {
        // The row index becomes a comment id from the list evaluationType selects.
        int commentId = evaluationType == 1 ? evaluationList.get(position).getId() : productList.get(position).getId();
        Observable<Integer> observable = service.giveThumbsUp(token, userId, commentId, true);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            // The returned count is not read, and a failure is only logged, so the checkbox text
            // set by the thumbs callback stays either way.
            @Override
            public void onNext(Integer newThumbs) {

            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void removeThumbs(String token, int position) {
        int commentId = evaluationType == 1 ? evaluationList.get(position).getId() : productList.get(position).getId();
        // Same as addThumbs, with cancelThumbsUp.
        Observable<Integer> observable = service.cancelThumbsUp(token, userId, commentId, true);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer newThumbs) {

            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 获取评论的点赞数，全部返回后刷新列表
     */
    private void updateThumbs(String token, int position, boolean loadCheckThumbs) {
        // Checked again on reply, because a reload can also happen while this count request is in
        // flight, after the token step's check passed.
        final int generation = loadGeneration;
        int commentId = evaluationType == 1 ? evaluationList.get(position).getId() : productList.get(position).getId();
        // One endpoint serves both counts, chosen by the loadCheckThumbs argument.
        Observable<Integer> observable = service.getThumbsUpNumber(token, userId, commentId, true, loadCheckThumbs);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer thumbs) {
                if (generation != loadGeneration)
                    return;
                if (evaluationType == 1) {
                    if (loadCheckThumbs) {
                        // A null reply is stored as 0 and still counts as done.
                        evaluationList.get(position).setCheckThumbs(thumbs != null ? thumbs : 0);
                        checkThumbsDone++;
                    } else {
                        evaluationList.get(position).setThumbs(thumbs != null ? thumbs : 0);
                        thumbsDone++;
                    }
                    // The adapter is notified only when both counters reach the list size. If a
                    // count request fails, its counter stays short, and onError hides the spinner
                    // and notifies the adapter.
                    if (evaluationList.size() == checkThumbsDone && evaluationList.size() == thumbsDone) {
                        // With 3 rows, the sixth accepted reply makes both counters 3 and triggers
                        // the only redraw for this load.
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (loadCheckThumbs) {
                        productList.get(position).setCheckThumbs(thumbs != null ? thumbs : 0);
                        checkThumbsDone++;
                    } else {
                        productList.get(position).setThumbs(thumbs != null ? thumbs : 0);
                        thumbsDone++;
                    }
                    if (productList.size() == checkThumbsDone && productList.size() == thumbsDone) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                        trademarkAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Not generation-checked: any failed count request hides the spinner and redraws
                // the list evaluationType selects.
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (evaluationType == 1)
                    goodsAdapter.notifyDataSetChanged();
                else
                    trademarkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
