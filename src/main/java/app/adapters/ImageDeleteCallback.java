/*
 * Retrofit callback for deleting a product image. A failure shows a server-problem toast, and a
 * response's status goes to the owning ImageListAdapter's handleErrorStatus. On status 200, if the
 * adapter's context is an OnlineStoreProductActivity, it is told the new image count: the
 * adapter's list size after the local removal.
 */
package app.adapters;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.OnlineStoreProductActivity;
import com.cydanex.bookkeeping.models.DeleteImageResponse;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

class ImageDeleteCallback implements Callback<DeleteImageResponse> {
    final ImageListAdapter adapter;

    ImageDeleteCallback(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Call<DeleteImageResponse> call, Throwable t) {
        try {
            Utils.showToastMsg(adapter.context, adapter.context.getString(R.string.serverproblem));
            t.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onResponse(Call<DeleteImageResponse> call, Response<DeleteImageResponse> response) {
        // Starts at 413 so that a response without a body still goes through handleErrorStatus,
        // which shows no toast for that code.
        int statusCode = 413;
        DeleteImageResponse result = response.body();
        if (result != null) statusCode = result.getStatus();
        adapter.handleErrorStatus(statusCode);
        if (result != null && result.getStatus() == 200) {
            if (adapter.context instanceof OnlineStoreProductActivity) {
                ((OnlineStoreProductActivity) adapter.context).updateImageCount(adapter.imageUrls.size());
            }
        }
    }
}
