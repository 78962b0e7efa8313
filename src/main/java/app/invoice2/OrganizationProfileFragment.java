/*
 * Edits an organization profile: person name, address, contact and organization name, plus a logo
 * image and a signature image, through the activity-scoped SetupViewModel. Loaded organization
 * data fills the inputs and shows existing images with Picasso. A picked image is copied,
 * size-checked and compressed on a new thread into the internal logo or signature directory. The
 * result is then handed back through a main-thread Handler to be shown, and its path is stored in
 * the view model as a temp path. Deleting removes the file and clears the stored path. The
 * fragment also answers ContactProvider getters from its inputs and acts as the OptionDialog
 * listener: the first option picks a signature image, the second opens SignatureActivity.
 */
package app.invoice2;

import app.dialogs.OptionDialog;

import app.imaging.ImageCompressor;

import app.listeners.ContactProvider;

import app.viewmodel.SetupViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.SignatureActivity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Objects;

public class OrganizationProfileFragment extends Fragment implements ContactProvider, OptionDialog.OptionListener, View.OnClickListener {
    EditText personNameInput;
    EditText addressInput;
    EditText contactInput;
    ImageView signatureImage;
    ImageView logoImage;
    TextView logoPlaceholder;
    TextView signaturePlaceholder;
    FloatingActionButton addFab;
    RelativeLayout imageContainer;
    EditText organizationNameInput;

    /**
     * Registered in the constructor, because registerForActivityResult must be called before the
     * fragment is created.
     */
    ActivityResultLauncher<PickVisualMediaRequest> logoPicker;
    ActivityResultLauncher<PickVisualMediaRequest> signaturePicker;

    private SetupViewModel viewModel;
    /**
     * Created in onCreateView on the main thread; the worker threads post image display and toasts
     * through it.
     */
    private Handler handler;
    /**
     * Request codes compared in onActivityResult; signatureCaptureRequest is also the code sent
     * when SignatureActivity is launched.
     */
    private final int logoPickRequest = 101;
    private final int signaturePickRequest = 110;
    private final int signatureCaptureRequest = 111;
    /**
     * An empty string means there is no image. The paths are set by fillFields and the setters,
     * and cleared by the delete methods.
     */
    private String signaturePath = "";
    private String logoPath = "";
    private final Observer<OrganizationEntity> organizationObserver;

    public OrganizationProfileFragment() {
        organizationObserver = entity -> onOrganizationLoaded(entity);
        // Each picker result, or null when nothing is chosen, arrives in the matching on...Picked
        // method.
        logoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> onLogoPicked(uri));
        signaturePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> onSignaturePicked(uri));


    }

    private void bindClickListeners(View view) {
        addFab.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        signaturePlaceholder.setOnClickListener(this);
        view.findViewById(R.id.delete_logo_btn).setOnClickListener(this);
        view.findViewById(R.id.add_fab_signature).setOnClickListener(this);
        view.findViewById(R.id.delete_sign_btn).setOnClickListener(this);
    }

    /**
     * Exceptions thrown by launch are caught and printed here; pickSignature has no such guard.
     */
    private void pickLogo() {
        try {
            logoPicker.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickSignature() {
        signaturePicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /**
     * Runs on a worker thread; type 0 means logo and any other value means signature. The image is
     * compressed to at most 640x480 as PNG at quality 50 into the app storage directory. It is
     * then renamed into the internal logo or signature directory under a fixed temp name.
     */
    private void processAndSaveImage(File file, int type) {

        File newFile = null;
        try {

            String path = "";
            if (type == 0) {
                path = StorageUtils.getOrgLogoInternalDirectory(getContext());
            } else {
                path = StorageUtils.getOrgSignatureInternalDirectory(getContext());
            }


            newFile = new ImageCompressor(Objects.requireNonNull(getActivity()))
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setDestinationDirectoryPath(StorageUtils.getAppStorageDirectoryPath(getContext()))
                    .compressToFile(file);
            String fileName = "";
            if (type == 0) {
                fileName = "temp_logo.png";
            } else {
                fileName = "temp_signature.png";
            }
            File internalImageFile = new File(path, fileName);
            if (Utils.isObjNotNull(newFile)) {
                // The rename result is not checked. If it fails, newFile still names the internal
                // file, which does not exist, and displayImage then ignores it.
                newFile.renameTo(internalImageFile);
                newFile = internalImageFile;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block always posts to the main thread, even after a failure. A null
            // file, which is what remains when compression throws, is ignored by displayImage.
            File finalNewFile = newFile;
            handler.post(() -> displayImage(finalNewFile, type));
        }
    }

    private void bindViews(View view) {
        personNameInput = view.findViewById(R.id.user_name);
        addressInput = view.findViewById(R.id.user_address);
        contactInput = view.findViewById(R.id.user_contact);
        signatureImage = view.findViewById(R.id.user_signature);
        logoImage = view.findViewById(R.id.logo_img);
        logoPlaceholder = view.findViewById(R.id.logo_placeholder);
        signaturePlaceholder = view.findViewById(R.id.signature_placeholder);
        addFab = view.findViewById(R.id.add_fab);
        imageContainer = view.findViewById(R.id.image_card);
        organizationNameInput = view.findViewById(R.id.user_organization_name);

    }


    /**
     * Applies only a file that exists, to the logo for type 0 and to the signature otherwise.
     */
    private void displayImage(File imgFile, int type) {
        if (imgFile != null && imgFile.exists()) {
            if (type == 0) {
                setLogoPath(imgFile.getAbsolutePath());
            } else {
                setSignaturePath(imgFile.getAbsolutePath());
            }
        }
    }

    private void onOrganizationLoaded(OrganizationEntity entity) {
        if (entity != null) {
            fillFields(entity);
        }
    }




    /**
     * Goes through startSignatureCompression to compressLogo, which processes the file as type 0,
     * so a picked logo ends up as the logo. A null URI or a rejected extension only logs.
     */
    private void onLogoPicked(Uri uri) {
        if (uri != null && FileUtil.checkFileExtension(requireActivity(), uri)) {
            startSignatureCompression(uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Goes through startLogoCompression to compressSignature, which processes the file as type 1,
     * so a picked signature ends up as the signature.
     */
    private void onSignaturePicked(Uri uri) {
        if (uri != null && FileUtil.checkFileExtension(requireActivity(), uri)) {
            startLogoCompression(uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    private void showLogoTooLargeMessage() {
        Toast.makeText(getActivity(), getString(R.string.attachments_size_exceeds), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on a worker thread. It copies the URI to a file and processes it only when the file is
     * under 5 MB, so 4.9 MB is kept and 5.0 MB gets the size toast, posted to the main thread.
     */
    private void compressSignature(Uri uri) {
        File file = FileUtil.from(getActivity(), uri);
        double fileSize = FileUtil.getFileSizeInMb(file);
        if (fileSize < 5) {
            processAndSaveImage(file, 1);
        } else {
            handler.post(() -> showLogoTooLargeMessage());
        }
    }

    private void showSignatureTooLargeMessage() {
        Toast.makeText(getActivity(), getString(R.string.attachments_size_exceeds), Toast.LENGTH_SHORT).show();
    }

    private void compressLogo(Uri uri) {
        File file = FileUtil.from(getContext(), uri);
        double fileSize = FileUtil.getFileSizeInMb(file);
        if (fileSize < 5) {
            processAndSaveImage(file, 0);
        } else {
            handler.post(() -> showSignatureTooLargeMessage());
        }
    }

    /**
     * The path is cleared and sent to the view model only if the file existed; the image and
     * placeholder are reset either way. An empty path gives a File that does not exist.
     */
    private void deleteSignature() {
        try {
            File dir = new File(signaturePath);
            if (dir.exists()) {
                dir.delete();
                this.signaturePath = "";
                viewModel.setSignPath(signaturePath);
            }
            signatureImage.setImageDrawable(null);
            signaturePlaceholder.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteLogo() {
        try {
            File dir = new File(this.logoPath);
            if (dir.exists()) {
                dir.delete();
                this.logoPath = "";
                viewModel.setLogoPath(logoPath);
            }
            logoImage.setImageDrawable(null);
            logoPlaceholder.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both preference branches set the organization name the same way, and only when it is
     * non-null. The loaded paths go to the view model as saved paths, not through the temp setters
     * used after picking.
     */
    private void fillFields(OrganizationEntity entity) {
        personNameInput.setText(entity.getPersonName());
        addressInput.setText(entity.getAddress());
        contactInput.setText(entity.getContactNo());
        if (PreferenceUtils.readFromPreferences(getActivity(), "skip_registration", false)) {
            if (Utils.isObjNotNull(entity.getOrganizationName())) {
                organizationNameInput.setText(entity.getOrganizationName());
            }
        } else {
            if (Utils.isObjNotNull(entity.getOrganizationName())) {
                organizationNameInput.setText(entity.getOrganizationName());
            }
        }

        signaturePath = entity.getSignPath();
        logoPath = entity.getLogoPath();
        viewModel.setLogoPath(logoPath);
        viewModel.setSignPath(signaturePath);
        if (!TextUtils.isEmpty(signaturePath)) {

            File imgFile = new File(signaturePath);
            if (imgFile.exists()) {
                signaturePlaceholder.setVisibility(View.GONE);
                // NO_CACHE makes Picasso read the file again instead of using its memory cache, so
                // an image rewritten under the same path shows its new content.
                Picasso.get().load(imgFile)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(signatureImage);
            }
        }

        if (!TextUtils.isEmpty(logoPath)) {

            File imgFile = new File(logoPath);
            if (imgFile.exists()) {
                logoPlaceholder.setVisibility(View.GONE);
                Picasso.get().load(imgFile)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(logoImage);
            }
        }

    }

    /**
     * An empty path keeps the current logo and view, but the current path is still sent to the
     * view model as the temp path.
     */
    private void setLogoPath(String path) {
        if (Utils.isStringNotNull(path)) {
            this.logoPath = path;
            logoPlaceholder.setVisibility(View.GONE);
            Picasso.get().load(new File(path))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(logoImage);
        }
        viewModel.setTempLogoPath(logoPath);

    }

    private void setSignaturePath(String path) {
        if (Utils.isStringNotNull(path)) {
            this.signaturePath = path;
            signaturePlaceholder.setVisibility(View.GONE);
            Picasso.get().load(new File(path))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(signatureImage);
        }
        viewModel.setTempSignPath(signaturePath);

    }

    private void setupOrganizationNameWatcher() {
        // Prefilled before the watcher is attached, so this text is not validated. Later text set
        // by fillFields does pass through the watcher.
        organizationNameInput.setText(viewModel.getCompanyName());
        organizationNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name is trimmed before validation, so "  Acme " is validated as "Acme".
                String name = s.toString().trim();
                viewModel.validateName(name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts a new thread running compressSignature, which saves the image as type 1.
     */
    private void startLogoCompression(Uri uri) {
        new Thread(() -> compressSignature(uri)).start();
    }

    /**
     * Starts a new thread running compressLogo, which saves the image as type 0.
     */
    private void startSignatureCompression(Uri uri) {
        new Thread(() -> compressLogo(uri)).start();
    }

    @Override
    public void onSecondOption() {
        // The drawn signature comes back in onActivityResult under signatureCaptureRequest with a
        // "sign_path" extra.
        startActivityForResult(new Intent(getActivity(), SignatureActivity.class), signatureCaptureRequest);
    }

    @Override
    public void onFirstOption() {
        pickSignature();
    }

    /**
     * The ContactProvider getters return trimmed input text; getFirstName gives the organization
     * name, getLastName the address and getNotes the person name.
     */
    @Override
    public String getFirstName() {
        return organizationNameInput.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return addressInput.getText().toString().trim();
    }

    @Override
    public void onSelect(int message) {
        Utils.showToastMsg(getActivity(), getString(message));
    }

    @Override
    public void onReset() {

    }

    @Override
    public String getPhoneNumber() {
        return contactInput.getText().toString().trim();
    }

    /**
     * The address line, postal code and country have no inputs here, so they are always empty.
     */
    @Override
    public String getAddressLine() {
        return "";
    }

    @Override
    public String getPostalCode() {
        return "";
    }

    @Override
    public void onRemove(int status) {

    }

    @Override
    public String getCountryName() {
        return "";
    }

    @Override
    public String getNotes() {
        return personNameInput.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A request code of 0 returns before super is called, so it reaches no other handler.
        if (requestCode == 0) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == logoPickRequest && resultCode == Activity.RESULT_OK) {
            if (Utils.isObjNotNull(data)) {
                Uri uri = data.getData();
                if (uri != null && FileUtil.checkFileExtension(Objects.requireNonNull(getActivity()), uri)) {
                    startSignatureCompression(uri);
                }
            }


        } else if (requestCode == signatureCaptureRequest) {
            if (Utils.isObjNotNull(data)) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("sign_path")) {
                        String path = bundle.getString("sign_path");
                        if (Utils.isStringNotNull(path))
                            setSignaturePath(path);
                    }
                }
            }
        } else if (requestCode == signaturePickRequest) {
            if (Utils.isObjNotNull(data)) {
                Uri uri = data.getData();
                if (uri != null && FileUtil.checkFileExtension(Objects.requireNonNull(getActivity()), uri)) {
                    startLogoCompression(uri);
                }
            }


        } else if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {
            if (data != null) {
                boolean isPermissionAllowed = data.getBooleanExtra("permission_allowed", false);
                int id = data.getIntExtra("view_id", 0);
                if (isPermissionAllowed) {
                    if (id == R.id.add_fab) {
                        pickLogo();
                    } else if (id == R.id.delete_logo_btn) {
                        deleteLogo();
                    } else if (id == R.id.add_fab_signature) {
                        onFirstOption();
                    } else if (id == R.id.delete_sign_btn) {
                        deleteSignature();
                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_fab_signature:
            case R.id.signature_placeholder:
                OptionDialog dialog = new OptionDialog();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "PaymentTypeDialog");
                break;
            case R.id.add_fab:
            case R.id.logo_img:
                pickLogo();
                break;
            case R.id.delete_sign_btn:
                // A missing drawable means no signature is shown, so a toast replaces the delete.
                if (signatureImage.getDrawable() == null) {
                    Utils.showToastMsg(getActivity(), getActivity().getString(R.string.signature_can_not_be_deleted));
                } else {
                    deleteSignature();
                }
                break;
            case R.id.delete_logo_btn:
                if (logoImage.getDrawable() == null) {
                    Utils.showToastMsg(getActivity(), getActivity().getString(R.string.logo_can_not_be_deleted));
                } else {
                    deleteLogo();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organization_profile, container, false);
        bindViews(view);
        bindClickListeners(view);
        // Created before the view model is observed, so the handler exists before any image work
        // can start.
        handler = new Handler();
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        viewModel.setOrganisationProfile(this);
        // Uses the same observer instance made in the constructor, bound to the view lifecycle; a
        // null entity leaves the inputs untouched.
        viewModel.getOrganizationLive().observe(getViewLifecycleOwner(), organizationObserver);
        // The watcher is attached here, while the LiveData value arrives later, so the name set by
        // fillFields is also validated.
        setupOrganizationNameWatcher();

        return view;
    }



}
