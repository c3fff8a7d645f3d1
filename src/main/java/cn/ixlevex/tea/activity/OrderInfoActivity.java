/*
 * Shows one sales order received whole as the order_info Parcelable: the avatar, one multi-line
 * text block with name, order number, status, time and total commission, and a goods list through
 * OrderGoodsAdapter2. Everything comes from the intent; no request is made.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.OrderGoodsAdapter2;
import cn.ixlevex.tea.adapter.PersonalOrderAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.MemberOrder2;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.view.TitleBarNormal;

import java.util.Locale;

/**
 * 销售订单详情：列表传来的 order_info（MemberOrder2）的下单用户、订单号、状态、时间、佣金合计和商品，标题取 page_title。
 */
public class OrderInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here checks for null, so the caller must always put order_info.
        MemberOrder2 order = getIntent().getParcelableExtra("order_info");
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle(getIntent().getStringExtra("page_title"));
        ImageLoader.loadImage(context, order.getAvatar(), ImageLoader.avatarOptions(), findViewById(R.id.iv_order_avatar));
        // Sums the commission over all goods, e.g. 1.5 and 2.25 give 3.75, printed as ¥3.75 by
        // %.2f; with no goods it shows ¥0.00.
        float commission = 0;
        for (MemberOrder2.GoodsBean goods : order.getGoods()) {
            commission += goods.getCommission();
        }
        ((TextView) findViewById(R.id.tv_order_info)).setText(String.format(Locale.getDefault(),
                "%s\n订单号：%d\n状态：%s\n时间：%s\n佣金：¥%.2f",
                order.getName(), order.getOrderId(), PersonalOrderAdapter.statusText(order.getStatus()), order.getTime(), commission));
        RecyclerView goodsView = findViewById(R.id.rv_order_goods);
        goodsView.setLayoutManager(new LinearLayoutManager(context));
        goodsView.setAdapter(new OrderGoodsAdapter2(context, order.getGoods()));
    }
}
