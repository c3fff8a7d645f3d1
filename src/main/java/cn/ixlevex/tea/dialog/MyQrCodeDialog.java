/*
 * Centered dialog showing a QR card bitmap above a grid of buttons. The adapter is created once
 * over the dialog's own buttons list; setBtnList refills that list and notifies the adapter, and
 * clicks go to the listener set through setOnBtnClickListener.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ShareBtnAdapter;
import cn.ixlevex.tea.bean.ShareBtn;

import app.callback.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二维码名片弹框，名片图片下方为一排按钮（分享、保存等），按钮点击回调其位置
 */
public class MyQrCodeDialog extends BaseDialog {

    private ImageView mQrCodeView;
    private RecyclerView mBtnListView;
    private List<ShareBtn> buttons = new ArrayList<>();
    private ShareBtnAdapter adapter;

    private MyQrCodeDialog(@NonNull Context context) {
        super(context, R.layout.dialog_my_qr_code, Gravity.CENTER);
        mQrCodeView = (ImageView) contentView.findViewById(R.id.iv_qr_code);
        mBtnListView = (RecyclerView) contentView.findViewById(R.id.rv_qr_code_btns);
        adapter = new ShareBtnAdapter(context, buttons, 2);
        // No layout manager is set here, so setColumnCount must be called before show or the
        // RecyclerView lays out no buttons.
        mBtnListView.setAdapter(adapter);
    }

    public static MyQrCodeDialog getInstance(Context context) {
        return new MyQrCodeDialog(context);
    }

    public MyQrCodeDialog setColumnCount(int columnCount) {
        // Replaces the layout manager on each call; GridLayoutManager requires a column count of
        // at least 1.
        mBtnListView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        return this;
    }

    public MyQrCodeDialog setBtnList(List<ShareBtn> btnList) {
        buttons.clear();
        // Copies the caller's items, so later edits to btnList do not show up here.
        buttons.addAll(btnList);
        adapter.notifyDataSetChanged();
        return this;
    }

    public void setQrCode(Bitmap bitmap) {
        mQrCodeView.setImageBitmap(bitmap);
    }

    public void setOnBtnClickListener(ItemSelectListener listener) {
        adapter.setItemSelectListener(listener);
    }
}
