/*
 * Shows one agent's capital screen for the type given by the fragment's "capital_type" argument (1
 * to 4). The screen has a header summary and a paged, pull-to-refresh list of capital records.
 * initData reads the type and user token. initView styles the header, sets typeFilters and wires
 * the adapter and refresh listeners. loadData or a refresh gesture then fetches a token through
 * requestWithToken, whose request code picks which summary or list call runs. The list calls and
 * refresh callbacks share pageNum, totalCount and items, and a tapped row is turned into a
 * CapitalInfo and opened in CapitalInfoActivity.
 */
package cn.ixlevex.tea.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CapitalInfoActivity;
import cn.ixlevex.tea.adapter.CapitalAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CapitalInfo;
import cn.ixlevex.tea.bean.CapitalItemBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CapitalFragment extends LazyLoadFragment {

    /**
     * Screen type from the arguments; -1 means none was given, in which case applyTypeStyle
     * returns at once and typeFilters stays null, so requestWithToken sends nothing.
     */
    private int capitalType = -1;
    @BindView(R.id.iv_capital_bg)
    ImageView mCapitalBg;
    @BindView(R.id.rv_capital_list)
    RecyclerView mCapitalListView;
    @BindView(R.id.tv_capital_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_capital_money_type)
    TextView mMoneyTypeTv;
    @BindView(R.id.tv_capital_result)
    TextView mResultTv;
    @BindView(R.id.srl_capital)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    private CapitalAdapter adapter;
    /**
     * Rows passed to the adapter; list loads clear and append to this same instance and then call
     * notifyDataSetChanged.
     */
    private List<CapitalItemBean.ContentBean> items;
    /**
     * 1-based page sent to the list calls with a page size of 10; onLoadMore increments it before
     * the request and failures step it back, never below 1.
     */
    private int pageNum = 1;
    /**
     * Total record count reported with page 1; compared with items.size() to decide whether more
     * pages remain.
     */
    private int totalCount = 0;
    /**
     * Record-type filter sent with the filtered list call; set only by applyTypeStyle for types 1
     * to 4, and while null requestWithToken returns without requesting anything.
     */
    private String[] typeFilters = null;
    private String userId;
    private TeaApiService apiService;
    /**
     * Matches a run of ASCII digits; isNumericString applies it after stripping dots.
     */
    private static Pattern digitsPattern = Pattern.compile("[0-9]*");

    /**
     * Obtains a token through CorsRepository and dispatches on requestCode: 1026 loads the header
     * summary (plus the commission balance for type 1), 1027 loads the filtered list and 1029 the
     * sales list. Only list requests report failure to the UI through onListLoadFailed, so a
     * failed summary leaves the header at its placeholder text.
     */
    private void requestWithToken(int requestCode) {
        if (typeFilters == null) {
            return;
        }
        CorsRepository.create("https://agent-service.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (requestCode == 1026) {
                        loadCapitalSummary(token);
                        if (1 == capitalType) {
                            loadCommissionBalance(token);
                        }
                    }
                    if (requestCode == 1027) {
                        loadFilteredCapitalItems(token);
                    }
                    if (requestCode == 1029) {
                        loadCapitalItems(token);
                    }
                } else if (requestCode != 1026) {
                    onListLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (requestCode != 1026) {
                    onListLoadFailed();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept in compositeDisposable alongside the other request subscriptions of this
                // fragment.
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    /**
     * Fetches the agent profile and writes its commission balance into the money field; called
     * only for type 1, where it overwrites whatever the summary put there. Errors are only logged.
     */
    private void loadCommissionBalance(String token) {
        Observable<AgentProfile> observable = apiService.getAgentProfile(token, userId);
        //创建观察者
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onNext(AgentProfile agentProfile) {
                if (agentProfile != null) {
                    float commissionBalance = agentProfile.getCommissionBalance();
                    // Whole amounts drop the decimals: 12.0 shows as ¥12, 12.5 as ¥12.50.
                    if (commissionBalance % 1 == 0) {
                        mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", commissionBalance));
                    } else {
                        mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", commissionBalance));
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the IO scheduler and the observer on the main thread, which the
        // TextView updates require.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fills the header from the capital statistics, picking fields by capitalType: type 1 the
     * withdrawn total, type 2 the withdrawal count and amount, type 3 the sales volume, type 4 the
     * purchase amount and item count. Errors are only logged.
     */
    private void loadCapitalSummary(String token) {
        Observable<CapitalCommon> observable = apiService.getCapitalStatistics(token, userId, null);
        //创建观察者
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalCommon object) {
                if (object != null) {
                    CapitalCommon.ValueBean value = object.getValue();
                    if (1 == capitalType) {
                        // Math.abs shows the magnitude, so a stored -30.5 appears as 30.50.
                        float numberSubmissionsMoney = Math.abs(value.getNumberSubmissionsMoney());
                        if (numberSubmissionsMoney % 1 == 0) {
                            mResultTv.setText(String.format(Locale.getDefault(), "已提现 ¥%.0f", numberSubmissionsMoney));
                        } else {
                            mResultTv.setText(String.format(Locale.getDefault(), "已提现 ¥%.2f", numberSubmissionsMoney));
                        }
                    }
                    // Type 2 puts the count in the money field: 3 withdrawals totalling -150 show
                    // "3" and an amount of ¥150.
                    if (2 == capitalType) {
                        int numberSubmissions = value.getNumberSubmissions();
                        mMoneyTv.setText(String.valueOf(numberSubmissions));
                        float numberSubmissionsMoney = Math.abs(value.getNumberSubmissionsMoney());
                        if (numberSubmissionsMoney % 1 == 0) {
                            mResultTv.setText(String.format(Locale.getDefault(), "提现金额 ¥%.0f", numberSubmissionsMoney));
                        } else {
                            mResultTv.setText(String.format(Locale.getDefault(), "提现金额 ¥%.2f", numberSubmissionsMoney));
                        }
                    }
                    if (3 == capitalType) {
                        float salesVolume = value.getSalesVolume();
                        if (salesVolume % 1 == 0) {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", salesVolume));
                        } else {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", salesVolume));
                        }
                        // The type 3 result line is filled with a zero count and then hidden, so
                        // only the sales volume shows.
                        int numberOfGuestStore = 0;
                        mResultTv.setText(String.format(Locale.getDefault(), "购买人数 %d", numberOfGuestStore));
                        mResultTv.setVisibility(View.GONE);
                    }
                    if (4 == capitalType) {
                        float purchaseQuota = value.getPurchaseQuota();
                        if (purchaseQuota % 1 == 0) {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchaseQuota));
                        } else {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchaseQuota));
                        }
                        int buyNumber = value.getBuyNumber();
                        mResultTv.setText(String.format(Locale.getDefault(), "购买件数 %d", buyNumber));
                    }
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

    /**
     * Requests page pageNum, 10 rows at a time, of capital records matching typeFilters, passing
     * UserUtil.getCurrentToken() alongside the fetched token.
     */
    private void loadFilteredCapitalItems(String token) {
        Observable<CapitalItemBean> observable = ApiClient.getInstance().getApiService().getCapitalByCondition(
                token, UserUtil.getCurrentToken(), pageNum, 10, null, typeFilters);
        //创建观察者
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalItemBean object) {
                // Stops and hides the loading spinner on every response, whichever page it is.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (object != null) {
                    // Page 1 replaces the rows and records the total; later pages append. With a
                    // total of 25, pages 1, 2 and 3 bring 10, 10 and 5 rows, and after page 3
                    // items.size() reaches 25.
                    if (pageNum == 1) {
                        items.clear();
                        totalCount = object.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> content = object.getContent();
                    items.addAll(content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Undo the increment from onLoadMore so the next load-more asks for the same page
                // again.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onComplete() {
                // After page 1, end the refresh and either lock load-more when everything already
                // fits (7 rows of a total of 7) or clear an earlier no-more-data state; after
                // later pages, end load-more and mark no more data once items.size() reaches
                // totalCount.
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Maps the row at position into a CapitalInfo for the detail screen. Type, time, money and
     * status are copied for every type; the rest depends on capitalType, reads only the first
     * commodity of the order and skips any null or empty part.
     */
    private CapitalInfo buildCapitalInfo(int position) {
        CapitalItemBean.ContentBean contentBean = items.get(position);
        CapitalItemBean.ContentBean.OrderBean order = contentBean.getOrder();
        CapitalInfo capitalInfo = new CapitalInfo();
        capitalInfo.setType(capitalType);
        capitalInfo.setTime(contentBean.getCreateTime());
        capitalInfo.setMoney(contentBean.getMoney());
        capitalInfo.setStatus(contentBean.getCapitalStreamStatus());
        //我的佣金
        if (capitalType == 1) {
            if (order != null) {
                List<CapitalItemBean.ContentBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                if (commodity != null && !commodity.isEmpty()) {
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean bean = commodity.get(0);
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean.VoBean vo = bean.getVo();
                    if (vo != null) {
                        capitalInfo.setGoodsName(vo.getProductName());
                    }
                }
                // The user field is an untyped Object: it is serialised back to JSON and parsed as
                // a UserBean only when that JSON is not a plain number, so a bare 1024 is skipped
                // while object text is parsed.
                Object userObj = contentBean.getUser();
                Gson gson = GsonUtils.getGson();
                String object = gson.toJson(userObj);
                if (object != null && !isNumericString(object)) {
                    CapitalItemBean.ContentBean.UserBean user = gson.fromJson(object, CapitalItemBean.ContentBean.UserBean.class);
                    if (user != null) {
                        capitalInfo.setSubAvatar(user.getHeadPortrait());
                        capitalInfo.setSubUsername(user.getName());
                    }
                }
            }
            capitalInfo.setPayType(contentBean.getPaymentPass());
        }
        //我的提现
        if (capitalType == 2) {
            capitalInfo.setWithdrawType(contentBean.getPaymentPass());
        }
        //我的销售
        if (capitalType == 3) {
            capitalInfo.setPayType(contentBean.getPaymentPass());
            if (order != null) {
                List<CapitalItemBean.ContentBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                if (commodity != null && !commodity.isEmpty()) {
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean bean = commodity.get(0);
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean.VoBean vo = bean.getVo();
                    if (vo != null) {
                        capitalInfo.setGoodsName(vo.getProductName());
                        // Agent price is first level × selling price × distribution ratio, e.g. 2
                        // × 100 × 0.3 = 60; the row money is then replaced by the selling price.
                        float discount = vo.getDistributionRatio();
                        float boutiqueCount = vo.getFirstLevel();
                        float sellPrice = vo.getSellingPrice();
                        float agentPrice = boutiqueCount * sellPrice * discount;
                        capitalInfo.setAgentPrice(agentPrice);
                        capitalInfo.setMoney(sellPrice);
                    }
                }
                Object userObj = contentBean.getUser();
                Gson gson = GsonUtils.getGson();
                String object = gson.toJson(userObj);
                if (object != null && !isNumericString(object)) {
                    CapitalItemBean.ContentBean.UserBean user = gson.fromJson(object, CapitalItemBean.ContentBean.UserBean.class);
                    if (user != null) {
                        capitalInfo.setSubAvatar(user.getHeadPortrait());
                        capitalInfo.setSubUsername(user.getName());
                    }
                }
            }
            capitalInfo.setPayType(contentBean.getPaymentPass());
        }
        //我的购买
        if (capitalType == 4) {
            capitalInfo.setPayType(contentBean.getPaymentPass());
            if (order != null) {
                List<CapitalItemBean.ContentBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                if (commodity != null && !commodity.isEmpty()) {
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean bean = commodity.get(0);
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean.VoBean vo = bean.getVo();
                    if (vo != null) {
                        capitalInfo.setGoodsName(vo.getProductName());
                    }
                }
            }
        }
        return capitalInfo;
    }

    /**
     * Same paging and callbacks as loadFilteredCapitalItems, but requests the sales capital stream
     * without typeFilters; loadPage uses it only for type 3.
     */
    private void loadCapitalItems(String token) {
        Observable<CapitalItemBean> observable = ApiClient.getInstance().getApiService().getSaleCapitalStream(
                token, UserUtil.getCurrentToken(), pageNum, 10);
        //创建观察者
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalItemBean object) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (object != null) {
                    if (pageNum == 1) {
                        items.clear();
                        totalCount = object.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> content = object.getContent();
                    items.addAll(content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onComplete() {
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Styles the header for capitalType, sets typeFilters and creates the adapter. A value outside
     * 1 to 4 other than -1 still builds the adapter but leaves typeFilters null, so
     * requestWithToken never sends anything.
     */
    private void applyTypeStyle() {
        if (capitalType == -1) {
            return;
        }
        if (1 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_commission_mine);
            mMoneyTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setText("我的当前佣金");
            mResultTv.setTextColor(getResources().getColor(R.color.black_6));
            mResultTv.setText("已提现¥0");
            typeFilters = new String[]{"SUB_COMMISSION"};
        }
        if (2 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_withdraw);
            mMoneyTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setText("我的提现次数");
            mResultTv.setTextColor(Color.WHITE);
            mResultTv.setText("提现金额¥0");
            typeFilters = new String[]{"CASH_WITHDRAWAL"};
        }
        if (3 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_saleroom);
            mMoneyTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setText("我的销售额");
            mResultTv.setTextColor(Color.BLACK);
            mResultTv.setText("购买人数0");
            typeFilters = new String[]{"SUB_COMMISSION"};
        }
        if (4 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_purchases);
            mMoneyTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setText("我的购买额");
            mResultTv.setTextColor(Color.WHITE);
            mResultTv.setText("购买件数0");
            typeFilters = new String[]{"COMMODITY_PURCHASE"};
        }

        // items must already exist here; it is created in initData.
        mCapitalListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CapitalAdapter(context, items, capitalType);
        mCapitalListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> openCapitalInfo(view, position));
    }

    /**
     * Both gestures go through loadPage, so the page number and request code logic stay in one
     * place.
     */
    private void bindRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Shared failure path for list requests: steps pageNum back after a failed load-more, stops
     * both refresh indicators and hides the spinner.
     */
    private void onListLoadFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
    }

    /**
     * True for digits with at most one dot once the dot is removed: "12.50" becomes "1250" and
     * matches, "1.2.3" is rejected by the split, and JSON object text fails the pattern.
     */
    private static boolean isNumericString(String target) {
        if (target.split("\\.").length > 2) {
            return false;
        }
        target = target.replace(".", "");
        Matcher isNumStr = digitsPattern.matcher(target);
        if (!isNumStr.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Builds the detail data for the tapped row and starts CapitalInfoActivity with it under the
     * "capital_data" extra.
     */
    private void openCapitalInfo(View view, int position) {
        CapitalInfo capitalInfo = buildCapitalInfo(position);
        IntentBuilder.create(context, CapitalInfoActivity.class)
                .putExtra("capital_data", capitalInfo)
                .start();
    }

    /**
     * A pull-down resets to page 1 and reloads both the header summary and the first page.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestWithToken(1026);
        loadPage();
    }

    /**
     * Increments before requesting; the list callbacks undo this on failure.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ++pageNum;
        loadPage();
    }

    /**
     * Type 3 reads the sales stream (1029); every other type reads the filtered records (1027).
     */
    private void loadPage() {
        if (capitalType == 3) {
            requestWithToken(1029);
            return;
        }
        requestWithToken(1027);
    }

    /**
     * Reads the type from the "capital_type" argument, defaulting to -1 when it is absent, and
     * caches the user token and API service used by the summary calls.
     */
    @Override
    protected void initData() {
        items = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            capitalType = arguments.getInt("capital_type", -1);
        }
        userId = UserUtil.getCurrentToken();
        apiService = ApiClient.getInstance().getApiService();
    }

    /**
     * typeFilters set by applyTypeStyle gates every later request, and the refresh listeners call
     * back into onRefresh and onLoadMore.
     */
    @Override
    protected void initView(View view) {
        applyTypeStyle();
        bindRefreshListeners();
    }

    /**
     * Requests the header summary and the current page of the list.
     */
    @Override
    protected void loadData() {
        requestWithToken(1026);
        loadPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capital;
    }

}
