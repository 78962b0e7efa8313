/*
 * Calls the API's resendEmail for an address and reports the outcome on screen. verifyEmail shows
 * a loading title, enqueues the request through the Retrofit service from ApiFactory, and
 * refreshes the screen when the call ends either way. A response then goes through
 * showResponseMessage, which turns the body's status into one string resource for the listener.
 * setListener has to be called before a response arrives, because the listener field is used
 * without a check.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;
import app.listeners.ScreenCallback;

import app.network.ApiFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.webVersionTrialUser.EmailVerificationResponse;

public class EmailVerificationViewModel extends AndroidViewModel {
    LifecycleListener listener;

    public EmailVerificationViewModel(Application application) {
        super(application);
    }

    /**
     * Status 200 gives the success message, 402 the expired-link message, 413 the not-registered
     * message and 502 the generic error; any other status sends nothing to the listener.
     */
    private void showResponseMessage(int i) {
        if (i != 200) {
            if (i != 402) {
                if (i != 413) {
                    if (i == 502) {
                        listener.onSelect(R.string.something_went_wrong);
                    }
                } else {
                    listener.onSelect(R.string.email_not_register);
                }
            } else {
                listener.onSelect(R.string.verification_email_expired);
            }
        } else {
            listener.onSelect(R.string.email_verify_successfully);
        }
    }

    public void verifyEmail(Context context, String email, ScreenCallback screenCallback) {
        screenCallback.showTitle(context.getString(R.string.loading));
        ApiFactory.createService().resendEmail(email).enqueue(new Callback<EmailVerificationResponse>() {
            @Override
            public void onResponse(Call<EmailVerificationResponse> call, Response<EmailVerificationResponse> response) {
                EmailVerificationResponse body = response.body();
                screenCallback.onRefresh();
                // A null body is handled as status 413, so the not-registered message
                // is shown.
                showResponseMessage(body != null ? body.getStatus() : 413);
            }

            // A failed call only refreshes the screen; the listener gets no message.
            public void onFailure(Call<EmailVerificationResponse> call, Throwable th) {
                screenCallback.onRefresh();
            }
        });
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

}
