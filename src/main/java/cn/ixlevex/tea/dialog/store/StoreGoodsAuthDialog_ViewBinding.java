/*
 * Connects StoreGoodsAuthDialog's auth and publish TextViews and its rights RecyclerView to views
 * found by id in the source. Clicks on the two buttons go through debouncing listeners to auth(v)
 * and publish(v), passing the tapped view. The one-argument constructor searches the dialog
 * window's decor view. unbind clears the three fields and both click listeners, and a second call
 * throws IllegalStateException.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreGoodsAuthDialog_ViewBinding implements Unbinder {
  private StoreGoodsAuthDialog target;

  /**
   * Held, together with publishView, so unbind can remove the click listeners from exactly the
   * views bound here.
   */
  private View authView;

  private View publishView;

  @UiThread
  public StoreGoodsAuthDialog_ViewBinding(StoreGoodsAuthDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsAuthDialog_ViewBinding(final StoreGoodsAuthDialog target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each button: it is found, cast into its field, saved, then
    // given its click listener before the next id is handled.
    view = Utils.findRequiredView(source, R.id.tv_store_auth, "field 'mAuthBtn' and method 'auth'");
    target.mAuthBtn = Utils.castView(view, R.id.tv_store_auth, "field 'mAuthBtn'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.auth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_publish, "field 'mPublishBtn' and method 'publish'");
    target.mPublishBtn = Utils.castView(view, R.id.tv_store_publish, "field 'mPublishBtn'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish(v);
      }
    });
    // Done last because the list view needs no click handler, only the typed field.
    target.mRightsListView = Utils.findRequiredViewAsType(source, R.id.rv_store_auth_rights, "field 'mRightsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsAuthDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated call fail at the check above.
    this.target = null;

    target.mAuthBtn = null;
    target.mPublishBtn = null;
    target.mRightsListView = null;

    authView.setOnClickListener(null);
    authView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
