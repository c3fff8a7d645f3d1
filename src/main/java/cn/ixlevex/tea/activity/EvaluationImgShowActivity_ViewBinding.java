/*
 * Binds four views of an EvaluationImgShowActivity through ButterKnife: the constructor looks each
 * id up under a root view and writes it into the activity's fields, and unbind sets those fields
 * back to null. Binding needs the layout already set, and each binding can be unbound only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

public class EvaluationImgShowActivity_ViewBinding implements Unbinder {
    private EvaluationImgShowActivity target;

    @UiThread
    public EvaluationImgShowActivity_ViewBinding(EvaluationImgShowActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // runs or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationImgShowActivity_ViewBinding(EvaluationImgShowActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
        // has another type; the quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_Bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.vp_imgs, "field 'mImgContainer'", ViewPager.class);
        target.mPageNumView = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'mPageNumView'", TextView.class);
        target.mEvaluationView = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mEvaluationView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationImgShowActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mImgContainer = null;
        target.mPageNumView = null;
        target.mEvaluationView = null;
    }
}
