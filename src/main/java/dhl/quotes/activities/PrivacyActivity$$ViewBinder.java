/*
 * Connects a PrivacyActivity to its inflated views. bind stores the txtPrivacy view in tvPrivacy,
 * then wires the btnPolicyOk button to onClickPolicyOk through a debouncing listener that drops
 * rapid repeat taps. findRequiredView fails with an exception if a view id is absent from the
 * layout.
 */
package dhl.quotes.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dhl.quotes.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtPrivacy, "field 'tvPrivacy'");
    target.tvPrivacy = finder.castView(view, R.id.txtPrivacy, "field 'tvPrivacy'");
    view = finder.findRequiredView(source, R.id.btnPolicyOk, "method 'onClickPolicyOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPolicyOk();
      }
    });
  }

  /**
   * Only the field is cleared; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.tvPrivacy = null;
  }
}
