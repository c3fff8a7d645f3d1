/*
 * A Tencent X5 WebView whose measured height grows to fit its content, so an enclosing scroll
 * container does the scrolling.
 */
package cn.ixlevex.tea.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

@SuppressLint("NewApi")
public class CustomNestedScrollWebView extends WebView {

  public CustomNestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CustomNestedScrollWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomNestedScrollWebView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two bits
    // hold the mode. AT_MOST with this size lets the page report its full content height.
    int expandSpec = View.MeasureSpec.makeMeasureSpec(
        Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
