/*
 * Shows a version alert that back, outside taps and cancel cannot close, in one of two modes set
 * by dialogType. BLOCK_USER_TO_USE_APP compares the installed version with
 * PreferenceUtils.getSuggestedAppVersion and offers only an update button. Any other value uses
 * the sync layout, which compares with PreferenceUtils.getUserDevicesUpdatedVersion and offers
 * update or close. init sets the mode before show, and onSaveInstanceState and onCreateDialog
 * carry it across recreation. Update buttons open the store listing through a market link and fall
 * back to the web listing when no app handles it.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

public class AppVersionManageDialog extends DialogFragment {

    @BindView(R.id.appVersionTitle)
    TextView appVersionTitle;
    @BindView(R.id.appVersionDescription)
    TextView appVersionDescription;
    @BindView(R.id.updateClick)
    Button updateClick;
    @BindView(R.id.closeBtn)
    Button closeBtn;
    @BindView(R.id.updateSyncBtn)
    Button updateSyncBtn;
    @BindView(R.id.syncUpdateLayout)
    RelativeLayout syncUpdateLayout;


    private android.app.Dialog mDialog;

    /**
     * Mode values for init; any value other than BLOCK_USER_TO_USE_APP takes the sync branch.
     */
    public static final int BLOCK_USER_TO_USE_APP= 1;
    public static final int UPDATE_APP_FOR_SYNC= 2;

    Context context;
    /**
     * Defaults to 0 when init is not called, which selects the sync layout.
     */
    int dialogType;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context=getActivity();
        // Restores the mode after recreation, keeping the current value if the key is absent.
        if (savedInstanceState!=null){
            dialogType=savedInstanceState.getInt("dialogType", dialogType);
        }

        // The dialog is only built while the fragment has an activity.
        if (context!=null){

            // Overriding onBackPressed with an empty body stops the back key from closing the
            // alert.
            mDialog = new android.app.Dialog(getActivity()) {
                @Override
                public void onBackPressed() {

                }
            };

            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_minimum_app_version);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            ButterKnife.bind(this,mDialog);


                if (dialogType==BLOCK_USER_TO_USE_APP) {


                    int appVersionName = Utils.getAppVersionNumber(getActivity());
                    int latestAppVersionNum = PreferenceUtils.getSuggestedAppVersion(getActivity());

                    // Each version number appears twice; for example, 42 is shown as "42 (1.42)".
                    appVersionTitle.setText(getString(R.string.label_you_are_using_version, appVersionName + " (1." + appVersionName + ")"));
                    appVersionDescription.setText(getString(R.string.label_your_version_is_outdated, latestAppVersionNum + " (1." + latestAppVersionNum + ")"));

                    // No close listener is set in this mode, and the sync layout holding the other
                    // buttons is hidden.
                    updateClick.setOnClickListener(v -> {
                        try {
                            // The market scheme needs a store app; if none can handle it,
                            // startActivity throws ActivityNotFoundException and the web listing
                            // is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cydanex.bookkeeping")));

                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping")));
                        }
                    });

                    syncUpdateLayout.setVisibility(View.GONE);
                    updateClick.setVisibility(View.VISIBLE);
                }else {

                    syncUpdateLayout.setVisibility(View.VISIBLE);
                    updateClick.setVisibility(View.GONE);

                    int appVersionName = Utils.getAppVersionNumber(getActivity());
                    int latestAppVersionNum = PreferenceUtils.getUserDevicesUpdatedVersion(getActivity());

                    appVersionTitle.setText(getString(R.string.label_you_are_using_version_sync, appVersionName + " (1." + appVersionName + ")"));
                    appVersionDescription.setText(getString(R.string.label_your_version_is_outdated_sync, latestAppVersionNum + " (1." + latestAppVersionNum + ")"));

                    updateSyncBtn.setOnClickListener(v -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cydanex.bookkeeping")));

                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping")));
                        }
                    });

                    // The close button only dismisses in sync mode.
                    closeBtn.setOnClickListener(v -> mDialog.dismiss());
                }

        }


        return mDialog;
    }

    /**
     * Must be called before show so that onCreateDialog picks the layout; the value is also saved
     * to instance state.
     */
    public void init(int dialogType){
        this.dialogType=dialogType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dialogType", dialogType);
    }

    /**
     * The sync's update-app alert (SyncStatusReceiver.SYNC_ACTION_SYNC_ALERT_UPDATE_APP): the sync
     * mode, shown on the screen that is in front.
     */
    public static void showUpdateAppForSync(FragmentActivity activity) {
        // Showing a DialogFragment after the activity has saved its state makes the fragment
        // transaction throw, so the alert is skipped unless the activity is resumed.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            AppVersionManageDialog dialog = new AppVersionManageDialog();
            dialog.init(UPDATE_APP_FOR_SYNC);
            dialog.show(activity.getSupportFragmentManager(), "updateAppForSync");
        }
    }
}
