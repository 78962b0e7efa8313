/*
 * Renders an on-screen preview of a thermal-printer receipt, scaled to fit the screen.
 * onViewCreated runs the steps in a fixed order. loadState takes the settings and context from the
 * application instance, bindViews finds the views, and updateScale picks a snapped scale from the
 * screen width. showPreview then builds an invoice object through PrintActivity and turns it into
 * preview text and images with SendDataToThermalPrint. The logo and signature are resized by the
 * same scale and drawn greyed at reduced opacity.
 */
package app.invoice2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PrintActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.thermalPrinter.SendDataToThermalPrint;
import com.cydanex.bookkeeping.thermalPrinter.ThermalPrinterPreviewData;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

public class ThermalPreviewFragment extends Fragment {

    private Context context;
    private DeviceSettingEntity deviceSetting;
    private OrganizationEntity organization;
    private TextView previewText;
    private ImageView logoView;
    private ImageView signatureView;
    private Button printButton;
    private LinearLayout previewContainer;
    private TextView signatureText;
    /**
     * Snapped preview scale set by updateScale; it stays 1 if that method fails before setting it.
     */
    private float scale = 1f;
    /**
     * Paper width: 576 when the printer type is 3, 384 otherwise.
     */
    private float paperWidth = 384;
    private long organisationId = 0;
    private float printScale = 1.0f;
    private float zoomScale = 1.0f;
    private float baseScale = 1.0f;

    /**
     * Divides the screen width by the paper width plus 80, which is the 40 of padding on each side
     * set in showPreview, and snaps the result down to a step. Below 1 the steps are 0.5, 0.25 and
     * 0.1. At 1 or above the whole part is kept and the fraction becomes 0.5, 0.25 or 0. A 1080
     * screen with 384 paper gives 1080 / 464 = 2.33, fraction 0.33, so the scale is 2.25; 720 with
     * 576 paper gives 1.10, so the scale is 1.0.
     */
    private void updateScale() {
        try {

            if (deviceSetting.getThermalPrinterType() == 3) {
                paperWidth = 576;
            } else {
                paperWidth = 384;
            }


            int screenSize = Utils.getScreenWidth(getActivity());
            int previewWidth = (int) paperWidth + 80;

            // Calculate base scale
            float zoomScale = (float) screenSize / previewWidth;

            // Snap the scale to fixed steps
            if (zoomScale < 1) {
                if (zoomScale > 0.5) {
                    this.scale = 0.5f;
                } else if (zoomScale > 0.25) {
                    this.scale = 0.25f;
                } else {
                    this.scale = 0.1f;
                }

            } else {
                int integerPart = (int) zoomScale;
                float fractional = zoomScale - integerPart;
                if (fractional > 0.6) {
                    this.scale = integerPart + 0.5f;
                } else if (fractional > 0.3) {
                    this.scale = integerPart + 0.25f;
                } else {
                    this.scale = (float) integerPart;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings and organization come from the application instance, not from arguments; context
     * must be set here before showPreview uses it.
     */
    private void loadState() {
        this.context = getActivity();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        organization = AccountingApplication.getInstance().getOrganization();
        // Falls back to 0 when no organisation id has been stored.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", (long) 0);
    }

    private void bindViews(View view) {
        previewContainer = view.findViewById(R.id.preview_container);
        previewText = view.findViewById(R.id.preview_text);
        logoView = view.findViewById(R.id.company_logo_view);
        signatureView = view.findViewById(R.id.signature_view);
        printButton = view.findViewById(R.id.print_button);
        signatureText = view.findViewById(R.id.signature_text);
    }

    /**
     * Keeps nothing from its argument; the settings are read in loadState, as with the empty
     * constructor.
     */
    public ThermalPreviewFragment(DeviceSettingEntity deviceSetting) {
    }

    /**
     * Needs loadState, bindViews and updateScale to have run first, because it reads the context,
     * the views and scale. The container is widened to the paper width times scale plus 80 and
     * padded by 40 on each side, so the content area equals the scaled paper width: 384 at scale
     * 2.25 gives 864, and the container 944.
     */
    public void showPreview(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        float finalWidth = paperWidth * scale;

        ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
        params.width = ((int) finalWidth) + 80;
        previewContainer.setPadding(40, 0, 40, 0);

        // The settings passed in replace those from loadState for building both the invoice and
        // the preview.
        InvoiceObject invoiceObject = PrintActivity.buildInvoiceObject(context, this.deviceSetting);
        SendDataToThermalPrint sendDataToThermalPrint = new SendDataToThermalPrint(context, deviceSetting, SendDataToThermalPrint.PREVIEW_MODE);
        ThermalPrinterPreviewData previewData = sendDataToThermalPrint.getPreviewData(invoiceObject, scale);
        // Images are resized by the same scale passed to getPreviewData, so they keep their size
        // relative to the preview text.
        Bitmap logoBitmap = previewData.companyLogo;
        if (logoBitmap != null) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageBitmap(logoBitmap);

            params = logoView.getLayoutParams();
            params.width = (int) (logoBitmap.getWidth() * scale);
            params.height = (int) (logoBitmap.getHeight() * scale);
        } else {
            logoView.setVisibility(View.GONE);
        }

        Bitmap signatureBitmap = previewData.signatureImage;

        // The signature caption is shown only together with a signature image.
        if (signatureBitmap != null) {
            signatureView.setVisibility(View.VISIBLE);
            signatureView.setImageBitmap(signatureBitmap);

            params = signatureView.getLayoutParams();
            params.width = (int) (signatureBitmap.getWidth() * scale);
            params.height = (int) (signatureBitmap.getHeight() * scale);

            signatureText.setVisibility(View.VISIBLE);
            signatureText.setText(previewData.previewSignatureStringSpannable);
        } else {
            signatureText.setVisibility(View.GONE);
            signatureView.setVisibility(View.GONE);
        }
        // The filter is set on both views even when they are hidden, so any image they show later
        // is also greyed.
        applyGrayscale(logoView);
        applyGrayscale(signatureView);
        previewText.setText(previewData.previewStringSpannable);
    }

    /**
     * Removes all colour and sets alpha 128 out of 255, which draws the image at about half
     * opacity.
     */
    public void applyGrayscale(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0); // 0 = grayscale, 1 = full color

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(filter);
        imageView.setImageAlpha(128); // semi-transparent
    }

    public ThermalPreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.thermal_printer_settings, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadState();
        bindViews(view);
        updateScale();
        showPreview(deviceSetting);
    }
}
