/*
 * Lets the user create a new delivery address, or edit or delete an existing one, depending on the
 * address_type intent extra. It also provides a three-level province, city and district picker in
 * a bottom dialog. Every network action goes through dispatchRequest, which reads the shared
 * requestType code, first obtains a CORS token from one of two base URLs, and then calls the
 * matching loader or address call. Region lists are cached in the provinces, cities and districts
 * fields, and the picker reuses them when the user taps back to an earlier tab. Form input is
 * validated by checkInput before any add or update, and a successful write closes the screen.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AddressBean;
import cn.ixlevex.tea.bean.AddressInfo;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import ixlevex.mic.adressselectorlib.AddressItem;
import ixlevex.mic.adressselectorlib.AddressSelector;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.tv_address_finish)
    TextView mFinishBtn;
    @BindView(R.id.tv_address_btn)
    TextView mAddressBtn;
    @BindView(R.id.tv_address_city)
    TextView mAddressTv;
    @BindView(R.id.cb_address_default)
    CheckBox mAddressDefaultCheckBox;
    @BindView(R.id.et_address_user_name)
    EditText mUsernameEt;
    @BindView(R.id.et_address_user_tel)
    EditText mPhoneEt;
    @BindView(R.id.et_address_detailed)
    EditText mDetailAddressEt;
    private TeaApiService apiService;
    private AddressSelector addressSelector;
    private BottomNormalDialog cityDialog;
    /**
     * Cached region lists. The loaders clear and refill these same instances, so the picker and
     * the tab listener always read the latest list fetched for each level.
     */
    private List<AddressInfo> provinces;
    private List<AddressInfo> cities;
    private List<AddressInfo> districts;
    private List<AddressInfo> towns;
    /**
     * 2 means editing the address passed in the intent; the default of 1 means adding a new one.
     */
    private int addressType;
    private String token;
    /**
     * The bean received for editing. buildRequestBody reuses it, so fields the form does not touch
     * stay on the object that is serialized.
     */
    private AddressBean address;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String townName;
    /**
     * Selects what dispatchRequest does next: 513 loads provinces, 514 cities, 515 districts, 516
     * adds, 517 updates and 518 deletes. It starts at 513, so the first dispatch from onCreate
     * loads the provinces.
     */
    private int requestType = 513;
    /**
     * Id of the edited address, taken from the intent bean; deleteAddress sends it.
     */
    private int addressId;
    /**
     * Rebuilt on every buildRequestBody call.
     */
    private Gson gson;
    /**
     * 当前的区县ID，初始化为-1表示未选择区县
     */
    private int countyId = -1;

    /**
     * Finish button, which is visible only in edit mode: it validates the form and, if every check
     * passes, sends an update.
     */
    @OnClick(R.id.tv_address_finish)
    public void editAddress() {
        // checkInput returns true when a field fails, after showing its own toast, so nothing is
        // sent.
        if (checkInput()) {
            return;
        }
        // Set the code before dispatching, because dispatchRequest reads this field when it is
        // called.
        requestType = 517;
        dispatchRequest(-1);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    /**
     * Bottom button. In edit mode it asks for confirmation and then deletes; otherwise it
     * validates the form and adds a new address.
     */
    @OnClick(R.id.tv_address_btn)
    public void addOrDeleteAddress() {
        if (addressType == 2) {
            // Confirming runs confirmDelete, which starts the delete and closes this dialog;
            // dismissing the dialog leaves nothing pending.
            BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm,
                    null, false);
            ((TextView) dialogView.findViewById(R.id.tv_confirm_msg)).setText("确认删除此条地址？");
            ((TextView) dialogView.findViewById(R.id.tv_confirm_btn)).setOnClickListener(v -> confirmDelete(dialog, v));
            dialog.setDialogContent(dialogView);
            dialog.show();
        } else {
            if (checkInput()) {
                return;
            }
            requestType = 516;
            dispatchRequest(-1);
        }
    }

    @OnClick(R.id.tv_address_city)
    public void selectCity() {
        cityDialog.show();
    }

    @OnClick(R.id.ll_address_default)
    public void setDefaultAddress() {
        // 选择为默认地址
        mAddressDefaultCheckBox.setChecked(!mAddressDefaultCheckBox.isChecked());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created before initAddressSelector hands provinces to the picker and
        // before any loader refills them.
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
        towns = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        token = UserUtil.getCurrentToken();
        Intent intent = getIntent();
        addressType = intent.getIntExtra("address_type", 1);
        if (addressType == 2) {
            // 修改地址
            address = intent.getParcelableExtra("address_data");
            if (address != null) {
                mUsernameEt.setText(address.getName());
                mPhoneEt.setText(address.getPhone());
                String detailedAddress = address.getDetailedAddress();
                mDetailAddressEt.setText(detailedAddress);
                String fullAddressIntro = address.getFullAddressIntro();
                // The city label shows only the region part, because the detailed text is removed
                // from the full text. For example, a full text 'P C D Road 5' with detail 'Road 5'
                // leaves 'P C D ' on the label, which checkInput later trims.
                mAddressTv.setText(fullAddressIntro.replace(detailedAddress, ""));
                mAddressDefaultCheckBox.setChecked(address.isSetDefault());
                addressId = address.getId();
                // Keeps the stored county so that an edit which never reopens the picker still
                // sends the original district.
                countyId = address.getCountyId();
            }
        }
        updateButtons();
        initAddressSelector();
        // requestType is still 513 here, so this loads the provinces; the id of -1 is ignored for
        // that code.
        dispatchRequest(-1);
    }

    /**
     * Posts the form as a new address, authorised by the CORS token plus the user token. A
     * positive result closes the screen; any other value keeps the form open with a failure toast.
     */
    private void addAddress(String corsToken) {
        RequestBody requestBody = buildRequestBody();
        Observable<Integer> observable = apiService.addAddress(corsToken, token, requestBody);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription in the base class's composite.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer value) {
                if (value > 0) {
                    ToastUtils.showToast(context, "地址添加成功");
                    finish();
                } else {
                    ToastUtils.showToast(context, "地址添加失败");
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
        // The call runs on the IO scheduler, and the result is handled on the main thread, where
        // toasts and finish run.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same flow as addAddress but on the update endpoint; the body carries the edited bean.
     */
    private void updateAddress(String corsToken) {
        RequestBody requestBody = buildRequestBody();
        Observable<Integer> observable = apiService.updateAddress(corsToken, token, requestBody);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer value) {
                if (value > 0) {
                    ToastUtils.showToast(context, "地址修改成功");
                    finish();
                } else {
                    ToastUtils.showToast(context, "地址修改失败");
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 构造地址编辑请求体
     *
     * @return RequestBody
     */
    private RequestBody buildRequestBody() {
        // The trimmed values sent here match what checkInput validated.
        String username = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String detailedAddress = mDetailAddressEt.getText().toString().trim();
        // Skips only fields whose @Expose sets serialize to false. Fields with no @Expose at all
        // are still written.
        gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose annotation = f.getAnnotation(Expose.class);
                        return annotation != null && !annotation.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();
        // In edit mode the intent bean is changed in place, so fields the form does not cover keep
        // their incoming values.
        AddressBean addressBean = addressType == 2 ? address : new AddressBean();
        // Coordinate and user are always replaced with fresh empty objects, whatever the bean held
        // before.
        addressBean.setCoordinate(new AddressBean.CoordinateBean());
        addressBean.setUser(new AddressBean.UserBean());
        // Holds the district chosen in the picker, or the one loaded in edit mode.
        addressBean.setCountyId(countyId);
        addressBean.setName(username);
        addressBean.setPhone(phone);
        addressBean.setDetailedAddress(detailedAddress);
        addressBean.setSetDefault(mAddressDefaultCheckBox.isChecked());
        String body = gson.toJson(addressBean);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    /**
     * Deletes by addressId. A true result closes the screen with no toast, and false leaves it
     * open without any message.
     */
    private void deleteAddress(String corsToken) {
        Observable<Boolean> observable = apiService.deleteAddress(corsToken, token, addressId);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    finish();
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Fetches the top level. The call itself takes no CORS token and only runs after
     * dispatchRequest's CORS step succeeds.
     */
    private void loadProvinces() {
        Observable<List<AddressInfo>> observable = apiService.getProvinces();
        Observer<List<AddressInfo>> observer = new Observer<List<AddressInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<AddressInfo> value) {
                provinces.clear();
                // The list is cleared and refilled rather than replaced, which keeps the instance
                // the picker was given in initAddressSelector.
                provinces.addAll(value);
                addressSelector.setCities(provinces);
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Loads the cities of the province whose item id was clicked, and shows them as the picker's
     * current choices.
     */
    private void loadCities(int provinceId) {
        Observable<List<AddressInfo>> observable = apiService.getCities(provinceId);
        Observer<List<AddressInfo>> observer = new Observer<List<AddressInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<AddressInfo> value) {
                cities.clear();
                cities.addAll(value);
                addressSelector.setCities(cities);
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Loads the counties of the chosen city; these fill the picker's third and last level.
     */
    private void loadDistricts(int cityId) {
        Observable<List<AddressInfo>> observable = apiService.getCounties(cityId);
        Observer<List<AddressInfo>> observer = new Observer<List<AddressInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<AddressInfo> value) {
                districts.clear();
                districts.addAll(value);
                addressSelector.setCities(districts);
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 初始化地址选择器
     */
    private void initAddressSelector() {
        // The dialog holds the picker view. selectCity just shows it again, so the picker keeps
        // its tabs between openings.
        cityDialog = BottomNormalDialog.getInstance(context);
        View selector = LayoutInflater.from(context).inflate(R.layout.layout_dialog_address_selector,
                null, false);
        addressSelector = selector.findViewById(R.id.as_address);
        // Three tabs: province, city and district.
        addressSelector.setTabAmount(3);
        // The list is still empty at this point; loadProvinces fills it and pushes it again.
        addressSelector.setCities(provinces);
        addressSelector.setOnItemClickListener(this::onAddressSelected);
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Going back to a tab clears the names at that level and below and shows the
                // cached list, so no new request is made. For example, tapping tab 1 after
                // choosing a district shows the cities again and leaves only provinceName set.
                int index = tab.getIndex();
                switch (index) {
                    case 0:
                        provinceName = "";
                        cityName = "";
                        districtName = "";
                        townName = "";
                        selector.setCities(provinces);
                        break;
                    case 1:
                        cityName = "";
                        districtName = "";
                        townName = "";
                        selector.setCities(cities);
                        break;
                    case 2:
                        districtName = "";
                        townName = "";
                        selector.setCities(districts);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
        cityDialog.setDialogContent(selector);
    }

    /**
     * position is used as the level. Levels 0 and 1 store the chosen name and request the next
     * level by the item id; level 2 ends the selection.
     */
    private void onAddressSelected(AddressSelector selector, AddressItem item, int position) {
        switch (position) {
            case 0:
                provinceName = item.getCityName();
                // The code must be set before dispatchRequest, which copies it on entry.
                requestType = 514;
                dispatchRequest(item.getCurrentId());
                break;
            case 1:
                cityName = item.getCityName();
                requestType = 515;
                dispatchRequest(item.getCurrentId());
                break;
            case 2:
                districtName = item.getCityName();
                countyId = item.getCurrentId();
                // For example, names P, C and D give the label 'PCD', with no separators.
                String address = provinceName + cityName + districtName;
                mAddressTv.setText(address);
                // countyId is what buildRequestBody sends; the label is used for display and by
                // checkInput.
                cityDialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Each request first fetches a CORS token. type is copied from requestType at call time, so a
     * later change to the field does not affect this callback. id is only used for 514 and 515.
     */
    private void dispatchRequest(final int id) {
        // 判断cors请求地址
        int type = requestType;
        String baseUrl = "https://member.shop.example";
        // Codes 513 to 515 fetch region lists from the region host; 516 to 518 use the member
        // host.
        boolean isRegionRequest = (type == 513
                || type == 514
                || type == 515);
        if (isRegionRequest) {
            baseUrl = "https://region.shop.example";
        }
        CorsRepository.create(baseUrl, new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                // With a null CORS result nothing is requested, and onError only logs.
                if (cors != null) {
                    if (type == 513) {
                        loadProvinces();
                    }
                    if (type == 514) {
                        loadCities(id);
                    }
                    if (type == 515) {
                        loadDistricts(id);
                    }

                    // Only the write calls use the token; the region loads above do not take it.
                    String corsToken = cors.getToken();
                    if (type == 516) {
                        addAddress(corsToken);
                    }
                    if (type == 517) {
                        updateAddress(corsToken);
                    }
                    if (type == 518) {
                        deleteAddress(corsToken);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }
        }).emitEmptyToken();
    }

    /**
     * 更新按钮布局
     */
    private void updateButtons() {
        // The finish (update) button is shown only in edit mode, where the bottom button becomes
        // delete; for a new address the bottom button saves.
        mFinishBtn.setVisibility(addressType == 2 ? View.VISIBLE : View.GONE);
        mAddressBtn.setText(addressType == 1 ?
                "保存并使用" : "删除该地址");
    }

    /**
     * 手机号验证
     *
     * @param str 待验证的手机号
     * @return 验证成功返回true，验证失败返回false
     */
    private boolean isValidPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine more. For example,
            // eleven digits beginning '13' pass, eleven beginning '12' fail, and any ten-digit
            // string fails.
            return str.matches("[1][3456789]\\d{9}");
        }
    }

    /**
     * 删除地址确认按钮点击事件
     *
     * @param dialog Dialog
     * @param view   View
     */
    private void confirmDelete(BottomNormalDialog dialog, View view) {
        // The code is set first because dispatchRequest reads it on entry. The dialog closes at
        // once, without waiting for the result.
        requestType = 518;
        dispatchRequest(-1);
        dialog.cancel();
    }

    /**
     * 输入检测
     *
     * @return 通过检测返回 false 否则返回 true
     */
    public boolean checkInput() {
        String username = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String detailedAddress = mDetailAddressEt.getText().toString().trim();
        String fullAddress = mAddressTv.getText().toString().trim();
        // Checks run in the order name, phone, region label, detail, and stop at the first
        // failure, so only one toast appears.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(context, "姓名不能为空");
            return true;
        }
        if (!checkPhone(phone)) {
            return true;
        }
        // The region is judged by the label text, which the picker fills at district level or
        // onCreate prefills in edit mode.
        if (TextUtils.isEmpty(fullAddress)) {
            ToastUtils.showToast(context, "请选择城市");
            return true;
        }
        if (TextUtils.isEmpty(detailedAddress)) {
            ToastUtils.showToast(context, "详细地址不能为空");
            return true;
        }
        return false;
    }

    /**
     * 检测手机号
     *
     * @param phone 手机号
     * @return 通过返回true 否则 false
     */
    public boolean checkPhone(String phone) {
        // Empty and malformed numbers get different toasts, so isValidPhone's own empty check is
        // not reached from here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        } else if (!isValidPhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only calls through to the base class.
        super.onDestroy();
    }
}
