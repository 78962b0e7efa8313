/*
 * Shows a product's images as thumbnails loaded with Picasso, each with a delete button. setImages
 * installs the URL list and the product id that deletes use. A delete tap removes the URL from the
 * list at once. A new thread then enqueues a Retrofit call to delete the file on the server, and
 * ImageDeleteCallback passes the result back to handleErrorStatus and the hosting activity. The
 * list is held by reference, so getImageUrls exposes the same list that deletes shrink.
 */
package app.adapters;

import app.network.ApiFactory;
import app.viewmodel.ProductImageViewModel;

import retrofit2.Call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.DeleteImageResponse;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    /**
     * ImageDeleteCallback reads this directly, both for toasts and to reach the hosting activity.
     */
    final Context context;
    ProductImageViewModel listener;
    List<String> imageUrls = new ArrayList<>();
    private String productId;

    public ImageListAdapter(Context context, ProductImageViewModel listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        if (Utils.isObjNotNull(imageUrls.get(position)))
            holder.bind(imageUrls.get(holder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rowimage, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Keeps the given list itself and notifies nothing, so the caller must refresh the view. The
     * product id must be set here before any delete.
     */
    public void setImages(List<String> urlList, String productId) {
        this.imageUrls = urlList;
        this.productId = productId;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, deleteButton;
        RelativeLayout container;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            container = itemView.findViewById(R.id.container);
        }

        /**
         * A delete needs a network connection, a non-empty URL and a valid adapter position.
         * Without a connection it only shows a no-internet toast; otherwise it does nothing.
         */
        private void onDeleteClick(String url, View view) {
            if (Utils.isNetworkAvailable(context)) {
                if (Utils.isStringNotNull(url)) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // The URL leaves the local list before the server answers, so the row
                    // disappears even if the server delete later fails.
                    imageUrls.remove(getAdapterPosition());
                    deleteInBackground(url);
                    notifyItemRemoved(getAdapterPosition());
                }
            } else
                Utils.showToastMsg(context, context.getString(R.string.internetconnectionproduct));
        }

        public void bind(final String url) {
            Picasso.get().load(url).into(imageView);
            deleteButton.setOnClickListener(v -> onDeleteClick(url, v));
        }
    }

    /**
     * The new thread only builds and enqueues the request; Retrofit's enqueue delivers the result
     * to ImageDeleteCallback asynchronously.
     */
    private void deleteInBackground(String url) {

        new Thread(new Runnable() {
            public void run() {
                deleteImage(url);
            }
        }).start();
    }

    private void deleteImage(String url) {
        try {
            if (Utils.isNetworkAvailable(context)) {
                // The server is sent only the last path segment; for example, ".../images/abc.jpg"
                // gives "abc.jpg".
                String imageName = url.substring(url.lastIndexOf("/") + 1);
                // The access token saved under "app_access_token" is sent with the request; an
                // empty string is used when none is stored.
                String authentication_Id = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                Call<DeleteImageResponse> call = ApiFactory.createService().deleteEcommProductImage(productId, authentication_Id, imageName);
                call.enqueue(new ImageDeleteCallback(this));
            } else
                Utils.showToastMsg(context, context.getString(R.string.internetconnectionproduct));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three status codes map to toasts: 406 shows the "tokenexpire" string, 414 "usernotfind" and
     * 403 "wronguserpass". Any other code, including 200 and 413, shows nothing.
     */
    final void handleErrorStatus(int code) {
        switch (code) {
            case 406:
                try {
                    Utils.showToastMsg(context, context.getString(R.string.tokenexpire));

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            case 414:
                try {
                    Utils.showToastMsg(context, context.getString(R.string.usernotfind));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            case 403:
                try {
                    Utils.showToastMsg(context, context.getString(R.string.wronguserpass));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
    }

}
