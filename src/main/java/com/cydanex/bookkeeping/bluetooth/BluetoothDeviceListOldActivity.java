/*
 * Lists the phone's paired Bluetooth devices, lets the user rename a saved device through an edit
 * dialog, and opens an RFCOMM socket to a tapped device. onCreate looks up the views, loads the
 * saved device entries and calls initDevicesList, which binds the adapter and either fills the
 * list or asks the user to turn Bluetooth on. onActivityResult, onResume and a bond-state receiver
 * refill the list later. Selecting a device connects on a background thread; back on the UI thread
 * the socket goes to BluetoothUtils.mbtSocket, that device is marked connected in
 * BluetoothDevicePreference, and the activity result is set.
 */
package com.cydanex.bookkeeping.bluetooth;

import app.dialogs.BluetoothDeviceEditDialog;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import app.adapters.BluetoothDeviceAdapter;

public class BluetoothDeviceListOldActivity extends EdgeToEdgeActivity implements BluetoothDeviceAdapter.BluetoothDeviceSelectionListener, BluetoothDeviceEditDialog.BluetoothDeviceEditListener {
    /**
     * Mode value given to the adapter and compared in the selection and settings callbacks; it
     * picks the paired-devices dialog title and the connecting toast.
     */
    public static final int PAIRED_ITEM_CLICKED = 1;
    /**
     * Request code for the enable-Bluetooth prompt; onActivityResult only acts on results carrying
     * this code.
     */
    private final int REQUEST_ENABLE_BT = 0;
    public static final String TAG = BluetoothDeviceListOldActivity.class.getSimpleName();
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothDeviceAdapter adapter = null;
    /**
     * Backing list handed to BluetoothDeviceAdapter by reference, so changes here show in the list
     * only after notifyDataSetChanged.
     */
    private ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    /**
     * Written by the connect thread and read later on the UI thread. It holds an empty string, a
     * UUID-missing marker or a could-not-connect text, which decides what the result block does.
     */
    private String errorMsg = "";
    private ProgressDialog mProgressDialog;
    /**
     * Socket of the current connect attempt; on success the same object is also stored in
     * BluetoothUtils.mbtSocket, and flushData uses that identity to avoid closing it.
     */
    private BluetoothSocket mbtSocket = null;
    private boolean isActivityRunning;
    /**
     * Read from the launching intent's FINISH_ACTIVITY_BUNDLE_KEY extra; when true the screen
     * finishes after a connect attempt instead of refreshing the list.
     */
    private boolean closeActivityAfterConnection = false;
    /**
     * In-memory copy of the entries saved in BluetoothDevicePreference (names, MAC addresses,
     * connected flag), passed to the adapter as its saved devices.
     */
    private ArrayList<BluetoothDeviceEntity> mBluetoothDeviceDataArrayList;
    public static final String FINISH_ACTIVITY_BUNDLE_KEY = "FINISH_ACTIVITY_BUNDLE_KEY";

    Toolbar toolbar;
    RecyclerView mRecyclerView, bluetoothDevicesRV;
    TextView txtPermissionModule;

    /**
     * Registered in onCreate for ACTION_BOND_STATE_CHANGED and unregistered in onDestroy. It
     * appends the bonded devices again only when Bluetooth is on and the new bond state is
     * BOND_BONDING.
     */
    private final BroadcastReceiver pairedStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                final int asd = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                if (asd == BluetoothDevice.BOND_BONDING) {
                    Utils.showToastMsg(BluetoothDeviceListOldActivity.this, getString(R.string.bluetooth_being_enabled));
                    getPairedDeviceList();
                }
            }
        }
    };

    /**
     * Must run before initDevicesList, which hands mBluetoothDeviceDataArrayList to the adapter.
     */
    private void createObj() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mBluetoothDeviceDataArrayList = BluetoothDevicePreference.getBluetoothDeviceList(this);
    }

    /**
     * Resets state before a refill. A socket that was handed off to BluetoothUtils stays open, and
     * only the field is cleared. Discovery is cancelled and the device list emptied so the next
     * getPairedDeviceList does not append duplicates. Any Throwable is swallowed.
     */
    private void flushData() {
        try {
            if (this.mbtSocket != null) {
                if (this.mbtSocket != BluetoothUtils.mbtSocket) {
                    this.mbtSocket.close();
                }
                this.mbtSocket = null;
            }
            if (this.mBluetoothAdapter != null) {
                this.mBluetoothAdapter.cancelDiscovery();
            }
            if (this.bluetoothDevices.size() > 0) {
                this.bluetoothDevices.clear();
            }
            finalize();
        } catch (Throwable th) {
        }
    }

    /**
     * Needs setContentView to have run first; the toolbar and mRecyclerView found here are used by
     * setUpToolbar and initDevicesList.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.rvCustomerAuditTrail);
        bluetoothDevicesRV = findViewById(R.id.bluetoothDevicesRV);
        txtPermissionModule = findViewById(R.id.txtPermissionModule);
    }

    /**
     * Returns the saved entry whose MAC address equals the device's. If none matches, a new entry
     * with the device's name and address is appended to the in-memory list only; nothing is
     * persisted here. For example, with saved entries for A and B, asking for C returns a fresh C
     * entry and the list becomes A, B, C.
     */
    private BluetoothDeviceEntity getBluetoothDeviceDataByMacAddress(BluetoothDevice bluetoothDevice) {
        boolean isDeviceAlreadySaved = false;
        BluetoothDeviceEntity bluetoothDeviceData = null;
        if (mBluetoothDeviceDataArrayList == null) {
            mBluetoothDeviceDataArrayList = new ArrayList<>();
        }
        for (BluetoothDeviceEntity data : mBluetoothDeviceDataArrayList) {
            if (bluetoothDevice.getAddress().equals(data.getMacAddress())) {
                isDeviceAlreadySaved = true;
                bluetoothDeviceData = data;
                break;
            }
        }
        if (!isDeviceAlreadySaved) {
            bluetoothDeviceData = new BluetoothDeviceEntity();
            bluetoothDeviceData.setOriginalName(bluetoothDevice.getName());
            bluetoothDeviceData.setMacAddress(bluetoothDevice.getAddress());
            mBluetoothDeviceDataArrayList.add(bluetoothDeviceData);
        }
        return bluetoothDeviceData;
    }

    /**
     * Appends every bonded device to bluetoothDevices without clearing it first. Callers rely on
     * flushData for that. The finally block refreshes the adapter even after a failure, so adapter
     * must already exist.
     */
    private void getPairedDeviceList() {
        try {
            Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
            if (devices.size() > 0) {
                bluetoothDevices.addAll(devices);
            } else {
                Utils.showToastMsg(this, getString(R.string.np_paired_devices));
            }
        } catch (Exception e) {
            Log.e("Device List ", "");
        } finally {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns -1 when the device has no Bluetooth adapter, -2 when the enable prompt cannot be
     * started, and 0 otherwise; onCreate finishes the activity on any non-zero value.
     */
    private int initDevicesList() {
        flushData();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Utils.showToastMsg(this, getString(R.string.not_support_bluetooth));
            return -1;
        }
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        // The adapter is created before getPairedDeviceList runs below, because that method
        // notifies it.
        adapter = new BluetoothDeviceAdapter(this, bluetoothDevices, this, PAIRED_ITEM_CLICKED);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setSavedDevices(mBluetoothDeviceDataArrayList);

        // When Bluetooth is off, the list stays empty until onActivityResult receives RESULT_OK
        // for REQUEST_ENABLE_BT.
        if (mBluetoothAdapter.isEnabled()) {
            Utils.showToastMsg(this, getString(R.string.bluetooth_being_enabled));
            getPairedDeviceList();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            try {
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } catch (Exception ex) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * When the field is null, it is filled from the default adapter. The adapter is returned only
     * if it is enabled; a disabled one triggers the enable prompt and null is returned while the
     * field keeps the adapter. Example: field null, adapter off, so null comes back and
     * bluetoothDevicePropertyEditResponce then stores that null in the field.
     */
    private BluetoothAdapter refetchBluetoothAdapter() {
        // An adapter that is already known is handed back as it is
        BluetoothAdapter mBluetoothAdapter = this.mBluetoothAdapter;
        if (this.mBluetoothAdapter == null) {
            this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (this.mBluetoothAdapter == null) {
                Utils.showToastMsg(this, getString(R.string.not_support_bluetooth));
            } else if (this.mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter = this.mBluetoothAdapter;
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                try {
                    startActivityForResult(enableBtIntent, this.REQUEST_ENABLE_BT);
                } catch (Exception ex) {
                }
            }
        }
        return mBluetoothAdapter;
    }

    /**
     * Both requireNonNull calls throw if the layout gives no action bar or navigation icon. The
     * back arrow is tinted white and routed to onBackPressed.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Called back with the edited entry. It re-reads the persisted list, copies only the
     * user-defined name onto an entry with the same MAC address, or appends the edited entry when
     * there is none. It then saves, refreshes the adapter, rebuilds the paired list and restarts
     * discovery.
     */
    @Override
    public void bluetoothDevicePropertyEditResponce(BluetoothDeviceEntity bluetoothDeviceEntity) {
        ArrayList<BluetoothDeviceEntity> bluetoothDeviceList = BluetoothDevicePreference.getBluetoothDeviceList(this);
        if (bluetoothDeviceList == null) {
            bluetoothDeviceList = new ArrayList<>();
        }
        BluetoothDeviceEntity foundData = BluetoothUtils.getDeviceDataIfPresent(bluetoothDeviceList, bluetoothDeviceEntity.getMacAddress());
        if (foundData != null) {
            foundData.setUserDefinedName(bluetoothDeviceEntity.getUserDefinedName());
        } else {
            bluetoothDeviceList.add(bluetoothDeviceEntity);
        }
        BluetoothDevicePreference.setBluetoothDeviceList(this, bluetoothDeviceList);
        adapter.setSavedDevices(bluetoothDeviceList);
        adapter.notifyDataSetChanged();

        this.mBluetoothAdapter = refetchBluetoothAdapter();
        if (this.mBluetoothAdapter != null) {
            // flushData cancels discovery and clears the list, so the paired devices are re-added
            // once and discovery starts from a clean state.
            flushData();
            getPairedDeviceList();
            if (this.mBluetoothAdapter.isDiscovering()) {
                this.mBluetoothAdapter.cancelDiscovery();
            }
            this.mBluetoothAdapter.startDiscovery();
        }
    }

    /**
     * Other result codes for the enable prompt leave the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.REQUEST_ENABLE_BT) {
            // A refusal passes the cancel back to the caller and closes this screen.
            if (resultCode == RESULT_OK) {
                getPairedDeviceList();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED, data);
                finish();
            }
        }
    }

    /**
     * The connect runs on a new thread because BluetoothSocket.connect blocks. The UI work it
     * triggers is posted back with runOnUiThread. Any previous shared socket is closed first
     * through BluetoothUtils.closeBTSocket.
     */
    @Override
    public void onBluetoothDeviceSelected(final BluetoothDevice bluetoothDevice, int mode) {
        if (bluetoothDevice == null || this.mBluetoothAdapter == null) {
            return;
        }
        if (this.mBluetoothAdapter.isDiscovering()) {
            this.mBluetoothAdapter.cancelDiscovery();
        }
        BluetoothUtils.closeBTSocket();
        if (mode == PAIRED_ITEM_CLICKED) {
            Utils.showToastMsg(this, getString(R.string.connecting_to) + " " + bluetoothDevice.getName() + "," + bluetoothDevice.getAddress());
        }
        Thread mySocketListeningThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset per attempt, so a marker left by an earlier selection cannot affect this
                // one.
                errorMsg = "";
                try {
                    // Only checks that the device reports a UUID; the value is not used, and a
                    // null or empty array lands in the catch.
                    bluetoothDevice.getUuids()[0].getUuid();
                } catch (Exception e) {
                    errorMsg = "Device UUID not found";
                }
                // The socket is always opened with this fixed UUID, whatever the device reported
                // above.
                UUID myUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                if (Utils.isObjNotNull(myUUID)) {
                    try {
                        mbtSocket = bluetoothDevice.createRfcommSocketToServiceRecord(myUUID);
                        mProgressDialog.setMessage(getString(2131887737) + getString(R.string.connecting_to) + " " + bluetoothDevice.getName());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress dialog is shown only while isActivityRunning is
                                // true.
                                if (isActivityRunning) {
                                    mProgressDialog.show();
                                }
                            }
                        });
                        mbtSocket.connect();
                        // A socket that returns from connect but reports not connected is dropped,
                        // so the result block sets RESULT_CANCELED.
                        if (!mbtSocket.isConnected()) {
                            mbtSocket = null;
                        }
                    } catch (Exception e) {
                        // Any failure (an IOException, or another such as a missing permission) sets a
                        // text that differs from the UUID marker, so the UI block still runs and, with
                        // mbtSocket null, sets RESULT_CANCELED.
                        errorMsg = getString(R.string.could_not_connect);
                        runOnUiThread(socketErrorRunnable);
                        try {
                            if (mbtSocket != null) {
                                mbtSocket.close();
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        mbtSocket = null;
                    } finally {
                        // Runs on the UI thread after both success and failure, so the progress
                        // dialog is always considered for dismissal.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isActivityRunning && mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // This must match the literal set at 254 exactly. When the device
                                // reported no UUIDs and no socket is connected, neither a result
                                // nor a saved-list update happens.
                                if (mbtSocket != null || !errorMsg.equals("Device UUID not found")) {
                                    Intent resultIntent = new Intent();
                                    if (mbtSocket != null) {
                                        // The live socket is shared through BluetoothUtils so that
                                        // later flushData calls leave it open.
                                        BluetoothUtils.mbtSocket = mbtSocket;
                                        ArrayList<BluetoothDeviceEntity> bluetoothDeviceList = BluetoothDevicePreference.getBluetoothDeviceList(BluetoothDeviceListOldActivity.this);
                                        if (bluetoothDeviceList == null) {
                                            bluetoothDeviceList = new ArrayList<>();
                                        }
                                        BluetoothDeviceEntity bluetoothDeviceEntityConnected = null;
                                        if (Utils.isListNotNull(bluetoothDeviceList)) {
                                            // Every saved entry except the one with this device's
                                            // MAC address is marked not connected, so at most one
                                            // entry ends up connected. Example: saved A and B,
                                            // connect to B, so A becomes false and B true.
                                            for (BluetoothDeviceEntity monoSavedDevice : bluetoothDeviceList) {
                                                if (monoSavedDevice.getMacAddress().equals(bluetoothDevice.getAddress())) {
                                                    bluetoothDeviceEntityConnected = monoSavedDevice;
                                                } else {
                                                    monoSavedDevice.setConnected(false);
                                                }
                                            }
                                        }
                                        if (bluetoothDeviceEntityConnected != null) {
                                            bluetoothDeviceEntityConnected.setConnected(true);
                                        } else {
                                            if (Utils.isListNotNull(mBluetoothDeviceDataArrayList)) {
                                                for (BluetoothDeviceEntity monoSavedDevice : bluetoothDeviceList) {
                                                    if (monoSavedDevice.getMacAddress().equals(bluetoothDevice.getAddress())) {
                                                        bluetoothDeviceEntityConnected = monoSavedDevice;
                                                    } else {
                                                        monoSavedDevice.setConnected(false);
                                                    }
                                                }
                                            }
                                            if (bluetoothDeviceEntityConnected != null) {
                                                bluetoothDeviceEntityConnected.setConnected(true);
                                                bluetoothDeviceList.add(bluetoothDeviceEntityConnected);
                                            } else {
                                                // No saved entry matched, so a new entry is built
                                                // from the device's name and address, flagged
                                                // connected and appended before the list is saved.
                                                BluetoothDeviceEntity bluetoothDeviceDataNew = new BluetoothDeviceEntity();
                                                bluetoothDeviceDataNew.setOriginalName(bluetoothDevice.getName());
                                                bluetoothDeviceDataNew.setMacAddress(bluetoothDevice.getAddress());
                                                bluetoothDeviceDataNew.setConnected(true);
                                                bluetoothDeviceList.add(bluetoothDeviceDataNew);
                                            }
                                        }
                                        BluetoothDevicePreference.setBluetoothDeviceList(BluetoothDeviceListOldActivity.this, bluetoothDeviceList);
                                        // The result intent carries no extras; callers get the
                                        // socket through BluetoothUtils.mbtSocket.
                                        setResult(RESULT_OK, resultIntent);
                                    } else {
                                        setResult(RESULT_CANCELED, resultIntent);
                                    }


                                    if (closeActivityAfterConnection) {
                                        finish();
                                    } else if (adapter != null) {
                                        // The list is reloaded from preferences so the adapter
                                        // shows the connected flag that was just saved.
                                        mBluetoothDeviceDataArrayList = BluetoothDevicePreference.getBluetoothDeviceList(BluetoothDeviceListOldActivity.this);
                                        adapter.setSavedDevices(mBluetoothDeviceDataArrayList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    try {
                        bluetoothDevice.createBond();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mySocketListeningThread.start();
    }

    /**
     * Reads errorMsg when it runs on the UI thread, so the toast shows the text set just before it
     * was posted.
     */
    private Runnable socketErrorRunnable = new Runnable() {@Override public void run() {
        Utils.showToastMsg(BluetoothDeviceListOldActivity.this, errorMsg);
    }};


    /**
     * Uses getBluetoothDeviceDataByMacAddress to get the existing or a new entry, then opens the
     * edit dialog with this activity as its listener; the title depends on the mode.
     */
    @Override
    public void onBluetoothDeviceSettingClicked(BluetoothDevice bluetoothDevice, int mode) {
        BluetoothDeviceEntity bluetoothDeviceEntity = getBluetoothDeviceDataByMacAddress(bluetoothDevice);
        BluetoothDeviceEditDialog bluetoothDeviceEditDialog;
        if (mode == PAIRED_ITEM_CLICKED) {
            bluetoothDeviceEditDialog = new BluetoothDeviceEditDialog(bluetoothDeviceEntity, getString(R.string.paired_devices), this);
        } else {
            bluetoothDeviceEditDialog = new BluetoothDeviceEditDialog(bluetoothDeviceEntity, getString(R.string.new_devices), this);
        }
        bluetoothDeviceEditDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * The steps run in order: setContentView, then the view lookups, then the receiver, the saved
     * entries and the toolbar. initDevicesList needs all of these. Any exception from it or a
     * non-zero code closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_device_list_new);
        generateIds();
        Utils.logInCrashlatics(TAG);
        registerReceiver(pairedStateChangedReceiver,new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        createObj();
        setUpToolbar();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The extra is read only when present, so the flag stays false by default.
            if (bundle != null && bundle.containsKey(FINISH_ACTIVITY_BUNDLE_KEY)) {
                closeActivityAfterConnection = bundle.getBoolean(FINISH_ACTIVITY_BUNDLE_KEY);
            }
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            if (initDevicesList() != 0) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Unregistering can throw if the receiver was not registered; that exception is printed and
     * ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(pairedStateChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the paired list on every resume; the flushData call first keeps the devices added
     * in onCreate from appearing twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flushData();
        getPairedDeviceList();
    }
}
