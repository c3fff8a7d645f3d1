/*
 * Bottom-anchored share sheet with a grid of share buttons and one of two tip rows, kept as one
 * shared dialog per activity and cleared on that activity's ON_STOP. setColumnCount must come
 * before updateShareBtns and setShareListener, because it creates the adapter both of them use.
 * Otherwise updateShareBtns hits a null adapter and setShareListener throws. The adapter is handed
 * the shareBtns list object itself, so updates refill that list in place and then notify.
 * showPrice and showTip switch which tip row is visible.
 */
package cn.ixlevex.tea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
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

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ShareBtnAdapter;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.utils.Logger;

import app.callback.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BottomDialog extends Dialog implements LifecycleObserver {

    private static BottomDialog instance;
    private ShareBtnAdapter adapter;
    private Context context;
    /**
     * The adapter holds this same list object, so the list must be changed in place and never
     * reassigned.
     */
    private List<ShareBtn> shareBtns;
    private final View contentView;

    /**
     * Shared instance per context. It is replaced when another context asks, and its owner's ON_STOP clears it.
     */
    public static BottomDialog getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new BottomDialog(context);
        }
        return instance;
    }

    private BottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null, false);
        shareBtns = new ArrayList<>();
    }

    public BottomDialog updateShareBtns(List<ShareBtn> shareBtns) {
        // The caller's items are copied into the existing list, so later changes to the argument
        // do not reach the grid. An empty argument empties the grid; a null one throws in addAll.
        this.shareBtns.clear();
        this.shareBtns.addAll(shareBtns);
        // Throws NullPointerException if setColumnCount has not yet created the adapter.
        adapter.notifyDataSetChanged();
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        cancel();
        if (instance == this) {
            instance = null;
        }
    }

    public BottomDialog setColumnCount(int columnCount) {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_share_btns);
        // Each call replaces both the layout manager and the adapter, so a listener set on the old
        // adapter is lost and setShareListener must be called again.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        adapter = new ShareBtnAdapter(context, shareBtns, 1);
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Shows the price row and hides the text-tip row. %.0f rounds to whole units; for example,
     * 9.6f is shown as ¥10.
     */
    public void showPrice(float price) {
        contentView.findViewById(R.id.ll_share_tip2).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_share_tip).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_agent_tv)).setText(String.format(Locale.getDefault(), "\u00a5%.0f", price));
    }

    public void setContentBackground(Drawable resources) {
        View dialogContent = contentView.findViewById(R.id.cl_dialog_content);
        dialogContent.setBackground(resources);
    }

    /**
     * The reverse of showPrice: shows the text-tip row and hides the price row.
     */
    public void showTip(String tip) {
        contentView.findViewById(R.id.ll_share_tip2).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_share_tip).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.tv_tip)).setText(tip);
    }

    public void setShareListener(ItemSelectListener listener) {
        // The adapter exists only after setColumnCount, so calling this earlier throws.
        if (adapter == null) {
            throw new RuntimeException("init btns first");
        }
        adapter.setItemSelectListener(listener);
    }

    public void setLinkTipVisible(boolean visible) {
        View tipView = contentView.findViewById(R.id.ll_share_link_tip);
        // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the tip rows.
        tipView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Replaces any earlier cancel listener. On cancel, including the one in activityDestroy,
        // the link tip is hidden again; a plain dismiss leaves it as it is.
        setOnCancelListener(dialog -> tipView.setVisibility(View.INVISIBLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        layoutParams.dimAmount = .5f;
        window.setAttributes(layoutParams);
        // Anchors the window to the bottom edge at full width and content height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
