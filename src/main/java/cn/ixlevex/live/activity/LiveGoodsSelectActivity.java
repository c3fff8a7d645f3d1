/*
 * Lets the user choose goods for a live broadcast and saves that choice to the server. On creation
 * it reads the earlier chosen goods ids and the live info from the intent extras. It then loads
 * the store's goods into a two-column grid and pre-marks those whose id was already chosen. The
 * adapter reports each selection change back, and that replaces selectedGoodsIds, which maps list
 * positions to goods ids. Committing disables the button, gets a token through CorsRepository, and
 * posts an update carrying the chosen ids; on success it returns the selection as the activity
 * result and finishes.
 */
package cn.ixlevex.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.adapter.LiveGoodsListAdapter;
import cn.ixlevex.live.bean.LiveInfoSimple;
import cn.ixlevex.live.bean.LiveUpdateRequest;
import cn.ixlevex.live.bean.SparseGoodsIdArray;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.bean.store.StoreGoodsListRequest;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveGoodsSelectActivity extends BaseActivity {
    @BindView(R.id.tv_commit_btn)
    TextView mCommitBtn;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    /**
     * Selection being edited, keyed by each goods' position in goodsList with the goods id as
     * value; the adapter's array replaces it on every change and it is what commit sends.
     */
    private SparseGoodsIdArray selectedGoodsIds;
    /**
     * Goods ids passed in by the caller; only its values are looked up, to pre-mark goods once the
     * list has loaded.
     */
    private SparseGoodsIdArray initialGoodsIds;
    private List<StoreGoodsList.DataBean.ContentBean> goodsList;
    private LiveGoodsListAdapter goodsAdapter;

    private TeaApiService apiService;
    /**
     * Holds the value from UserUtil.getCurrentToken(), sent as the second argument of the update
     * request.
     */
    private String userId;
    private LiveInfoSimple liveInfo;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_commit_btn)
    public void commit() {
        // The button stays unclickable while the token and update requests run, so a second tap
        // cannot send a duplicate update; the success handler and each failure branch below turn
        // it back on.
        mCommitBtn.setClickable(false);
        fetchToken();
    }

    private void fetchToken() {
        CorsRepository
                .create("https://live.example", new CorsRepository.CorsCallback() {
                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        // A null bean ends the flow without sending any request, so the button has
                        // to be re-enabled here.
                        if (corsBean != null) {
                            String token = corsBean.getToken();
                            submitLiveUpdate(token);
                        } else {
                            mCommitBtn.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                        ToastUtils.showError(context, e);
                        mCommitBtn.setClickable(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracks the token request together with the activity's other
                        // subscriptions.
                        compositeDisposable.add(d);
                    }
                })
                .emitEmptyToken();
    }

    private void submitLiveUpdate(String token) {
        // Only the values (goods ids) are sent, since the position keys matter only inside this
        // screen; for example, positions 0 and 3 holding ids 12 and 40 give a list with 12 and 40
        // in valueAt order.
        final List<Integer> selectedGoodsList = new ArrayList<>();
        for (int i = 0; i < selectedGoodsIds.size(); i++) {
            selectedGoodsList.add(selectedGoodsIds.valueAt(i));
        }
        // Copies cover, id, name and start estimate from the LIVE_INFO extra and sets a fixed live
        // state, so the update carries the chosen goods along with the broadcast's existing
        // details.
        LiveUpdateRequest liveInfoSimple = new LiveUpdateRequest();
        liveInfoSimple.setCover(liveInfo.getCover());
        liveInfoSimple.setId(liveInfo.getId());
        liveInfoSimple.setLiveState("CONDUCT");
        liveInfoSimple.setName(liveInfo.getName());
        liveInfoSimple.setStartDateEstimate(liveInfo.getTime());
        liveInfoSimple.setGoodsList(selectedGoodsList);

        // Serialized with the shared Gson instance and sent as a UTF-8 JSON body.
        String json = GsonUtils.getGson().toJson(liveInfoSimple);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        // Nothing is sent until the subscribe call below.
        Observable<String> updateObservable = apiService.addLiveBroadcastRecord(
                token,
                userId,
                requestBody);

        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
                mCommitBtn.setClickable(true);
                Bundle bundle = new Bundle();
                // Returned under the same key that onCreate reads, so the caller can pass this
                // array back in when it opens the screen again.
                bundle.putSerializable("array_goods_id", selectedGoodsIds);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // Result code the caller checks for the returned goods selection
                setResult(881, intent);
                back();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mCommitBtn.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // view changes and setResult happen.
        updateObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadGoods() {
        StoreGoodsListRequest storeGoodsListRequest = new StoreGoodsListRequest();
        // Load all goods of the store in a single page
        storeGoodsListRequest.setPage(1);
        storeGoodsListRequest.setSize(9999);
        int storeId = liveInfo.getStoreId();
        // -1 means no store filter
        storeGoodsListRequest.setStoreId(storeId == -1 ? null : storeId);
        String json = GsonUtils.getGson().toJson(storeGoodsListRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<StoreGoodsList> goodsObservable = apiService.getStoreGoodsPage(requestBody);
        Observer<StoreGoodsList> observer = new Observer<StoreGoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreGoodsList storeGoodsList) {
                // Only code 0 counts as success; any other code, or null data, leaves the list and
                // selection unchanged and shows no message.
                if (storeGoodsList.getCode() == 0) {
                    StoreGoodsList.DataBean data = storeGoodsList.getData();
                    if (data != null) {
                        // Clears and refills the same list object that setupRecyclerView gave the
                        // adapter, instead of assigning a new list.
                        goodsList.clear();
                        List<StoreGoodsList.DataBean.ContentBean> content = data.getContent();
                        goodsList.addAll(content);
                        // Mark goods that were already selected before opening this screen
                        Stream.of(goodsList)
                                .forEach(bean -> {
                                    int goodsId = bean.getId();
                                    // Matches by value, so a goods id found anywhere in
                                    // initialGoodsIds marks that goods at its new position; if id
                                    // 40 is now third in the list, entry 2 → 40 is put into
                                    // selectedGoodsIds.
                                    if (initialGoodsIds.indexOfValue(goodsId) != -1) {
                                        selectedGoodsIds.put(goodsList.indexOf(bean), goodsId);
                                    }
                                });
                        // Hands the pre-marked selection to the adapter; later changes come back
                        // through onSelectionChanged.
                        goodsAdapter.setSelectedGoods(selectedGoodsIds);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Load failures are only logged, and the grid keeps whatever it showed before.
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        goodsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupRecyclerView() {
        // Two columns; the 15dp spacing values are converted to pixels before the decoration is
        // built.
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        BorderItemDecoration decoration = new BorderItemDecoration(0,
                DensityUtils.dp2px(context, 15F),
                DensityUtils.dp2px(context, 15F));
        mGoodsListView.addItemDecoration(decoration);

        goodsAdapter = new LiveGoodsListAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setSelectListener(this::onSelectionChanged);
    }

    /**
     * The adapter's array replaces the field outright, so commit always sends whatever the adapter
     * reported last.
     */
    private void onSelectionChanged(int position, SparseGoodsIdArray goodsIdArray) {
        selectedGoodsIds = goodsIdArray;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_goods_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: goodsList must exist before setupRecyclerView hands it to the
        // adapter, and the adapter must exist before loadGoods's callback calls setSelectedGoods.
        goodsList = new ArrayList<>();
        userId = UserUtil.getCurrentToken();
        apiService = ApiClient.getInstance().getApiService();
        selectedGoodsIds = new SparseGoodsIdArray();
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry both extras, because loadGoods reads the store id from
        // the live info and submitLiveUpdate reads the remaining fields.
        initialGoodsIds = (SparseGoodsIdArray) bundle.getSerializable("array_goods_id");
        liveInfo = bundle.getParcelable("LIVE_INFO");
        Logger.logInfo("selector" + selectedGoodsIds.toString());
        setupRecyclerView();
        loadGoods();
    }
}
