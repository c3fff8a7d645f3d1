/*
 * Shows a centered, dimmed prompt after an item is published, with text and an auth button that
 * depend on whether the user is verified. The first getInstance call builds one static instance,
 * which registers as an observer of the activity's lifecycle. That instance is cancelled and
 * discarded when the activity stops. Callers set the text with setAuthenticated and a click
 * handler with setListener. Auth button clicks reach that handler.
 */
package cn.ixlevex.tea.dialog.store;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;

/**
 * 描述：发布商品成功提示
 */
public class StorePublishSuccessDialog extends Dialog implements LifecycleObserver {

  /**
   * Shared by all callers until the ON_STOP handler clears it, so a later getInstance builds a
   * fresh dialog.
   */
  private static StorePublishSuccessDialog instance;
  private final View contentView;
  private Context context;

  @BindView(R.id.tv_success_tip) TextView mSuccessTipTv;
  @BindView(R.id.tv_publish_auth_btn) TextView mAuthBtn;

  private OnAuthClickListener listener;

  /**
   * The context must be a ComponentActivity, because it is cast to one to observe its lifecycle.
   * The layout is inflated and bound here, so setAuthenticated works before show.
   */
  private StorePublishSuccessDialog(Context context) {
    super(context);
    this.context = context;
    ((ComponentActivity) context).getLifecycle().addObserver(this);
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_publish_success, null, false);
    ButterKnife.bind(this, contentView);
  }

  public static StorePublishSuccessDialog getInstance(Context context) {
    // When an instance already exists, the context argument is ignored and the dialog tied to its
    // first activity is returned.
    if (instance == null)
      instance = new StorePublishSuccessDialog(context);
    return instance;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void activityDestroy() {
    Logger.logInfo("activity onStop");
    if (instance != null) {
      instance.cancel();
      instance = null;
    }
  }

  @OnClick(R.id.tv_publish_auth_btn)
  public void auth(View view) {
    if (listener != null)
      listener.onClick(view);
  }

  public void setListener(OnAuthClickListener listener) {
    this.listener = listener;
  }

  /**
   * 根据是否已实名认证切换提示
   *
   * @param authenticated 是否实名认证
   */
  public void setAuthenticated(boolean authenticated) {
    // true hides the auth button; false shows it beside a prompt to get verified.
    if (authenticated) {
      mSuccessTipTv.setText("您已成功实名认证，用户可查看您的所有商品");
      mAuthBtn.setVisibility(View.GONE);
    } else {
      mSuccessTipTv.setText("您还没有实名认证，用户不能查看您所有的商品哦");
      mAuthBtn.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must come before setContentView, because window features cannot be requested once content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(contentView);

    Window window = getWindow();
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // An empty drawable replaces the default dialog background, so only the inflated layout is
    // drawn. The 0.5 dim darkens the activity behind it.
    window.setBackgroundDrawable(new BitmapDrawable());
    lp.dimAmount = 0.5F;
    lp.gravity = Gravity.CENTER;
    lp.width = DensityUtils.dp2px(context, 335.0F);
    lp.height = DensityUtils.dp2px(context, 323.0F);
    window.setAttributes(lp);
  }

  public interface OnAuthClickListener {
    void onClick(View view);
  }
}
