/*
 * Runs the organisation step of onboarding: a form for organisation name, person, address and
 * contact number, plus a logo image and a signature image. Text comes from and goes to an
 * OnBoardingViewModel shared at activity scope. The organisation name is saved on every edit, and
 * the other fields are read through the overridden getters. Images arrive from a picker or from
 * SignatureActivity through onActivityResult. Picked images are copied and compressed on a new
 * thread, then come back to the main thread through handler to update logoPath or signaturePath
 * and the view model. Actions that need storage access detour through PermissionActivity and are
 * replayed by view id when it returns.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.activities.SignatureActivity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import interfaces.OrganisationFormListener;

import viewmodel.OnBoardingViewModel;

import java.io.File;
import java.util.Objects;

import dialog.PaymentTypeDialog;

import app.imaging.ImageCompressor;

public class OnBoardingOrganisationFragment extends Fragment implements OrganisationFormListener, PaymentTypeDialog.Listener
{
    /**
     * Request codes for startActivityForResult. Each must differ from the others and from the 2019
     * used for the permission round trip, because onActivityResult dispatches on the code alone.
     */
    private final int logoPickRequestCode = 101;
    private final int signaturePickRequestCode = 110;
    private final int signatureActivityRequestCode = 111;
    /**
     * Filled by the generated binding in onCreateView, so these fields are null before that and
     * after unbind.
     */
    @BindView(R.id.personNameTv)
    EditText personNameTv;
    @BindView(R.id.addressTv)
    EditText addressTv;
    @BindView(R.id.contactNoTv)
    EditText contactNoTv;
    @BindView(R.id.userSignatureImg)
    ImageView userSignatureImg;
    @BindView(R.id.userLogoImg)
    ImageView userLogoImg;
    @BindView(R.id.txtAddPhoto)
    TextView txtAddPhoto;
    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;
    @BindView(R.id.addLogoFab)
    FloatingActionButton addLogoFab;
    @BindView(R.id.rl_orgnization)
    RelativeLayout rlOrgnization;
    @BindView(R.id.orgNameTv)
    EditText orgNameTv;
    /**
     * Activity-scoped, so it is the same instance that other fragments of the hosting activity get
     * from ViewModelProvider.
     */
    private OnBoardingViewModel viewModel;
    /**
     * Created in onCreateView on the main thread, so the background threads post to it to run UI
     * work there.
     */
    private Handler handler;
    /**
     * Absolute paths of the current images, or empty when there is none. They are kept in step
     * with the view model by setLogoPath, setSignaturePath, fillForm and the delete methods.
     */
    private String signaturePath = "";
    private String logoPath = "";

    public OnBoardingOrganisationFragment()
    {
        // Required empty public constructor
    }

    /**
     * Opens a system chooser for any image type. The pick returns to onActivityResult under
     * requestCode, which must be logoPickRequestCode or signaturePickRequestCode for a branch to
     * handle it.
     */
    private void openImagePicker(int requestCode)
    {
        try
        {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);

        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Returns true when storage access is already held. Otherwise it starts PermissionActivity
     * with code 2019 and the clicked view id, then returns false, and the caller must stop there.
     * onActivityResult later replays the action for that id if access was granted.
     */
    private boolean checkStoragePermission(int viewId)
    {
        if(!StorageUtils.hasStoragePermissions(getActivity()))
        {
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", "StoragePermission");
            startActivityForResult(intent, 2019);
            return false;
        }
        return true;
    }

    // Compresses the picked image and stores it as the organisation logo (0) or signature (otherwise)
    private void compressAndSaveImage(File file, int requestcode)
    {
        // Runs on a background thread. requestcode here is 0 or 1 as passed by handlePickedLogoUri
        // and handlePickedSignatureIntent, not a picker request code: a logo pick under 101
        // arrives as 0 and ends up as temp_logo.png in the logo directory.
        File destFile = null;
        try
        {
            String orgDirPath = requestcode == 0 ? StorageUtils.getOrgLogoInternalDirectory(getContext()) : StorageUtils.getOrgSignatureInternalDirectory(getContext());
            // The image is scaled to at most 640 by 480 and first written as PNG into the app
            // storage directory; it is moved to the logo or signature directory below.
            ImageCompressor mCompressor = new ImageCompressor(Objects.requireNonNull(getActivity())).
                    setMaxWidth(640).
                    setMaxHeight(480).
                    setQuality(50).
                    setCompressFormat(Bitmap.CompressFormat.PNG).
                    setDestinationDirectoryPath(StorageUtils.getAppStorageDirectoryPath(getContext()));
            destFile = mCompressor.compressToFile(file);
            // Fixed file names mean every pick reuses the same path, which is why the images are
            // loaded with MemoryPolicy.NO_CACHE.
            String fileName = requestcode == 0 ? "temp_logo.png" : "temp_signature.png";
            File finalFile = new File(orgDirPath, fileName);
            // If compression returned null, destFile stays null and nothing is moved.
            if(Utils.isObjNotNull(destFile))
            {
                destFile.renameTo(finalFile);
                destFile = finalFile;
            }
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
        finally
        {
            // Show the result on the UI thread
            final File resultFile = destFile;
            // Posted from finally so the main thread always hears back, even after an exception. A
            // null or missing file makes showSelectedImage do nothing.
            handler.post(() -> showSelectedImage(resultFile, requestcode));
        }
    }

    /**
     * Main-thread step: code 0 routes to the logo and any other code to the signature. Only an
     * existing file is applied.
     */
    private void showSelectedImage(File selectedFile, int requestcode)
    {
        if(selectedFile != null && selectedFile.exists())
        {
            if(requestcode == 0)
            {
                setLogoPath(selectedFile.getAbsolutePath());
            }
            else
            {
                setSignaturePath(selectedFile.getAbsolutePath());
            }
        }
    }

    /**
     * Copies the picked uri to a local File and only compresses it when FileUtil.getFileSizeInMb
     * reports under 5. Otherwise the size toast is posted to the main thread, because this method
     * runs off it.
     */
    private void handlePickedSignatureIntent(Intent data)
    {
        File file = FileUtil.from(getActivity(), data.getData());
        if(FileUtil.getFileSizeInMb(file) < 5)
        {
            compressAndSaveImage(file, 1);
        }
        else
        {
            handler.post(() -> showLargeFileError());
        }
    }

    /**
     * Logo counterpart of handlePickedSignatureIntent, taking the uri directly, with the same size
     * limit and thread rules.
     */
    private void handlePickedLogoUri(Uri selectedFileUri)
    {
        File file = FileUtil.from(getContext(), selectedFileUri);
        if(FileUtil.getFileSizeInMb(file) < 5)
        {
            compressAndSaveImage(file, 0);
        }
        else
        {
            handler.post(() -> showLargeFileToast());
        }
    }

    /**
     * The path is cleared in the field and the view model only if the file existed. The image and
     * the add prompt are reset in every case.
     */
    private void deleteSignature()
    {
        try
        {
            File file = new File(signaturePath);
            if(file.exists())
            {
                file.delete();
                signaturePath = "";
                viewModel.setSignaturePath("");
            }
            userSignatureImg.setImageDrawable(null);
            addSignatureTv.setVisibility(View.VISIBLE);
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Same steps as deleteSignature, applied to the logo, its path and its add-photo prompt.
     */
    private void deleteLogo()
    {
        try
        {
            File file = new File(logoPath);
            if(file.exists())
            {
                file.delete();
                logoPath = "";
                viewModel.setLogoPath("");
            }
            userLogoImg.setImageDrawable(null);
            txtAddPhoto.setVisibility(View.VISIBLE);
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Fills the form on each non-null organisation emission. It is observed with the view
     * lifecycle, so it stops once the view is destroyed.
     */
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>()
    {
        @Override
        public void onChanged(OrganizationEntity organizationEntity)
        {
            if(organizationEntity != null)
            {
                fillForm(organizationEntity);
            }
        }
    };

    private void fillForm(OrganizationEntity organizationEntity)
    {
        personNameTv.setText(organizationEntity.getPersonName());
        addressTv.setText(organizationEntity.getAddress());
        contactNoTv.setText(organizationEntity.getContactNo());

        boolean isSkippedReg = PreferenceUtils.readFromPreferences(getActivity(), "skip_registration", false);

        // In both branches the name field is only set when the entity carries a name. Setting it
        // fires the watcher from bindOrgNameWatcher, which saves the name again.
        if(isSkippedReg)
        {
            if(Utils.isObjNotNull(organizationEntity.getOrganizationName()))
            {
                orgNameTv.setText(organizationEntity.getOrganizationName());
            }
        }
        else
        {
            if(Utils.isObjNotNull(organizationEntity.getOrganizationName()))
            {
                orgNameTv.setText(organizationEntity.getOrganizationName());
            }
        }
        // These paths are pushed with the view model's set methods, not the save methods that
        // setLogoPath and setSignaturePath call after a new pick.
        signaturePath = organizationEntity.getSignPath();
        logoPath = organizationEntity.getLogoPath();
        viewModel.setLogoPath(logoPath);
        viewModel.setSignaturePath(signaturePath);

        // An image is shown only when its path is non-empty and the file still exists; otherwise
        // the add prompt stays visible.
        if(!TextUtils.isEmpty(signaturePath))
        {
            File file = new File(signaturePath);
            if(file.exists())
            {
                addSignatureTv.setVisibility(View.GONE);
                // NO_CACHE keeps Picasso from serving a stale bitmap, since a new pick reuses the
                // same file path.
                Picasso.get().load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(userSignatureImg);
            }
        }
        if(!TextUtils.isEmpty(logoPath))
        {
            File file = new File(logoPath);
            if(file.exists())
            {
                txtAddPhoto.setVisibility(View.GONE);
                Picasso.get().load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(userLogoImg);
            }
        }


    }

    /**
     * Applies a new logo only when Utils.isStringNotNull accepts path, but saves logoPath either
     * way, so a rejected path saves the previous one again.
     */
    private void setLogoPath(String path)
    {
        if(Utils.isStringNotNull(path))
        {
            logoPath = path;
            txtAddPhoto.setVisibility(View.GONE);
            Picasso.get().load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(userLogoImg);
        }
        viewModel.saveLogoPath(logoPath);
    }

    /**
     * Signature counterpart of setLogoPath. It is also called directly with the sign_path returned
     * by SignatureActivity.
     */
    private void setSignaturePath(String path)
    {
        if(Utils.isStringNotNull(path))
        {
            signaturePath = path;
            addSignatureTv.setVisibility(View.GONE);
            Picasso.get().load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(userSignatureImg);
        }
        viewModel.saveSignaturePath(signaturePath);
    }

    /**
     * The stored name is set before the watcher is attached, so that first setText does not save.
     * After that every change, including the setText in fillForm, saves the trimmed text.
     */
    private void bindOrgNameWatcher()
    {
        orgNameTv.setText(viewModel.getOrganizationName());
        orgNameTv.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                viewModel.saveOrganizationName(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }


    /**
     * Dispatches on the request code. Picker results must pass FileUtil.checkFileExtension and are
     * then copied off the main thread. Results with code 2019 come from PermissionActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode != 0)
        {

            super.onActivityResult(requestCode, resultCode, data);
            if(requestCode == logoPickRequestCode)
            {
                // Only the logo pick checks for RESULT_OK; the signature branches act whenever
                // data carries what they read.
                if(resultCode == Activity.RESULT_OK)
                {
                    if(Utils.isObjNotNull(data))
                    {
                        Uri selectedFileUri = data.getData();
                        if(selectedFileUri != null)
                        {
                            if(FileUtil.checkFileExtension(Objects.requireNonNull(getActivity()), selectedFileUri))
                            {
                                copyLogoFromUri(selectedFileUri);
                            }
                        }
                    }
                }


            }
            else if(requestCode == signatureActivityRequestCode)
            {
                if(Utils.isObjNotNull(data))
                {
                    Bundle extras = data.getExtras();
                    if(extras != null && extras.containsKey("sign_path"))
                    {
                        String path = extras.getString("sign_path");
                        // SignatureActivity hands back a path in the sign_path extra, and it is
                        // applied without copying or compression.
                        if(Utils.isStringNotNull(path))
                        {
                            setSignaturePath(path);
                        }
                    }
                }
            }
            else if(requestCode == signaturePickRequestCode)
            {
                if(Utils.isObjNotNull(data))
                {
                    Uri selectedFileUri = data.getData();
                    if(selectedFileUri != null)
                    {
                        if(FileUtil.checkFileExtension(Objects.requireNonNull(getActivity()), selectedFileUri))
                        {
                            copySignatureFromIntent(data);
                        }
                    }
                }

            }
            else if(requestCode == 2019)
            {
                // view_id is the id that checkStoragePermission sent, so the matching click is
                // replayed here. The delete replays call the delete methods directly, without the
                // empty-image check that onClickEvent makes.
                if(data != null)
                {
                    boolean isPermissionAllowed = data.getBooleanExtra("permission_allowed", false);
                    int viewId = data.getIntExtra("view_id", 0);
                    if(isPermissionAllowed)
                    {
                        if(viewId == R.id.addLogoFab)
                        {
                            openImagePicker(logoPickRequestCode);
                        }
                        else if(viewId == R.id.deleteLogoFab)
                        {
                            deleteLogo();
                        }
                        else if(viewId == R.id.addSignFab)
                        {
                            openSignaturePicker();
                        }
                        else if(viewId == R.id.deleteSignFab)
                        {
                            deleteSignature();
                        }

                    }
                    else
                    {
                        // A null data intent shows nothing. This toast appears only when data
                        // comes back without permission_allowed set to true.
                        Toast.makeText(getActivity(), getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Each copy helper starts a plain thread per pick, so the file copy and compression never
     * block the main thread.
     */
    private void copySignatureFromIntent(Intent data)
    {
        new Thread(() -> handlePickedSignatureIntent(data)).start();
    }

    private void copyLogoFromUri(Uri selectedFileUri)
    {
        new Thread(() -> handlePickedLogoUri(selectedFileUri)).start();
    }


    /**
     * Called by the generated binding. The logo image and its button share one path, and so do the
     * add-signature text and button. The signature pair opens PaymentTypeDialog with this fragment
     * as its listener and does not check storage first.
     */
    @OnClick({R.id.userLogoImg, R.id.addSignatureTv, R.id.addLogoFab, R.id.deleteLogoFab, R.id.addSignFab, R.id.deleteSignFab})
    void onClickEvent(View view)
    {
        switch(view.getId())
        {
            case R.id.addLogoFab:
            case R.id.userLogoImg:
                if(checkStoragePermission(R.id.addLogoFab))
                {
                    openImagePicker(logoPickRequestCode);
                }
                break;
            case R.id.deleteLogoFab:
                if(checkStoragePermission(R.id.deleteLogoFab))
                {
                    // An empty image view means there is nothing to delete, so the user is asked
                    // to add one first.
                    if(userLogoImg.getDrawable() == null)
                    {
                        Utils.showToastMsg(getActivity(), getActivity().getString(R.string.label_add_logo_first));
                    }
                    else
                    {
                        deleteLogo();
                    }
                }
                break;
            case R.id.addSignFab:
            case R.id.addSignatureTv:
                PaymentTypeDialog dialog = new PaymentTypeDialog();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "PaymentTypeDialog");
                break;
            case R.id.deleteSignFab:
                if(checkStoragePermission(R.id.deleteSignFab))
                {
                    if(userSignatureImg.getDrawable() == null)
                    {
                        Utils.showToastMsg(getActivity(), getActivity().getString(R.string.label_add_signature_first));
                    }
                    else
                    {
                        deleteSignature();
                    }
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_organisation, container, false);
        // Binding must come first, because bindOrgNameWatcher and the observer both touch the
        // bound views.
        ButterKnife.bind(this, view);
        handler = new Handler();
        viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);
        // The view model gets this fragment as its callback, which exposes the form through the
        // overridden getters below.
        viewModel.setCallback(this);
        viewModel.getOrganization().observe(getViewLifecycleOwner(), organizationObserver);
        bindOrgNameWatcher();
        return view;
    }

    private void showLargeFileToast()
    {
        // Called through handler from background threads, because Toast is shown here on the main
        // thread.
        Toast.makeText(getActivity(), getString(R.string.msg_file_size_is_large), Toast.LENGTH_SHORT).show();
    }

    private void showLargeFileError()
    {
        Toast.makeText(getActivity(), getString(R.string.msg_file_size_is_large), Toast.LENGTH_SHORT).show();
    }


    /**
     * Empty: this fragment takes no action on progress or reset.
     */
    @Override
    public void onProgress(int progress)
    {

    }

    @Override
    public void onReset()
    {

    }

    /**
     * The getters return trimmed text read from the views at call time. Website, tax number and
     * currency have no field here and always return an empty string.
     */
    @Override
    public String getOrganizationName()
    {
        return orgNameTv.getText().toString().trim();
    }

    @Override
    public String getPersonName()
    {
        return personNameTv.getText().toString().trim();
    }

    @Override
    public String getAddress()
    {
        return addressTv.getText().toString().trim();
    }

    @Override
    public String getContactNo()
    {
        return contactNoTv.getText().toString().trim();
    }

    @Override
    public String getWebsite()
    {
        return "";
    }

    @Override
    public String getTaxNumber()
    {
        return "";
    }

    @Override
    public String getCurrency()
    {
        return "";
    }

    @Override
    public void showToast(int resId)
    {
        // Lets the callback show any string resource as a toast.
        Utils.showToastMsg(getActivity(), getString(resId));
    }

    @Override
    public void openSignatureActivity()
    {
        // The result comes back under signatureActivityRequestCode, with the saved path in the
        // sign_path extra.
        Intent intent = new Intent(getActivity(), SignatureActivity.class);
        startActivityForResult(intent, signatureActivityRequestCode);
    }

    @Override
    public void openSignaturePicker()
    {
        // Checks storage with the addSignFab id. If PermissionActivity is needed, the 2019 branch
        // calls this method again once access is granted.
        if(checkStoragePermission(R.id.addSignFab))
        {
            openImagePicker(signaturePickRequestCode);
        }
    }
}
