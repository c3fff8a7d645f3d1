/*
 * Bottom dialog for shipment tracking. setGoodsInfo fills the header from one GoodsInfo.
 * setProcess, or its alias setProcessList, rebuilds the tracking section by inflating one row per
 * process entry, showing its station text and time.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.bean.LogisticsInfo2;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

/**
 * 物流信息底部弹框：订单第一件商品和快递信息，下面按顺序列出物流轨迹
 */
public class LogisticsDialog extends BaseDialog {

    private ImageView mGoodsImg;
    private TextView mGoodsNameTv;
    private TextView mTrademarkTv;
    private TextView mExpressTv;
    private LinearLayout mProcessLayout;

    private LogisticsDialog(@NonNull Context context) {
        super(context, R.layout.dialog_logistics, Gravity.BOTTOM);
        mGoodsImg = (ImageView) contentView.findViewById(R.id.iv_logistics_goods_img);
        mGoodsNameTv = (TextView) contentView.findViewById(R.id.tv_logistics_goods_name);
        mTrademarkTv = (TextView) contentView.findViewById(R.id.tv_logistics_trademark);
        mExpressTv = (TextView) contentView.findViewById(R.id.tv_logistics_express);
        mProcessLayout = (LinearLayout) contentView.findViewById(R.id.ll_logistics_process);
    }

    public static LogisticsDialog getInstance(Context context) {
        return new LogisticsDialog(context);
    }

    /**
     * 商品信息由图片、名称、品牌和“快递公司:单号”构成
     */
    public void setGoodsInfo(GoodsInfo goodsInfo) {
        ImageLoader.loadUrl(getContext(), goodsInfo.getGoodsImg(), mGoodsImg);
        mGoodsNameTv.setText(goodsInfo.getGoodsName());
        mTrademarkTv.setText(goodsInfo.getGoodsTrademark());
        // Takes the express text from getGoodsAttrs, so the caller has to store it there before
        // this call.
        mExpressTv.setText(goodsInfo.getGoodsAttrs());
    }

    public void setProcess(List<LogisticsInfo2.ProcessBean> processList) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        mProcessLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rows follow the list order, and an empty list leaves the section empty; the list must
        // not be null, since the for-each loop would throw.
        for (LogisticsInfo2.ProcessBean process : processList) {
            // Inflated against the container without attaching it, so the row gets the container's
            // layout params; it is then added explicitly.
            View item = inflater.inflate(R.layout.item_logistics_process, mProcessLayout, false);
            ((TextView) item.findViewById(R.id.tv_process_station)).setText(process.getAcceptStation());
            ((TextView) item.findViewById(R.id.tv_process_time)).setText(process.getAcceptTime());
            mProcessLayout.addView(item);
        }
    }

    /**
     * Alias of setProcess.
     */
    public void setProcessList(List<LogisticsInfo2.ProcessBean> processList) {
        setProcess(processList);
    }
}
