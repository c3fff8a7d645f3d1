/*
 * Shows a bottom sheet that states the store bond amount and a tip with the same amount, above the
 * same six-entry rights grid used for certification. Callers get the shared dialog from
 * getInstance, call bindInfo, then show it. The button opens StorePayActivity with pay type 2 and
 * the bond as the amount, then closes the sheet. The host activity's ON_STOP unregisters the
 * observer, cancels the dialog and clears the static slot.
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
import cn.ixlevex.tea.activity.store.StorePayActivity;
import cn.ixlevex.tea.adapter.store.StoreRightsAdapter;
import cn.ixlevex.tea.bean.MyServiceBtn;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
public class StoreBondDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * The shared dialog. It is reset to null on ON_STOP so the next getInstance builds a new one.
     */
    private static StoreBondDialog instance;
    private Context context;
    private View contentView;
    @BindView(R.id.tv_store_bond_money)
    TextView mBondMoneyTv;
    @BindView(R.id.tv_store_auth_tip)
    TextView mAuthTipTv;
    @BindView(R.id.tv_store_auth)
    TextView mAuthBtn;
    @BindView(R.id.rv_store_auth_rights)
    RecyclerView mRightsListView;

    private static final String[] titles = new String[]{"分类展示机会", "官方专属标记", "增加粉丝", "参加平台活动", "新品预售", "开通直播"};
    private static final int[] icons = new int[]{
            R.mipmap.ic_store_show, R.mipmap.ic_store_auth2, R.mipmap.ic_store_fans,
            R.mipmap.ic_store_active, R.mipmap.ic_store_sold, R.mipmap.ic_store_live
    };

    private StoreDialogInfo dialogInfo;

    /**
     * Inflates dialog_store_bond and binds the fields before initRightsList uses mRightsListView.
     * The context must be a ComponentActivity.
     */
    private StoreBondDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_bond, null, false);
        ButterKnife.bind(this, contentView);
        initRightsList();
    }

    /**
     * The first caller's context is kept. Later calls return that dialog until ON_STOP clears it.
     */
    public static StoreBondDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreBondDialog(context);
        }
        return instance;
    }

    private void initRightsList() {
        List<MyServiceBtn> btnList = new ArrayList<>();
        // titles and icons are read at the same index, so their lengths and orders must match. Six
        // items in three columns make two rows.
        for (int i = 0; i < titles.length; i++) {
            MyServiceBtn btn = new MyServiceBtn();
            btn.setName(titles[i]);
            btn.setIcon(icons[i]);
            btnList.add(btn);
        }
        mRightsListView.setHasFixedSize(true);
        mRightsListView.setNestedScrollingEnabled(false);
        mRightsListView.setLayoutManager(new GridLayoutManager(context, 3));
        int padding = DensityUtils.dp2px(context, 20.0F);
        mRightsListView.addItemDecoration(new BorderItemDecoration(0, padding, padding));
        StoreRightsAdapter adapter = new StoreRightsAdapter(context, btnList);
        mRightsListView.setAdapter(adapter);
    }

    /**
     * Triggered by ON_STOP. It removes itself from the activity lifecycle, cancels the shared
     * dialog and nulls the static field.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.tv_store_auth)
    public void auth() {
        // Reads dialogInfo.getBond(), so bindInfo must have run before the button is tapped. The
        // pay type is passed as the constant 2.
        IntentBuilder.create(context, StorePayActivity.class)
                .putExtra("type_store_pay", 2)
                .putExtra("TYPE_STORE_PAY_MONEY", dialogInfo.getBond())
                .start();
        cancel();
    }

    /**
     * Both texts format getBond() with %d, so a bond of 500 renders as "¥ 500" in the amount view
     * and at the end of the tip. info is kept for auth.
     */
    public void bindInfo(StoreDialogInfo info) {
        mBondMoneyTv.setText(String.format(Locale.getDefault(), "¥ %d", info.getBond()));
        mAuthTipTv.setText(String.format(Locale.getDefault(), "注：店铺保证金可全额退，最少缴纳 ¥ %d", info.getBond()));
        dialogInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Makes the bottom-sheet container transparent when it is found, so only the inflated
        // layout's background shows.
        View parent = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (parent != null) {
            parent.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }
        //noinspection ConstantConditions
        Window window = getWindow();
        // Stretches the window to full screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

}
