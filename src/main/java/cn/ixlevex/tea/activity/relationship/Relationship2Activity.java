/*
 * Fades the title bar's background in as the app bar scrolls away. Each offset change becomes a
 * collapse fraction, which scales the alpha of a fixed colour before it is set on the toolbar.
 */
package cn.ixlevex.tea.activity.relationship;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;

public class Relationship2Activity extends BaseActivity {

    @BindView(R.id.abl_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.tb_title_bar)
    Toolbar mTitleBar;

    /**
     * 初始化 AppBar
     */
    private void setupAppBarListener() {
        // The cast selects the OnOffsetChangedListener overload, since a bare lambda would match
        // more than one addOnOffsetChangedListener signature.
        mAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout,verticalOffset));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout,int verticalOffset){
        // The offset is zero or negative, so its absolute value over the total scroll range runs
        // from 0 when expanded to 1 when fully collapsed; for example -150 over 300 gives 0.5.
        float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
        int color = getResources().getColor(R.color.color_FCF7F1);
        mTitleBar.setBackgroundColor(applyAlpha(color, percent));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_msg)
    public void toMessage() {

    }

    public int applyAlpha(int color, float percent) {
        final int blue = Color.blue(color);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int alpha = Color.alpha(color);
        // The cast truncates, so an opaque colour (alpha 255) at 0.5 gives 127, while red, green
        // and blue pass through unchanged.
        int alphaValue = (int) (alpha * percent);
        return Color.argb(alphaValue, red, green, blue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAppbar is dereferenced here, so it must already be bound when super.onCreate returns.
        setupAppBarListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship2;
    }

}
