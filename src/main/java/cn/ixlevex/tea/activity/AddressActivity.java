/*
 * Shows the user's saved addresses in a list, lets them delete one after a confirmation dialog,
 * opens the editor for a row, and in request mode hands the tapped address back to the caller.
 * Every server call first gets a token from CorsRepository in fetchToken, which then either loads
 * the list or deletes a row, depending on pendingAction. A delete runs in order: onItemChildClick
 * records the row and shows the dialog, onDeleteConfirmed sets the flag and id, and deleteAddress
 * removes the row on success. All subscriptions go into compositeDisposable.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.AddressAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AddressBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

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

public class AddressActivity extends BaseActivity {
    @BindView(R.id.rv_address_list)
    RecyclerView mAddressListView;
    @BindView(R.id.tv_address_add_btn)
    TextView mAddBtn;

    /**
     * Created once in onCreate and passed to the adapter; loads and deletes change it in place
     * with clear, addAll and remove.
     */
    private List<AddressBean> addressList;
    private AddressAdapter adapter;
    private TeaApiService addressApi;
    /**
     * Read from UserUtil.getCurrentToken and sent with every address request, next to the token
     * that fetchToken gets for that request.
     */
    private String userId;
    /**
     * Comes from the "address_request" extra and defaults to false; only when it is true does
     * tapping a row return a result.
     */
    private boolean requestMode;
    /**
     * Id of the row chosen for deletion, set in onDeleteConfirmed and read later by deleteAddress
     * once the token arrives.
     */
    private int addressId;
    /**
     * Picks what fetchToken does once a token arrives: 519 loads the list, 518 deletes. It is read
     * when fetchToken is called, so each token request keeps its own action.
     */
    private int pendingAction = -1;
    /**
     * Blocks a second delete while one is in flight. It is reset in the delete observer's
     * onError or onComplete, or when the token request for a delete fails.
     */
    private boolean isNotDeleting = true;
    /**
     * Adapter position of the row whose delete button was tapped, -1 until one is tapped;
     * deleteAddress removes this index on success.
     */
    private int deletePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressList = new ArrayList<>();
        addressApi = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        requestMode = getIntent().getBooleanExtra("address_request", false);
        // Runs after addressList exists, because the adapter is built around that list.
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list catches up after returning from screens such as
        // AddressEditActivity.
        pendingAction = 519;
        fetchToken();
    }

    private void onDeleteConfirmed(int position, BottomNormalDialog dialog, View view) {
        // Set before the token request starts, so another delete tap gets the wait message; the
        // dialog closes at once without waiting for the result.
        isNotDeleting = false;
        addressId = addressList.get(position).getId();
        pendingAction = 518;
        fetchToken();
        dialog.cancel();
    }

    /**
     * Sends the delete for addressId. A true reply removes the deletePosition row, and a false
     * reply only shows a toast; either way onComplete then allows deleting again.
     */
    private void deleteAddress(String token) {
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    // With four rows, deleting position 1 leaves three rows, and
                    // updateAddButtonVisibility shows the add button again.
                    addressList.remove(deletePosition);
                    adapter.notifyItemRemoved(deletePosition);
                    updateAddButtonVisibility();
                } else {
                    ToastUtils.showToast(context, "地址删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                isNotDeleting = true;
                ToastUtils.showToast(context, "地址删除失败");
            }

            @Override
            public void onComplete() {
                isNotDeleting = true;
            }
        };
        Observable<Boolean> observable = addressApi.deleteAddress(token, userId, addressId);
        // The request runs on an IO thread, while the observer's callbacks run on the main thread
        // because they touch the adapter and views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void fetchToken() {
        // A snapshot, because onResume can set pendingAction to 519 while a delete's token request
        // is still in flight; each callback keeps its own value.
        final int action = pendingAction;
        CorsRepository.create("https://member.teashop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null result is ignored, and errors are logged (a failed delete request also
                // allows deleting again), so nothing on screen changes.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (action == 519) {
                        loadAddresses(token);
                    }
                    if (action == 518) {
                        deleteAddress(token);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Only a delete's failure needs the flag cleared; a failed load is just logged.
                if (action == 518) {
                    isNotDeleting = true;
                }
            }
        }).emitEmptyToken();
    }

    /**
     * Replaces the shown rows with the list the server returns for userId.
     */
    private void loadAddresses(String token) {
        Observer<List<AddressBean>> observer = new Observer<List<AddressBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<AddressBean> addressBeans) {
                // An empty reply leaves the current rows and the add button as they were.
                if (!addressBeans.isEmpty()) {
                    addressList.clear();
                    addressList.addAll(addressBeans);
                    adapter.notifyDataSetChanged();
                    updateAddButtonVisibility();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<List<AddressBean>> observable = addressApi.getAllAddresses(token, userId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mAddressListView.setLayoutManager(linearLayoutManager);
        // Gives every item a white spacing of 15dp, converted to pixels.
        mAddressListView.addItemDecoration(new DefaultItemDecoration(Color.WHITE, Color.WHITE, DensityUtils.dpToPx(context, 15f)));
        adapter = new AddressAdapter(context, addressList);
        mAddressListView.setAdapter(adapter);
        // The touch listener handles taps on child views inside a row (delete or edit), and the
        // click listener handles taps on the whole row.
        adapter.setTouchListener((view, position) -> onItemChildClick(view, position));
        adapter.setClickListener((view, position) -> onItemClick(view, position));
    }

    private void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.tv_address_delete_btn) {
            if (isNotDeleting) {
                // Saved for deleteAddress's onNext; the confirm button's lambda captures the same
                // position for the id lookup.
                deletePosition = position;
                BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null, false);
                TextView tvMessage = dialogView.findViewById(R.id.tv_confirm_msg);
                tvMessage.setText("确认删除此条地址？");
                TextView tvConfirmBtn = dialogView.findViewById(R.id.tv_confirm_btn);
                tvConfirmBtn.setOnClickListener(view1 -> onDeleteConfirmed(position, dialog, view1));
                dialog.setDialogContent(dialogView);
                dialog.show();
            } else {
                ToastUtils.showToast(context, "请等待上一条数据删除完成");
            }
        } else {
            // Type 2 opens the editor with an existing address, while addAddress uses type 1 with
            // no data.
            IntentBuilder.create(context, AddressEditActivity.class)
                    .putExtra("address_type", 2)
                    .putExtra("address_data", addressList.get(position))
                    .start();
        }
    }

    private void onItemClick(View view, int position) {
        // Outside request mode, tapping a row does nothing.
        if (requestMode) {
            Intent intent = new Intent();
            intent.putExtra("address_data", addressList.get(position));
            // The caller reads result code 886 and the "address_data" extra.
            setResult(886, intent);
            finish();
        }
    }

    public void updateAddButtonVisibility() {
        // Three addresses keep the add button visible; at four or more it is hidden.
        if (addressList.size() >= 4) {
            mAddBtn.setVisibility(View.GONE);
        } else {
            mAddBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_address_add_btn)
    public void addAddress() {
        IntentBuilder.create(context, AddressEditActivity.class)
                .putExtra("address_type", 1)
                .start();
    }
}
