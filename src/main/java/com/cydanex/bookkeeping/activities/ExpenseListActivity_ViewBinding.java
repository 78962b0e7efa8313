/*
 * Binds sixteen views of the expense list screen into fields of the activity, including the search
 * box, filter radio buttons and payment tracking card, and clears them on unbind. Several fields
 * carry names unlike their layout ids, such as toolbar from sm_toolbar and recyclerView from
 * expense_recycler, so the ids here, not the field names, decide which views are found. Every
 * lookup is required, so the layout must hold all sixteen ids.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ExpenseListActivity_ViewBinding implements Unbinder {
  private ExpenseListActivity target;

  public ExpenseListActivity_ViewBinding(ExpenseListActivity target, View source) {
    this.target = target;

    // Field name and id differ here: a search of the layouts for the field name will not find this
    // view, but a search for the id sm_toolbar will.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.sm_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expense_recycler, "field 'recyclerView'", RecyclerView.class);
    target.addExpenseButton = Utils.findRequiredViewAsType(source, R.id.add_expense_fab, "field 'addExpenseButton'", FloatingActionButton.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyTitleText = Utils.findRequiredViewAsType(source, R.id.emp_title, "field 'emptyTitleText'", TextView.class);
    target.emptySubtitleText = Utils.findRequiredViewAsType(source, R.id.emp_subtitle, "field 'emptySubtitleText'", TextView.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    // fragmentContainer takes the view with id filter_fragment_container, not the
    // fragmentContainer id used by the estimate list binding.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.filter_fragment_container, "field 'fragmentContainer'", FragmentContainerView.class);
    target.paymentTrackingCard = Utils.findRequiredViewAsType(source, R.id.payment_tracking_card, "field 'paymentTrackingCard'", CardView.class);
    // The three radio buttons are bound only as fields, and no check-change listener is wired in
    // this class, so any reaction to them lives in the activity.
    target.radioAll = Utils.findRequiredViewAsType(source, R.id.radio_all, "field 'radioAll'", RadioButton.class);
    target.radioStatusOption2 = Utils.findRequiredViewAsType(source, R.id.radio_status_option_2, "field 'radioStatusOption2'", RadioButton.class);
    target.radioStatusOption3 = Utils.findRequiredViewAsType(source, R.id.radio_status_option_3, "field 'radioStatusOption3'", RadioButton.class);
    target.filterLabelText = Utils.findRequiredViewAsType(source, R.id.filter_label_text, "field 'filterLabelText'", TextView.class);
    // The field searchInput pairs with the layout id sm_search_input. Renaming either side must keep
    // that pairing, and the quoted text names the field in the error.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.sm_search_input, "field 'searchInput'", AutoCompleteTextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpenseListActivity target = this.target;
    // Throws on a second call because the first call already nulled target, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all sixteen fields lets the view tree be collected even while the activity object
    // itself is still referenced.
    target.toolbar = null;
    target.recyclerView = null;
    target.addExpenseButton = null;
    target.emptyLayout = null;
    target.emptyTitleText = null;
    target.emptySubtitleText = null;
    target.fabLL = null;
    target.fragmentContainer = null;
    target.paymentTrackingCard = null;
    target.radioAll = null;
    target.radioStatusOption2 = null;
    target.radioStatusOption3 = null;
    target.filterLabelText = null;
    target.searchInput = null;
    target.searchButton = null;
    target.searchContainer = null;
  }
}
