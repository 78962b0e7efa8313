/*
 * Binds the feedback form's toolbar, text fields, rating bar and submit button into the activity
 * and nulls them on unbind. No listeners are attached here, so submitting and reading the rating
 * are handled by the activity itself.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted text only feeds the error thrown when the view is missing or of the wrong type;
    // the value goes to feedbackEditText whatever that text says.
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.editTextFeedback, "field 'feedbackMessageEdt'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'feedbackRatingBar'", AppCompatRatingBar.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'submitFeedback'", Button.class);
    // emailEdit is required like the rest, so any layout used with this activity must contain
    // that id.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'et_email_id'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedbackEditText = null;
    target.ratingBar = null;
    target.submitButton = null;
    target.emailEditText = null;
  }
}
