/*
 * Shows a bottom sheet listing store rights as a two-column grid, with an auth button and a
 * publish button that both report to one AuthActionListener. A single dialog lives in a static
 * field. getInstance creates it on first use, and the constructor inflates the layout, binds the
 * views and fills the grid. onCreate attaches the content and widens the window. On the hosting
 * activity's ON_STOP, the dialog stops observing that lifecycle, and the cached instance is
 * cancelled and cleared so the next getInstance builds a new one.
 */
package cn.ixlevex.tea.dialog.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreGoodsRightsAdapter;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

public class StoreGoodsAuthDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * Shared by all callers; once it is set, getInstance returns it whatever context is passed.
     */
    private static StoreGoodsAuthDialog instance;

    private Context context;

    @BindView(R.id.rv_store_auth_rights)
    RecyclerView mRightsListView;
    @BindView(R.id.tv_store_auth)
    TextView mAuthBtn;
    @BindView(R.id.tv_store_publish)
    TextView mPublishBtn;

    private final View contentView;
    private StoreDialogInfo storeInfo;
    /**
     * Six fixed labels; at two per row, the grid shows three rows.
     */
    private static final String[] rightsLabels = {"“分类”频道产品展示", "“分类”频道产品展示", "提现金额至15万", "可参与平台活动","开放直播功能", "店铺认证标记"};
    private AuthActionListener listener;

    /**
     * The context must be a ComponentActivity or the cast throws ClassCastException; the dialog
     * observes that activity's lifecycle for ON_STOP.
     */
    private StoreGoodsAuthDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_goods_auth, null, false);
        // Binding must precede initRights, which reads mRightsListView, and it also wires the auth
        // and publish clicks.
        ButterKnife.bind(this, contentView);
        initRights();
    }

    public static StoreGoodsAuthDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreGoodsAuthDialog(context);
        }
        return instance;
    }

    private void initRights() {
        // Arrays.asList gives a fixed-size list over rightsLabels, and the grid is never refreshed
        // later, so its items stay the same for the dialog's life.
        List<String> rights = Arrays.asList(rightsLabels);
        mRightsListView.setHasFixedSize(true);
        // The grid takes no part in nested scrolling with the sheet that holds it.
        mRightsListView.setNestedScrollingEnabled(false);
        mRightsListView.setLayoutManager(new GridLayoutManager(context, 2));
        StoreGoodsRightsAdapter adapter = new StoreGoodsRightsAdapter(context, rights);
        mRightsListView.setAdapter(adapter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.tv_store_auth)
    public void auth(View view) {
        // Both buttons forward the clicked view to the same onAction, so a listener tells auth
        // from publish by that view, for example by its id.
        if (null != listener) {
            listener.onAction(view);
        }
    }

    public void setListener(AuthActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Clears the Material sheet container's background so the layout's own background
            // shows; the window is then widened to MATCH_PARENT.
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    @OnClick(R.id.tv_store_publish)
    public void publish(View view) {
        if (null != listener) {
            listener.onAction(view);
        }
    }

    /**
     * Gets the tapped button's view, either auth or publish.
     */
    public interface AuthActionListener {
        void onAction(View view);
    }
}
