/*
 * Manages online-store product images and product details. fetchImageList asks the server for a
 * product's image names and publishes only the thumbnails to imageListLiveData. uploadImageAsync
 * sends one file as multipart form data on a background thread. ImageUploadCallback then reports
 * the result through handleUploadError and uploadSuccess, which is why those members are
 * package-visible. getProductImages and saveProduct go to the local database DAO rather than the
 * network.
 */
package app.viewmodel;

import app.network.ApiFactory;

import app.listeners.SimpleActions;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.ImageListModel;
import com.cydanex.bookkeeping.models.ImageResponseModel;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductImageViewModel extends AndroidViewModel {

    private final MutableLiveData<List<String>> imageListLiveData = new MutableLiveData<>();


   /**
    * Package-visible so ImageUploadCallback can set it; false is posted only when there is no
    * network.
    */
   final MutableLiveData<Boolean> uploadSuccess = new MutableLiveData<>();


     /**
      * Package-visible so ImageUploadCallback can build toast messages from string resources.
      */
     Application application;


     AccountingAppDatabase database;



    private final long organisationId;

    public ProductImageViewModel(Application application) {

        super(application);

        this.application=application;

        database = AccountingAppDatabase.getInstance(application);

        organisationId = PreferenceUtils.readFromPreferences(application,  "organisation_id", 0L);

    }

    public MutableLiveData<Boolean> getUploadSuccess() {
        return uploadSuccess;
    }



    public MutableLiveData<List<String>> getImageList() {
        return imageListLiveData;
    }


    /**
     * Returns the DAO's LiveData directly, scoped to the organisation id read at construction.
     */
    public LiveData<List<String>> getProductImages() {

        return database.onlineStoreProductDao().observeUniqueKeys(organisationId);

    }

    public void fetchImageList(String productCode, SimpleActions listener) {

        // Re-reads the organisation id from preferences on each call instead of using the field,
        // so a changed organisation is picked up.
        long orgId = PreferenceUtils.readFromPreferences(application,  "organisation_id", 0L);
        try {
            if (Utils.isNetworkAvailable(application)) {

                Call<ImageListModel> mServiceCall = ApiFactory.createService().getEcommImages(orgId, productCode, "");
                mServiceCall.enqueue(new Callback<ImageListModel>() {

                    @Override
                    public void onResponse(Call<ImageListModel> call, Response<ImageListModel> response) {

                        if (response.isSuccessful()) {
                            try {
                                ImageListModel body = response.body();
                                if (body != null) {
                                    List<String> imageList = body.getImageList();
                                    List<String> modifiedList = new ArrayList<>();
                                    if (Utils.isListNotNull(imageList)) {
                                        for (String server_image : imageList) {

                                            // Keeps only names containing _thumb.png, _thumb.jpeg
                                            // or _thumb.jpg, ignoring case: "a_THUMB.JPG" is kept
                                            // and "a.jpg" is dropped.
                                            if (server_image.toUpperCase().contains("_thumb.png".toUpperCase())|| server_image.toUpperCase().contains("_thumb.jpeg".toUpperCase())|| server_image.toUpperCase().contains("_thumb.jpg".toUpperCase())) {

                                                modifiedList.add(server_image);

                                            }
                                        }
                                    }
                                    // Called from the Retrofit callback on the main thread, so
                                    // setValue is allowed. An empty or missing server list
                                    // publishes an empty list.
                                    setImageList(modifiedList);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();

                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        } else {
                            // Only a non-2xx response asks the caller to retry; a transport
                            // failure below shows a toast and notifies no listener.
                            listener.onRetry();
                        }

                    }

                    @Override
                    public void onFailure(Call<ImageListModel> call, Throwable t) {

                        try {

                            Utils.showToastMsg(application,application.getString(2131889150));

                            t.printStackTrace();

                        }catch (Exception ex){

                            ex.printStackTrace();

                            FirebaseCrashlytics.getInstance().recordException(ex);

                        }


                    }
                });
            } else {

                // Without a network the caller is told to stop and no request is made.
                Utils.showToastMsg(application,application.getString(2131887575));

                listener.onStop();
            }
        } catch (Exception e) {

            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);;
        }
    }

    public void uploadImageAsync(File imageName, String productCode) {
        // Runs on a new thread because reading network state, preferences and the file happens
        // before the call is enqueued; enqueue itself is already asynchronous.
        new Thread(() -> uploadImage(imageName, productCode)).start();
    }

    private void uploadImage(File imageName, String productCode) {

        try {

            if (Utils.isNetworkAvailable(application)) {

                // The access token stored in preferences authorises the upload request.
                String accessToken = PreferenceUtils.readFromPreferences(application,  "app_access_token", "");

                try {

                    // create RequestBody instance from file
                    RequestBody requestFile =                                    RequestBody.create(MediaType.parse("multipart/form-data"), imageName);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", imageName.getName(), requestFile);

                    Call<ImageResponseModel> mServiceCall = ApiFactory.createService().uploadEcommProductImage(accessToken, productCode, body);

                    // The callback keeps the file so its name can appear in the sync log.
                    mServiceCall.enqueue(new ImageUploadCallback(this, imageName));


                } catch (Exception ex) {

                    ex.printStackTrace();

                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

            } else {

                // postValue because this runs on the worker thread. An exception while building
                // the request is only logged and leaves uploadSuccess unchanged.
                uploadSuccess.postValue(false);

            }

        } catch (Exception e) {

            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void setImageList(List<String> list) {

        imageListLiveData.setValue(list);
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void markUploadSuccess() {
        uploadSuccess.setValue(true);
    }


    /**
     * Maps server status codes to toast messages. Any other code, including 200, shows nothing.
     */
    final void handleUploadError(int errorCode) {
        try {

            switch (errorCode){
                case 401:
                    Utils.showToastMsg(application,application.getString(2131887428));
                    break;
                case 403:
                    Utils.showToastMsg(application,application.getString(2131887427));
                    break;
                case 406:
                    Utils.showToastMsg(application,application.getString(2131886122));
                    break;
                case 501:
                    Utils.showToastMsg(application,application.getString(2131889150));
                    break;
                case 414:
                    Utils.showToastMsg(application,application.getString(2131889060));
                    break;

            }

        }catch (Exception ex){

            ex.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(ex);;
        }
    }


    /**
     * Updates product in database
     */
    public void saveProduct(ProductListOSModel product){
        // The write runs on its own thread, and nothing reports when it finishes or whether it
        // succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.onlineStoreProductDao().saveProductDetails(
                        product.getProductName(),
                        product.getDescription(),
                        product.getRate(),
                        product.getProductCode(),
                        product.getEnable(),
                        product.getOrgId(),
                        product.getAccessToken(),
                        product.getEcommEnable(),
                        product.isShowPriceFlag(),
                        product.getImageAttachments(),
                        product.getUniqueKeyProduct());
            }
        }).start();
    }
}
