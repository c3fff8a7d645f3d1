/*
 * Collects invoice header details, checks them, remembers them in shared preferences and submits
 * them for an order. onCreate reads the order and address ids from the intent, fills the form from
 * saved values and wires the two radio groups, whose handlers keep invoiceType and headerType in
 * step with the UI. doCommit validates the input, serializes an invoice bean into invoiceJson and
 * sets the activity result. It then calls requestToken, whose success triggers submitInvoice,
 * which posts invoiceJson and closes the screen on a response. invoiceJson must be set before
 * requestToken runs, because submitInvoice reads it only once the token arrives.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.InvoiceHeader;
import cn.ixlevex.tea.bean.OrderRequestBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvoiceHeaderActivity extends BaseActivity {
    /**
     * Both ids default to -1 when the starting intent lacks the extra, and are passed unchanged to
     * requestInvoice.
     */
    private int orderId;
    private int addressId;
    @BindView(R.id.rg_invoice_type)
    RadioGroup mInvoiceTypeRg;
    @BindView(R.id.rg_header_type)
    RadioGroup mHeaderTypeRg;
    @BindView(R.id.et_header_name)
    EditText mHeaderNameEt;
    @BindView(R.id.et_company_code)
    EditText mCompanyCodeEt;
    @BindView(R.id.et_invoice_username)
    EditText mUsernameEt;
    @BindView(R.id.et_invoice_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_invoice_email)
    EditText mEmailEt;
    @BindView(R.id.ll_company_code)
    LinearLayout mCompanyCodeLayout;

    /**
     * Written by doCommit and read later by submitInvoice, after the token request completes.
     */
    private String invoiceJson;
    /**
     * The two names are cached separately so that switching header type can restore each saved
     * name into the one shared name field.
     */
    private String headerCompanyName;
    private String headerPersonalName;

    private int invoiceType = 1; // 1->纸质  2->电子
    private int headerType = 1; // 1->单位  2->个人

    /**
     * Fetches a token through CorsRepository and passes it to submitInvoice. A null bean ends the
     * flow without any message, and errors are logged and shown as a toast while the form stays
     * open. The subscription joins compositeDisposable along with the one made in submitInvoice.
     */
    private void requestToken() {
        CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(final CorsBean bean) {
                if (bean != null) {
                    String token = bean.getToken();
                    submitInvoice(token);
                }
            }

            @Override
            public void onSubscribe(final Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onError(final Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }
        }).emitEmptyToken();

    }

    /**
     * The name field starts with the company name because headerType starts at 1 (company).
     */
    private void loadSavedInvoiceInfo() {
        headerCompanyName = SpUtils.getString(context, "invoice_company_name");
        String code = SpUtils.getString(context, "invoice_company_code");
        headerPersonalName = SpUtils.getString(context, "invoice_personal_name");
        String username = SpUtils.getString(context, "invoice_username");
        String phone = SpUtils.getString(context, "invoice_phone");
        String email = SpUtils.getString(context, "invoice_email");
        mHeaderNameEt.setText(headerCompanyName);
        mCompanyCodeEt.setText(code);
        mUsernameEt.setText(username);
        mPhoneEt.setText(phone);
        mEmailEt.setText(email);
    }

    private boolean isValidEmail(final String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        String emailPattern = "[a-zA-Z0-9+._%\\-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

        return email.matches(emailPattern);
    }

    private boolean isValidPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The number must be exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine
        // more; 13800000000 passes, 12800000000 fails.
        String regex = "[1][3456789]\\d{9}";
        return phone.matches(regex);
    }

    /**
     * An unknown id leaves the state untouched. Switching type replaces the name field's text with
     * the cached name for the new type, so unsaved edits are dropped.
     */
    private void onHeaderTypeChanged(final RadioGroup group, final int checkId) {
        switch (checkId) {
        case R.id.rb_header_type_company:
            headerType = 1;
            mCompanyCodeLayout.setVisibility(View.VISIBLE);
            mHeaderNameEt.setHint("请输入公司全称");
            mHeaderNameEt.setText(headerCompanyName);
            break;
        case R.id.rb_header_type_personal:
            headerType = 2;
            // The company code field is only hidden; its text stays and doCommit still reads it.
            mCompanyCodeLayout.setVisibility(View.GONE);
            mHeaderNameEt.setHint("请输入发票抬头");
            mHeaderNameEt.setText(headerPersonalName);
            break;
        default:
            break;
        }
    }

    private void onInvoiceTypeChanged(final RadioGroup group, final int checkId) {
        switch (checkId) {
        case R.id.rb_invoice_type_electronic:
            invoiceType = 2;
            break;
        case R.id.rb_invoice_type_paper:
            invoiceType = 1;
            break;
        default:
            break;
        }
    }

    /**
     * tokenId comes from requestToken and the user token from UserUtil. The request runs on the IO
     * scheduler and results are observed on the main thread, so the toast and finish() run on the
     * UI thread.
     */
    private void submitInvoice(final String tokenId) {
        TeaApiService service = ApiClient.getInstance().getApiService();
        String token = UserUtil.getCurrentToken();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), invoiceJson);
        Observable<String> observable = service.requestInvoice(tokenId, token, addressId, orderId, requestBody);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(final String s) {
                // Any non-null response counts as success; its content is not inspected.
                if (s != null) {
                    ToastUtils.show(context, "申请成功");
                    finish();
                }
            }

            @Override
            public void onError(final Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void bindHeaderTypeListener() {
        mHeaderTypeRg.setOnCheckedChangeListener((group, checkId) -> onHeaderTypeChanged(group, checkId));
    }

    private void bindInvoiceTypeListener() {
        mInvoiceTypeRg.setOnCheckedChangeListener((group, checkId) -> onInvoiceTypeChanged(group, checkId));
    }

    /**
     * Checks run in order: a non-empty name, then a code for company headers. The name is saved
     * under the key for the current header type, and the code is saved whenever it is non-empty,
     * whatever the type. Example: a personal header with 123 left in the hidden code field
     * produces JSON saying INDIVIDUALS with no duty paragraph, yet InvoiceHeader still carries
     * 123.
     */
    @OnClick(R.id.tv_btn_commit)
    public void doCommit() {
        String headerName = mHeaderNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(headerName)) {
            ToastUtils.show(context, "请输入发票抬头");
            return;
        }
        String companyCode = mCompanyCodeEt.getText().toString().trim();
        if (headerType == 1 && TextUtils.isEmpty(companyCode)) {
            ToastUtils.show(context, "输入纳税人识别号");
            return;
        }
        if(headerType == 1) {
            SpUtils.putValue(context, "invoice_company_name", headerName);
        } else {
            SpUtils.putValue(context, "invoice_personal_name", headerName);
        }
        if (!TextUtils.isEmpty(companyCode)) {
            SpUtils.putValue(context, "invoice_company_code", companyCode);
        }
        OrderRequestBean.InvoiceInformationBean invoiceInformationBean = new OrderRequestBean.InvoiceInformationBean();
        invoiceInformationBean.setRise(headerName);
        boolean isCompany = headerType == 1;
        invoiceInformationBean.setInvoiceAscription(isCompany ? "COMPANIES" : "INDIVIDUALS");
        if (isCompany) {
            invoiceInformationBean.setDutyParagraph(companyCode);
        }
        invoiceJson = GsonUtils.getGson().toJson(invoiceInformationBean);
        // Result code 884 is set before the network call, so it is already in place when onNext
        // calls finish(); if the submit fails, the screen stays open with this result set.
        setResult(884, new Intent().putExtra("invoice_data", new InvoiceHeader(headerType, headerName, companyCode)));
        requestToken();
    }

    /**
     * Each check shows a toast for the first rule that fails and returns false. The empty case is
     * tested here so that it gets its own message before the pattern check.
     */
    public boolean checkEmail(final String email) {
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(context, "请输入邮箱");
            return false;
        }
        if (!isValidEmail(email)) {
            ToastUtils.show(context, "请输入正确的邮箱");
            return false;
        }
        return true;
    }

    public boolean checkPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!isValidPhone(phone)) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_header;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("order_id", -1);
        addressId = intent.getIntExtra("address_id", -1);
        // Listeners are attached after the form is filled, so the starting state comes from the
        // field defaults (paper, company) and not from a check-change callback.
        loadSavedInvoiceInfo();
        bindInvoiceTypeListener();
        bindHeaderTypeListener();
    }
}
