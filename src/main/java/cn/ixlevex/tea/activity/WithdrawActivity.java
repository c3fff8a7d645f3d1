/*
 * Lets an agent withdraw commission: it shows the commission balance, keeps the typed amount
 * between zero and that balance while updating a remaining-balance hint, and submits the
 * withdrawal through the WE_CHAT, ALI_PAY or UNION_PAY channel. Each network action first obtains
 * a fresh token through fetchTokenThen, whose callback dispatches by action code to
 * loadCommission, loadCards or submitWithdraw. Results arrive on the main thread, and every
 * subscription is added to compositeDisposable. The cards list is shared with the card dialog's
 * adapter, so loadCards refills it in place. From the click until the submit result, a token
 * failure or a parse error, the withdraw button is unclickable and shows a spinner.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CardPayAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CardInfoBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.WithdrawInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.github.ybq.android.spinkit.style.Circle;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_amount)
    TextView mCurrentCommissionTv;
    @BindView(R.id.rg_withdraw_way_group)
    RadioGroup mWithdrawWayGroup;
    @BindView(R.id.et_withdraw_count)
    EditText mCountEt;
    @BindView(R.id.tv_withdraw_remaining)
    TextView mRemainingTv;
    @BindView(R.id.tv_withdraw_get_btn)
    TextView mWithdrawBtn;

    private TeaApiService apiService;
    private String userId;
    /**
     * Last balance from loadCommission, and zero until it arrives; before then the amount watcher
     * clamps any positive entry down to 0.0.
     */
    private float commissionBalance;
    /**
     * Holds only savings-deposit cards; this same list instance is handed to CardPayAdapter, so it
     * is cleared and refilled rather than replaced.
     */
    private List<CardInfoBean> cards;
    private BottomNormalDialog cardDialog;
    private CardPayAdapter cardAdapter;

    /**
     * Created anew on each withdraw click; resetWithdrawButton and the submit observer stop it, so
     * they rely on withdraw() having set it first.
     */
    private Circle loadingDrawable;

    /**
     * Channel sent with the submit request; it starts as WE_CHAT, matching the default branch of
     * onWithdrawWayChanged.
     */
    private String withdrawType = "WE_CHAT";
    /**
     * Sent as the card id with the submit request; onWithdrawWayChanged clears it whenever a
     * non-card channel is chosen.
     */
    private Integer selectedCardId = null;
    /**
     * Set when the card option is tapped before any cards are loaded, so that loadCards opens the
     * dialog once the list arrives.
     */
    private boolean pendingCardSelect;
    /**
     * Bank name and card number are only copied into the WithdrawInfo for the result screen, not
     * sent with the request.
     */
    private String selectedBankName;
    private String selectedCardNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initCardDialog so the adapter receives the list that loadCards later
        // refills.
        cards = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        initCardDialog();
        setupAmountWatcher();
        setupWayGroup();
        // Balance and cards are requested separately, each with its own token.
        fetchTokenThen(1026);
        fetchTokenThen(771);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads balance and cards when the screen comes back, for example after the result
        // screen; on first start this runs right after onCreate's own two requests.
        fetchTokenThen(1026);
        fetchTokenThen(771);
    }

    // 1026: commission balance, 771: bank cards, 1028: submit withdrawal
    private void fetchTokenThen(final int action) {
        // Every call asks for a new token. A null bean only releases a pending withdrawal, and an
        // action other than the three codes does nothing.
        CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    String corsToken = bean.getToken();
                    if (action == 1026) {
                        loadCommission(corsToken);
                    }
                    if (action == 771) {
                        loadCards(corsToken);
                    }
                    if (action == 1028) {
                        submitWithdraw(corsToken);
                    }
                } else if (action == 1028) {
                    // Without this the button would stay unclickable with a spinning drawable
                    // after a withdraw click.
                    resetWithdrawButton();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Only a submit has a spinner to clear; load failures are just logged.
                if (action == 1028) {
                    resetWithdrawButton();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the token request to compositeDisposable lets it be disposed together
                // with the data requests.
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    /**
     * Fetches the agent profile, shows its commission balance, and resets the remaining-balance
     * hint to the full balance as if nothing were withdrawn.
     */
    private void loadCommission(String corsToken) {
        Observable<AgentProfile> observable = apiService.getAgentProfile(corsToken, userId);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(AgentProfile agentProfile) {
                if (agentProfile != null) {
                    commissionBalance = agentProfile.getCommissionBalance();
                    // A whole amount such as 120.0 shows as ¥120, while 120.5 shows as ¥120.50.
                    if (commissionBalance % 1 == 0) {
                        mCurrentCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", commissionBalance));
                    } else {
                        mCurrentCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", commissionBalance));
                    }
                    String tips = String.format(Locale.getDefault(), "提现后余额仅剩¥%.2f", commissionBalance);
                    mRemainingTv.setText(tips);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Unlike loadCards, a failure here is also shown to the user.
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadCards(String corsToken) {
        Observable<List<CardInfoBean>> observable = apiService.getBankCards(corsToken, userId);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<CardInfoBean> cardInfoBeans) {
                if (cardInfoBeans != null) {
                    List<CardInfoBean> savingsCards = Stream.of(cardInfoBeans)
                            .filter(bean -> bean.getCardType().equals("SAVINGS_DEPOSIT_CARD"))
                            .toList();
                    // Cleared and refilled in place because cardAdapter holds this same list.
                    cards.clear();
                    cards.addAll(savingsCards);
                    cardAdapter.notifyDataSetChanged();
                    // The flag is cleared before showing, so a later reload such as onResume does
                    // not reopen the dialog.
                    if (pendingCardSelect) {
                        pendingCardSelect = false;
                        cardDialog.show();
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Builds the bottom dialog once: a list of cards with color_F2F2F2 separators, whose row
     * clicks go to onCardSelected.
     */
    private void initCardDialog() {
        cardDialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_select_cards, null, false);
        RecyclerView rvCardList = contentView.findViewById(R.id.rv_cards_list);
        rvCardList.setLayoutManager(new LinearLayoutManager(context));
        rvCardList.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.color_F2F2F2), -1, 1));
        cardAdapter = new CardPayAdapter(context, cards);
        rvCardList.setAdapter(cardAdapter);
        cardAdapter.setListener((view, position) -> onCardSelected(view, position));
        cardDialog.setDialogContent(contentView);
    }

    /**
     * Stores the chosen card's id, bank name and number, then closes the dialog; position indexes
     * cards, the list the adapter shows.
     */
    private void onCardSelected(View v, int position) {
        selectedCardId = cards.get(position).getId();
        selectedBankName = cards.get(position).getName();
        selectedCardNumber = cards.get(position).getCardNumber();
        cardDialog.cancel();
    }

    /**
     * Any checked id other than the Alipay or card button falls back to WE_CHAT. Choosing the card
     * button keeps selectedCardId, which is set separately through selectCards and the dialog.
     */
    private void onWithdrawWayChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_withdraw_alipay:
                withdrawType = "ALI_PAY";
                selectedCardId = null;
                break;

            case R.id.rb_withdraw_card:
                withdrawType = "UNION_PAY";
                break;

            default:
                withdrawType = "WE_CHAT";
                selectedCardId = null;
                break;
        }
    }

    /**
     * Clamps the typed amount into the range 0 to commissionBalance, updates the remaining-balance
     * hint, and trims digits after the second decimal place.
     */
    private void setupAmountWatcher() {
        mCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String countStr = editable.toString().trim();
                // An empty or unparsable entry leaves the field and the hint as they were.
                if (TextUtils.isEmpty(countStr)) {
                    return;
                }
                float count;
                try {
                    count = Float.valueOf(countStr);
                } catch (NumberFormatException e) {
                    return;
                }
                // Example: with a balance of 50 and input 80, the field becomes 50.0 and the
                // cursor moves to the end; setText runs this watcher again with the new text.
                if (count > commissionBalance) {
                    mCountEt.setText(String.valueOf(commissionBalance));
                    String current = mCountEt.getText().toString().trim();
                    mCountEt.setSelection(current.length());
                }
                // Negative input is reset to 0 in the same way.
                if (count < 0) {
                    mCountEt.setText(String.valueOf(0));
                    String current = mCountEt.getText().toString().trim();
                    mCountEt.setSelection(current.length());
                }
                // The text is read again after any clamping so the hint uses the value now in the
                // field: a balance of 50 and input 12.5 give ¥37.50.
                count = Float.valueOf(mCountEt.getText().toString().trim());
                float remaining = commissionBalance - count;
                String tips = String.format(Locale.getDefault(), "提现后余额仅剩¥%.2f", remaining);
                mRemainingTv.setText(tips);

                // keep at most two decimal places
                int posDot = countStr.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                // countStr is the text before clamping. Example: in 1.234 the dot is at index 1
                // with three digits after it, so the character at index 4 is deleted, giving 1.23;
                // the deletion triggers this watcher again.
                if (countStr.length() - 1 - posDot > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void setupWayGroup() {
        mWithdrawWayGroup.setOnCheckedChangeListener((group, checkedId) -> onWithdrawWayChanged(group, checkedId));
    }

    /**
     * Runs only after a token arrives for action 1028, and reads the amount again from the field
     * at that moment.
     */
    private void submitWithdraw(String corsToken) {
        final float amount;
        try {
            amount = Float.valueOf(mCountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An unparsable amount ends the attempt here and makes the button clickable again.
            ToastUtils.showToast(context, "提现金额需大于0");
            resetWithdrawButton();
            return;
        }
        // selectedCardId is non-null only after a card was picked from the dialog and the channel
        // has not been switched away since.
        Observable<Float> observable = apiService.withdrawAgentCash(corsToken, userId, amount, withdrawType, selectedCardId);
        Observer<Float> observer = new Observer<Float>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Float aFloat) {
                // A positive returned value counts as success: the balance is reloaded and the
                // result screen opens with the card details, the amount and the local submission
                // time. Zero or less shows a failure toast.
                if (aFloat > 0) {
                    fetchTokenThen(1026);
                    WithdrawInfo info = new WithdrawInfo();
                    info.setBankName(selectedBankName);
                    info.setCardNum(selectedCardNumber);
                    info.setMoney(amount);
                    info.setTime(System.currentTimeMillis());
                    info.setType(withdrawType);
                    IntentBuilder.create(context, WithdrawInfoActivity.class)
                            .putExtra("withdraw_result", info)
                            .start();
                } else {
                    ToastUtils.showToast(context, "提现失败");
                }
                // The button is restored after both success and failure.
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Undoes what withdraw() set up: the button becomes clickable again and the spinner is stopped
     * and removed.
     */
    private void resetWithdrawButton() {
        mWithdrawBtn.setClickable(true);
        loadingDrawable.stop();
        mWithdrawBtn.setCompoundDrawables(null, null, null, null);
    }

    @OnClick(R.id.tv_withdraw_get_btn)
    public void withdraw() {
        String amountStr = mCountEt.getText().toString().trim();
        float amount;
        try {
            amount = Float.valueOf(TextUtils.isEmpty(amountStr) ? "0" : amountStr);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            ToastUtils.showToast(context, "提现金额需大于0");
            return;
        }
        mWithdrawBtn.setClickable(false);
        loadingDrawable = new Circle();
        // The spinner's bounds run from 10dp to 25dp horizontally and 0 to 25dp vertically, and it
        // is shown as the button's left compound drawable.
        int left = DensityUtils.dp2px(context, 10);
        int right = DensityUtils.dp2px(context, 25);
        loadingDrawable.setBounds(left, 0, right, right);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();
        mWithdrawBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        fetchTokenThen(1028);
    }

    @OnClick({R.id.rb_withdraw_card})
    public void selectCards() {
        if (cards.isEmpty()) {
            pendingCardSelect = true;
            fetchTokenThen(771);
            return;
        }
        cardDialog.show();
    }
}
