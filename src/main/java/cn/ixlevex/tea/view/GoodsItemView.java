/*
 * Builds its whole layout in code inside a horizontal LinearLayout: a fixed-size image next to a
 * vertical column of four TextViews. Each setter writes one of these views; prices are formatted
 * here, and other values are shown as given.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.Locale;

/**
 * 商品条目：左侧商品图，右侧品牌、标题、售价和佣金。
 */
public class GoodsItemView extends LinearLayout {

    private final ImageView goodsImageView;
    private final TextView trademarkTv;
    private final TextView titleTv;
    private final TextView priceTv;
    private final TextView agentPriceTv;

    public GoodsItemView(Context context) {
        this(context, null);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int imageSize = DensityUtils.dp2px(context, 80);
        int padding = DensityUtils.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
        goodsImageView = new ImageView(context);
        goodsImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 80dp square with centre-crop, so every image fills the same box whatever its
        // aspect ratio.
        addView(goodsImageView, imageSize, imageSize);
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        infoLayout.setPadding(padding, 0, 0, 0);
        // The call order sets the top-to-bottom order: brand, title, price, commission.
        trademarkTv = addText(infoLayout);
        titleTv = addText(infoLayout);
        priceTv = addText(infoLayout);
        agentPriceTv = addText(infoLayout);
        // Width 0 with weight 1 gives the text column all the width left after the image and the
        // padding.
        addView(infoLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static TextView addText(LinearLayout parent) {
        TextView textView = new TextView(parent.getContext());
        parent.addView(textView);
        return textView;
    }

    public void setGoodsImage(String url) {
        ImageLoader.loadUrl(getContext(), url, goodsImageView);
    }

    public void setGoodsTrademark(String trademark) {
        trademarkTv.setText(trademark);
    }

    public void setGoodsTitle(String title) {
        titleTv.setText(title);
    }

    public void setGoodsPrice(float price) {
        // Shows two decimals, e.g. 12.5f becomes "¥12.50"; the default locale decides the decimal
        // mark, so some locales show a comma.
        priceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
    }

    public void setGoodsAgentPrice(float agentPrice) {
        agentPriceTv.setText(String.format(Locale.getDefault(), "佣金 ¥%.2f", agentPrice));
    }
}
