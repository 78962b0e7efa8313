/*
 * Lets the user pick an existing supplier from an autocomplete list or type a new name, and
 * reports the resulting ClientEntity through IAddSupplier. The caller must call initialization
 * before the dialog is created, because onCreateDialog builds the adapter from the list stored
 * there and the click handlers use its callback. A dropdown pick sets selectedSupplierEntity, and
 * any typing clears it. On Add, the handler uses that pick, else a trimmed case-insensitive name
 * match against the list, else it inserts a new client with a linked account and zero opening
 * balance on a background thread and posts the callback back through handler.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddSupplierDialog extends DialogFragment {

    private static final String TAG = AddSupplierDialog.class.getSimpleName();

    @BindView(R.id.itemAddSupplierEdt) AutoCompleteTextView itemAddSupplierEdt;

    /**
     * Created in onCreateDialog, so it is bound to that thread's Looper (the main thread); the
     * insert thread posts the callback and dismiss through it.
     */
    private Handler handler;
    /**
     * Null means nothing chosen yet; set by the dropdown item listener or by the name match in
     * onButtonClick.
     */
    private ClientEntity selectedSupplierEntity;
    /**
     * Starts empty so the adapter can still be built if initialization was skipped; initialization
     * replaces it with the caller's list reference.
     */
    private List<ClientEntity> allSupplierEntityList = new ArrayList<>();
    private IAddSupplier iAddSupplier;
    private android.app.Dialog dialog;




    public interface IAddSupplier{
        void onAddSupplier(ClientEntity clientEntity);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog = new android.app.Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_supplier);
        // Binds against the dialog because the views live in its content view, not in a fragment
        // view.
        ButterKnife.bind(this,dialog);

        handler=new Handler();

        setAutoCompleteAdapter(allSupplierEntityList);

        return dialog;
    }



    @OnClick({R.id.itemAddSupplierBtn, R.id.itemCancelBtn })
    void onButtonClick(View view){
        switch (view.getId()){

            case R.id.itemAddSupplierBtn:

                // A dropdown pick is used directly, with no database work; the dialog is dismissed
                // before the callback runs.
                if (Utils.isObjNotNull(selectedSupplierEntity)){

                    dialog.dismiss();
                    iAddSupplier.onAddSupplier(selectedSupplierEntity);

                }else {
                    // There is no break, so if several entries share the same normalized name, the
                    // last one wins. For example, typing " Acme " matches an entry named "acme".
                    boolean allClientMatched=false;

                    for (int k=0;k<allSupplierEntityList.size();k++){
                        if (itemAddSupplierEdt.getText().toString().trim().toLowerCase().equals(allSupplierEntityList.get(k).getOrgName().trim().toLowerCase())){
                            selectedSupplierEntity=allSupplierEntityList.get(k);

                            allClientMatched=true;
                        }
                    }

                    if (allClientMatched){

                        dialog.dismiss();
                        iAddSupplier.onAddSupplier(selectedSupplierEntity);
                    }else {

                        // The typed text matched no known supplier, so a new one is created.
                        addNewSupplier();


                    }



                }


                break;

            case R.id.itemCancelBtn:
                dialog.dismiss();
                break;
        }
    }

    private void addNewSupplier(){

        // Blank or whitespace-only input only shows a toast and creates nothing.
        if (!itemAddSupplierEdt.getText().toString().trim().equals("")){

            // The new supplier uses the typed name as both organisation and contact, empty text
            // fields, a zero opening balance and client type 2.
            final ClientEntity clientEntity=new ClientEntity();
            clientEntity.setOrgName(itemAddSupplierEdt.getText().toString().trim());
            clientEntity.setContactPersonName(itemAddSupplierEdt.getText().toString().trim());
            clientEntity.setAddress("");
            clientEntity.setBusinessDetail("");
            clientEntity.setEmail("");
            clientEntity.setBusinessId("");
            clientEntity.setShippingAddress("");
            clientEntity.setNumber("");
            clientEntity.setUniqueKeyClient(Utils.getUniquekeyForTableRowId(getActivity(), "ClientEntity"));
            clientEntity.setOpeningBalanceAmount(0d);
            clientEntity.setNarration("");
            clientEntity.setOpeningBalanceDate(new Date());
            // The organisation id comes from preferences and falls back to 1 when none is stored.
            clientEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 1L));
            clientEntity.setEnable(0);
            clientEntity.setPushFlag(2);
            clientEntity.setModifiedDate(new Date());
            clientEntity.setDeviceCreatedDate(new Date());
            clientEntity.setClientType(2);


            // All three inserts run on a new thread so the database calls do not block the UI
            // thread.
            Thread t=new Thread(() -> {
                long clientId= AccountingAppDatabase.getInstance(getActivity()).clientsDao().insert(clientEntity);

                // The account and opening balance rows are only written when the client insert
                // returned a positive row id.
                if (clientId>0) {
                    String uniqueKeyOfAccount = Utils.getUniquekeyForTableRowId(getActivity(), "AccountsEntity");

                    final AccountsEntity accountsEntity=new AccountsEntity();
                    accountsEntity.setNameOfAccount(clientEntity.getOrgName());
                    accountsEntity.setAccountType(13);
                    // The account points to the client through the client's unique key; the
                    // opening balance below points to the account through uniqueKeyOfAccount, so
                    // that key is generated once and shared.
                    accountsEntity.setUniqueKeyFKOtherTable(clientEntity.getUniqueKeyClient());
                    accountsEntity.setUniqueKeyOfAccount(uniqueKeyOfAccount);
                    accountsEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 1L));
                    accountsEntity.setDeviceCreateDate(new Date());
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);

                    AccountingAppDatabase.getInstance(getActivity()).accountsDao().insert(accountsEntity);

                    final OpeningBalanceEntity openingBalanceEntity=new OpeningBalanceEntity();
                    openingBalanceEntity.setAmount(0d);
                    openingBalanceEntity.setCreateDate(new Date());
                    openingBalanceEntity.setNarration("");
                    openingBalanceEntity.setPushFlag(1);
                    openingBalanceEntity.setEnable(0);
                    openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(getActivity(), "OpeningBalanceEntity"));
                    openingBalanceEntity.setUniqueKeyAccountEntity(uniqueKeyOfAccount);
                    openingBalanceEntity.setDeviceCreatedDate(new Date());
                    openingBalanceEntity.setServerModifiedDate(new Date());
                    long obInsertResult=AccountingAppDatabase.getInstance(getActivity()).openingBalanceDao().insert(openingBalanceEntity);

                    Utils.printLogVerbose(TAG, "obInsertResult : " + obInsertResult);
                }



                Utils.printLogVerbose(TAG,"clientId : "+clientId);

                // Runs on the handler's thread whether or not the insert succeeded. Here the
                // callback comes before dismiss, the reverse of the other Add paths.
                handler.post(() -> {
                    iAddSupplier.onAddSupplier(clientEntity);
                    dialog.dismiss();
                });

            });
            t.start();

        }else {
            Utils.showToastMsg(getActivity(),"Please add supplier");
        }
    }

    public void initialization(List<ClientEntity> allSupplierEntityList, IAddSupplier iAddSupplier){
        this.iAddSupplier=iAddSupplier;
        this.allSupplierEntityList=allSupplierEntityList;

    }

    private void setAutoCompleteAdapter(final List<ClientEntity> list) {

        Utils.printLogVerbose(TAG,list.size()+" list count");

        // ArrayAdapter shows and filters each ClientEntity by its toString() text.
        final ArrayAdapter adapter = new ArrayAdapter<ClientEntity>(getActivity(), R.layout.list_item_auto_complete, list);
        itemAddSupplierEdt.setThreshold(1); //will start working from first character
        itemAddSupplierEdt.setAdapter(adapter);
        itemAddSupplierEdt.setDropDownHeight(360);
        itemAddSupplierEdt.setDropDownVerticalOffset(3);
        itemAddSupplierEdt.setEnabled(true);

        // Tapping the field opens the full dropdown straight away, without waiting for the
        // one-character threshold, but only when there is something to show.
        itemAddSupplierEdt.setOnClickListener(v -> {
            try {
                if (Utils.isObjNotNull(list) && list.size()>0){
                    itemAddSupplierEdt.showDropDown();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        itemAddSupplierEdt.setOnItemClickListener((parent, arg1, position, id) -> {

            // The item is read through the adapter because the position refers to the filtered
            // list, not to the original list.
            selectedSupplierEntity = (ClientEntity) parent.getAdapter().getItem(position);

        });

        itemAddSupplierEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing invalidates any previously picked supplier
                selectedSupplierEntity=null;


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
}
