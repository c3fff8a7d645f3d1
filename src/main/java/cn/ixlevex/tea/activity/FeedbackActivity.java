/*
 * Posts the user's trimmed feedback text to the suggest endpoint with both tokens and the entry's
 * type, then toasts the result and closes the screen only on success. The request is added to the
 * compositeDisposable inherited from BaseActivity.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈：提交到 api/v1/suggest，type 为入口传来的 feedback_type（我的页面 1，设置页面 2），成功后关闭。
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mContentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("意见反馈");
        mContentEt = findViewById(R.id.et_feedback_content);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = mContentEt.getText().toString().trim();
        // Trimming first means whitespace-only input counts as empty and never reaches the server.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入反馈内容");
            return;
        }
        // If the caller sent no feedback_type the request goes out with type 1.
        int type = getIntent().getIntExtra("feedback_type", 1);
        // The call runs on the io scheduler and its result is observed on the main thread, so the
        // toasts and finish below run on the UI thread.
        compositeDisposable.add(ApiClient.getInstance().getApiService()
                .suggest(TokenUtils.getToken(), UserUtil.getCurrentToken(), type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only code 1 counts as success; any other code shows the server's msg and
                    // keeps the screen open, so the typed text stays for another try.
                    if (result.getCode() == 1) {
                        ToastUtils.show(context, "感谢您的反馈");
                        finish();
                    } else {
                        ToastUtils.show(context, result.getMsg());
                    }
                }, e -> ToastUtils.showError(context, e)));
    }
}
