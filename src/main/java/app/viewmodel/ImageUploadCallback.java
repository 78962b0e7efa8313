/*
 * Retrofit callback for one product-image upload. It reports the outcome back to the owning
 * ProductImageViewModel: a toast through handleUploadError and, for the accepted statuses, a true
 * value on its uploadSuccess LiveData.
 */
package app.viewmodel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cydanex.bookkeeping.models.ImageResponseModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

class ImageUploadCallback implements Callback<ImageResponseModel> {
    final ProductImageViewModel viewModel;
    final File file;
    ImageUploadCallback(ProductImageViewModel vm, File f) {
        viewModel = vm;
        file = f;
    }
    @Override
    public void onFailure(Call<ImageResponseModel> call, Throwable t) {
        try {

            // Network or conversion failure shows a toast with a string resource and leaves
            // uploadSuccess unchanged.
            Utils.showToastMsg(viewModel.application,viewModel.application.getString(2131889150));

            t.printStackTrace();

        }catch (Exception ex){

            ex.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(ex);

        }
    }

    @Override
    public void onResponse(Call<ImageResponseModel> call, Response<ImageResponseModel> response) {

        // A non-2xx HTTP response is ignored entirely, with no toast and no uploadSuccess update.
        if (response.isSuccessful()) {
            ImageResponseModel obj = response.body();
            // Runs before the status checks. A missing body is reported as 413, which matches none
            // of handleUploadError's cases, so no toast is shown for it.
            viewModel.handleUploadError(obj != null ? obj.getStatus() : 413);

            if (obj != null) {
                if (Utils.isObjNotNull(obj) && obj.getStatus() != null) {
                    // Both 200 and 431 count as success. setValue works here because Retrofit on
                    // Android delivers callbacks on the main thread.
                    if (obj.getStatus() == 200) {

                        viewModel.uploadSuccess.setValue(true);

                        Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_successful_for_"+file.getName());

                    } else if (obj.getStatus() == 431) {
                        viewModel.uploadSuccess.setValue(true);
                    }else{
                        Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful_for_"+file.getName());
                    }
                } else {
                    Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful");

                }

            }
        }



    }
}
