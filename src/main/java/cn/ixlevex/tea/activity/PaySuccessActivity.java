/*
 * Shows the payment-success screen with a GuessFragment under the title bar and, when the
 * launching intent marks the goods as agent goods, runs a two-step agent application. fetchToken
 * obtains a token through CorsRepository. On success it passes that token to loadAgentProfile,
 * whose response updates the current user and decides which dialog appears. Both steps add their
 * subscriptions to compositeDisposable, and the back button finishes the activity.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dialog.AgentTipDialog;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.fragment.GuessFragment;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.network.ApiClient;
import app.network.CorsRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.fl_guess) FrameLayout mGuessLayout;

    /**
     * Read once in onCreate from the is_agent_goods extra; false, including when the extra is
     * missing, skips the whole agent flow.
     */
    private boolean agentGoods;

    /**
     * 获取Cors Token
     */
    private void fetchToken() {
        CorsRepository.create("https://accounts.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null bean ends the flow silently, with no agent request and no dialog; an
                // error at this step is only logged, unlike a failure of the agent request itself.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    loadAgentProfile(token);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).emitEmptyToken();
    }

    /**
     * 申请代理商，获取代理商信息
     */
    private void loadAgentProfile(String token) {
        // applyAgent receives two tokens: the one just fetched and the logged-in user's own token.
        String currentToken = UserUtil.getCurrentToken();
        Observable<AgentProfile> observable = ApiClient.getInstance().getApiService().applyAgent(token, currentToken);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(AgentProfile result) {
                if (result != null) {
                    UserInfo userInfo = UserUtil.getCurrentUser();
                    if (userInfo != null) {
                        // 更新ID和邀请码
                        userInfo.setAgentId(result.getId());
                        userInfo.setInvitationCode(result.getInvitationCode());
                        // The ID and invitation code are saved even when the ID is not positive,
                        // so a pending application still replaces what the stored user had.
                        UserUtil.updateUser(userInfo);
                        // For example, an ID of 12 shows the agent tip dialog, while 0 or a
                        // negative ID falls to the processing dialog; a null result or a missing
                        // user shows nothing.
                        if (result.getId() > 0) { // 成功申请
                            AgentTipDialog.getInstance(context).show();
                        } else { // 申请提交成功
                            showProcessingDialog();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // A failed agent request shows the same processing notice as a pending application
                // instead of an error.
                showProcessingDialog();
            }

            @Override
            public void onComplete() {
            }
        };
        // The request runs on the IO scheduler and its callbacks return on the main thread, where
        // the dialogs in onNext and onError must be shown.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void addGuessFragment() {
        LazyLoadFragment fragment = new GuessFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_guess, fragment).commit();
    }

    private void initTitleBar() {
        mTitleBar.setOnBackBtnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agentGoods = getIntent().getBooleanExtra("is_agent_goods", false);

        initTitleBar();
        // On recreation the fragment manager restores the earlier GuessFragment, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            addGuessFragment();
        }

        if (agentGoods) {
            fetchToken();
        }
    }

    /**
     * Builds a notice with only a right button, which just cancels the dialog; the left button is
     * hidden.
     */
    public void showProcessingDialog() {
        ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.setTitleText("系统处理中，请耐心等待");
        confirmDialog.setContentText("如果长时间没有处理请联系客服");
        confirmDialog.setLeftBtnVisible(false);
        confirmDialog.setRightBtn("确定", v -> confirmDialog.cancel());
        confirmDialog.show();
    }
}
