/*
 * Shows a full-screen dialog with a WebView of rule content. Back and outside taps are turned off,
 * so it closes through its close button or on the host's ON_STOP. getInstance makes the single
 * instance, whose constructor loads a fixed rules address. loadRuleHtml can replace that page with
 * caller HTML wrapped in the article.html asset. On the host activity's ON_STOP, the dialog
 * unregisters itself, destroys the WebView and clears the shared instance.
 */
package cn.ixlevex.tea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.Logger;

import com.tencent.smtt.sdk.WebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WalletRuleDialog extends Dialog implements LifecycleObserver {
    private static WalletRuleDialog instance;
    private final View rootView;
    private Context context;
    @BindView(R.id.wv_wallet_rule)
    WebView mRuleWebView;
    @BindView(R.id.iv_wallet_rule_close)
    ImageView mCloseBtn;

    private WalletRuleDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) this.context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_rule, null, false);
        ButterKnife.bind(this, rootView);
        // The rule page's address is passed through ApiClient.local before loading.
        mRuleWebView.loadUrl(app.network.ApiClient.local("http://rules.example/app/换货规则.html"));
    }

    public static WalletRuleDialog getInstance(Context context) {
        if (instance == null) {
            instance = new WalletRuleDialog(context);
            // Applied only when the instance is first created. Back and outside taps never dismiss
            // it.
            instance.setCancelable(false);
            instance.setCanceledOnTouchOutside(false);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        ((ComponentActivity) this.context).getLifecycle().removeObserver(this);
        // Only the current shared instance is torn down. Any other dialog that reaches here only
        // unregisters.
        if (instance == this) {
            if (mRuleWebView != null) {
                mRuleWebView.stopLoading();
                // A destroyed WebView cannot load again, so the instance is dropped with it and
                // the next getInstance builds a new dialog.
                mRuleWebView.destroy();
            }
            instance.cancel();
            instance = null;
        }
    }

    public void loadRuleHtml(String html) {
        try {
            // article.html from assets is the template: its body is replaced by the given html and
            // the whole document is loaded. If the asset can't be read, the stack trace is printed
            // and the WebView keeps its current page.
            Document document = Jsoup.parse(context.getAssets().open("article.html"),"UTF-8","");
            document.body().html(html);
            String ruleRichHtml = document.html();
            // With a null base URL, relative links in the markup have no base to resolve against.
            mRuleWebView.loadDataWithBaseURL(null,ruleRichHtml,"text/html","UTF-8",null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_wallet_rule_close)
    public void closeDialog() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        windowLayoutParams.dimAmount = 0.5f;
        // MATCH_PARENT in both directions makes the dialog fill the screen, with the background
        // behind it half dimmed.
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowLayoutParams);
    }

}
