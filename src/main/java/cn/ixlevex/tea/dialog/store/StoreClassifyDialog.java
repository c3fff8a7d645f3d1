/*
 * Shows a bottom sheet listing classify entries and reports the tapped entry's category name and
 * position to a ClassifyResultListener. One dialog is kept in a static field. getInstance builds
 * it on first use, and the constructor inflates the layout, binds the views and wires the adapter;
 * onCreate attaches that content when the dialog is first shown. Callers feed rows through
 * setClassifyData, which refills the same list object the adapter was built with. When the hosting
 * activity stops, the cached dialog is cancelled and dropped, so the next getInstance creates a
 * new one.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreClassifyAdapter;
import cn.ixlevex.tea.bean.store.StoreClassifyData;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreClassifyDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * Shared by all callers; once it is set, getInstance ignores its argument, so later calls
     * reuse the dialog built with the first context.
     */
    private static StoreClassifyDialog instance;

    private Context context;

    @BindView(R.id.tv_dialog_cancel)
    TextView mCancelBtn;
    @BindView(R.id.rv_classify_list)
    RecyclerView mClassifyListView;

    private final View contentView;
    private List<StoreClassifyData> classifyList;
    private StoreClassifyAdapter adapter;
    private ClassifyResultListener resultListener;

    /**
     * The context must be a ComponentActivity or the cast throws ClassCastException; the dialog
     * registers on that activity's lifecycle to receive the ON_STOP callback.
     */
    private StoreClassifyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        classifyList = new ArrayList<>();
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        // Inflated with no parent because the view is attached to the dialog only later, in
        // onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_classify, null, false);
        // Binding must come before initViews, which uses mClassifyListView, and it also hooks the
        // cancel view to cancelClick.
        ButterKnife.bind(this, contentView);
        initViews();
    }

    public static StoreClassifyDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreClassifyDialog(context);
        }
        return instance;
    }

    private void initViews() {
        mClassifyListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreClassifyAdapter(context, classifyList);
        mClassifyListView.setAdapter(adapter);
        // 对RecyclerView设置Item点击事件的监听
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * position indexes classifyList as it stands at tap time; with no listener set, the tap is
     * ignored.
     */
    private void onItemClick(View v, int position) {
        if (resultListener != null) {
            resultListener.onResult(classifyList.get(position).getCategoryName(), position);
        }
    }

    /**
     * Acts on the static instance rather than on this: it cancels it and clears the field, so the
     * next getInstance constructs a fresh dialog for the current activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.tv_dialog_cancel)
    public void cancelClick() {
        cancel();
    }

    public void setResultListener(ClassifyResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Clears and refills classifyList in place instead of replacing it, keeping the list object
     * handed to the adapter; a null argument makes addAll throw NullPointerException.
     */
    public void setClassifyData(List<StoreClassifyData> classify) {
        classifyList.clear();
        classifyList.addAll(classify);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        // design_bottom_sheet is the Material sheet container; making it transparent lets the
        // layout's own background show through.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // MATCH_PARENT makes the sheet span the full window width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
        // The refresh after super.show draws rows supplied while the dialog was hidden.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gets the category name of the tapped row and that row's index in the current list.
     */
    public interface ClassifyResultListener {
        void onResult(String name, int index);
    }
}
