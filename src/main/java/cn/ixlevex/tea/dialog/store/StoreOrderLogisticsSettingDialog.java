/*
 * Shows a bottom sheet where the user picks a logistics entry from a list and enters a number
 * before sending. The logistics row toggles between a name TextView and a list layout. Tapping the
 * name opens the list, picking an entry closes it and shows the chosen name, and each show resets
 * the row to a placeholder with no pick. A LogisticsListener hears every pick through
 * onNameSelected and the final choice through onSend when send is tapped. One instance is kept in
 * a static field, created by getInstance and cancelled and dropped on the host activity's ON_STOP.
 */
package cn.ixlevex.tea.dialog.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import cn.ixlevex.tea.adapter.store.StoreLogisticsAdapter;
import cn.ixlevex.tea.bean.store.StoreLogistics;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderLogisticsSettingDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * Shared by all callers; once it is set, getInstance returns it whatever context is passed.
     */
    private static StoreOrderLogisticsSettingDialog instance;

    private Context context;

    @BindView(R.id.tv_logistics_name)
    TextView mLogisticsNameTv;
    @BindView(R.id.rv_logistics)
    RecyclerView mLogisticsListView;
    @BindView(R.id.ll_logistics_layout)
    LinearLayout mLogisticsLayout;
    @BindView(R.id.tv_goods_send_btn)
    TextView mSendBtn;
    @BindView(R.id.et_logistic_num)
    EditText mLogisticsNumEt;

    private final View contentView;
    private List<StoreLogistics> logisticsList;
    private StoreLogisticsAdapter adapter;

    /**
     * Null until an entry is picked, and reset to null by show.
     */
    private String selectedName;
    /**
     * -1 means no pick; any other value is a position in logisticsList that sendClick uses to look
     * up the id.
     */
    private int selectedIndex = -1;
    private LogisticsListener listener;

    /**
     * The context must be a ComponentActivity or the cast throws ClassCastException; the dialog
     * observes that activity's lifecycle for ON_STOP.
     */
    private StoreOrderLogisticsSettingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        logisticsList = new ArrayList<>();
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_goods_send, null, false);
        // Binding must precede initViews, which uses mLogisticsListView, and it also wires the
        // name and send clicks.
        ButterKnife.bind(this, contentView);
        initViews();
    }

    public static StoreOrderLogisticsSettingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreOrderLogisticsSettingDialog(context);
        }
        return instance;
    }

    private void initViews() {
        mLogisticsListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreLogisticsAdapter(context, logisticsList);
        mLogisticsListView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> onLogisticsSelected(v, position));
    }

    /**
     * Collapses the list back to the name view and shows the picked name in black_3, replacing the
     * black_6 placeholder colour that show sets. When a listener is set, the index is stored
     * before the listener hears of the pick.
     */
    private void onLogisticsSelected(View v, int position) {
        mLogisticsLayout.setVisibility(View.GONE);
        mLogisticsNameTv.setVisibility(View.VISIBLE);
        // position comes from the adapter click and indexes the current logisticsList.
        selectedName = logisticsList.get(position).getName();
        mLogisticsNameTv.setText(selectedName);
        mLogisticsNameTv.setTextColor(getContext().getResources().getColor(R.color.black_3));
        if (null != listener) {
            selectedIndex = position;
            listener.onNameSelected(selectedName, position);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    public void setListener(LogisticsListener listener) {
        this.listener = listener;
    }

    /**
     * Refills logisticsList in place, keeping the list object given to the adapter; a null
     * argument makes addAll throw NullPointerException.
     */
    public void setLogisticsData(List<StoreLogistics> logistics) {
        logisticsList.clear();
        logisticsList.addAll(logistics);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_logistics_name)
    public void logisticsClick() {
        mLogisticsNameTv.setVisibility(View.GONE);
        mLogisticsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        // Clears the Material sheet container's background so the layout's background shows; the
        // window is then widened to MATCH_PARENT.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * The number is trimmed. With no pick since show, the name is null and id and index are both
     * -1.
     */
    @OnClick(R.id.tv_goods_send_btn)
    public void sendClick(View view) {
        if (null != listener) {
            String number = mLogisticsNumEt.getText().toString().trim();
            int id = -1;
            // The id is read from logisticsList at send time, so it comes from whatever entry sits
            // at selectedIndex when send is tapped.
            if (selectedIndex != -1) {
                id = logisticsList.get(selectedIndex).getId();
            }
            listener.onSend(view, number, selectedName, id, selectedIndex);
        }
        // The dialog closes after every tap on send, whether or not a listener is set.
        cancel();
    }

    @Override
    public void show() {
        // The reset runs after super.show, so each showing of the reused instance starts with the
        // list collapsed, the placeholder text and no pick; the number field keeps whatever was
        // typed before.
        super.show();
        mLogisticsLayout.setVisibility(View.GONE);
        mLogisticsNameTv.setVisibility(View.VISIBLE);
        mLogisticsNameTv.setText("选择快递");
        mLogisticsNameTv.setTextColor(getContext().getResources().getColor(R.color.black_6));
        selectedName = null;
        selectedIndex = -1;
    }

    /**
     * onNameSelected fires on each pick; onSend fires once per tap on send, with the number, name,
     * id and index.
     */
    public interface LogisticsListener {
        void onSend(View view, String number, String name, int id, int index);
        void onNameSelected(String name, int index);
    }
}
