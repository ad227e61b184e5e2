/*
 * Fills a QuoteAdapter.ViewHolder's four view fields, the quote text plus the copy, share and
 * favourite buttons, by looking up each required id in the row layout and casting it to the
 * field's type. A missing id raises an exception from the finder, so the row layout must contain
 * all four.
 */
package dhl.quotes.adapters;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dhl.quotes.R;

public class QuoteAdapter$ViewHolder$$ViewBinder<T extends QuoteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtQuote, "field 'txtQuote'");
    target.txtQuote = finder.castView(view, R.id.txtQuote, "field 'txtQuote'");
    view = finder.findRequiredView(source, R.id.imgBtnCopy, "field 'imgBtnCopy'");
    target.imgBtnCopy = finder.castView(view, R.id.imgBtnCopy, "field 'imgBtnCopy'");
    view = finder.findRequiredView(source, R.id.imgBtnShare, "field 'imgBtnShare'");
    target.imgBtnShare = finder.castView(view, R.id.imgBtnShare, "field 'imgBtnShare'");
    view = finder.findRequiredView(source, R.id.imgBtnFavourite, "field 'imgBtnFavourite'");
    target.imgBtnFavourite = finder.castView(view, R.id.imgBtnFavourite, "field 'imgBtnFavourite'");
  }

  /**
   * Only the fields are cleared; listeners set on these views by the holder stay attached.
   */
  @Override public void unbind(T target) {
    target.txtQuote = null;
    target.imgBtnCopy = null;
    target.imgBtnShare = null;
    target.imgBtnFavourite = null;
  }
}
