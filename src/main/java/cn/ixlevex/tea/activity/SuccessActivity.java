/*
 * Shows a result screen whose title and tip text come from the launching intent's page_title and
 * page_tip extras; an absent extra gives null, which is passed to the view unchanged.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.view.TitleBarNormal;

public class SuccessActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.tv_pay_code_tip)
  TextView mPayCodeTipTv;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_success;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String pageTitle = intent.getStringExtra("page_title");
    String pageTip = intent.getStringExtra("page_tip");
    mTitleBar.setTitle(pageTitle);
    mPayCodeTipTv.setText(pageTip);
  }
}
