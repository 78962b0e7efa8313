/*
 * Shows the device's phone-contact rows in a list and reports a tapped row to the host activity,
 * which must implement OnContactSelectedListener. onCreate starts a cursor loader on the
 * activity's loader manager. onCreateLoader queries every phone row, and onLoadFinished wraps the
 * result in a new ContactCursorAdapter. filterList skips the loader: it queries the content
 * resolver directly and hands the cursor to loadList, which swaps the adapter and keeps that
 * cursor in mFilterCursor. refresh reruns the loader query.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.adapters.ContactCursorAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ContactListFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = ContactListFragment.class.getSimpleName();

    /**
     * onListItemClick reads CONTACT_ID, DISPLAY_NAME and NUMBER by column name, so dropping any of
     * them breaks that lookup.
     */
    private static final String[] PROJECTION = {Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME,
            Phone.NUMBER};

    /**
     * The id lives in the activity's loader manager, so any other loader in the same activity that
     * uses 101 would share it.
     */
    private static final int CONTACT_LOADER = 101;

    private ContactCursorAdapter mAdapter;

    /**
     * Holds only cursors from filterList queries, never the loader's. loadList closes the previous
     * one when a new one arrives.
     */
    private Cursor mFilterCursor;

    private Context mContext;

    private OnContactSelectedListener mOnContactSelectedListener;

    public interface OnContactSelectedListener {
        void onContactSelected(int id, String name, String number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The loader is registered with the activity's loader manager, not the fragment's, and
        // this fragment serves as its callbacks.
        getActivity().getSupportLoaderManager().initLoader(CONTACT_LOADER, null, this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Cursor cursor = (Cursor) mAdapter.getItem(position);

        // CONTACT_ID is read instead of the row _ID. A contact with two numbers shows as two rows
        // with the same id, and only the number tells them apart.
        int contactRowId = cursor.getInt(cursor.getColumnIndex(Phone.CONTACT_ID));
        String clientName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
        String clientPhone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));

        mOnContactSelectedListener.onContactSelected(contactRowId, clientName, clientPhone);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the cast fails, the error is reported and rethrown, so attaching to an activity
            // without the interface crashes.
            mOnContactSelectedListener = (OnContactSelectedListener) activity;
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(
                    activity.toString() + " must implement OnClientsSelectedListener");
        }
    }

    public void refresh() {
        // restartLoader drops the current query and calls onCreateLoader again. The full list then
        // replaces any result shown by filterList.
        getActivity().getSupportLoaderManager().restartLoader(CONTACT_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri contactUri = Phone.CONTENT_URI;
        // Upper-casing makes the order ignore case, so "adam" sorts before "Bob" rather than after
        // every capitalised name.
        return new CursorLoader(mContext, contactUri, PROJECTION, null, null,
                String.format("UPPER(%s) ASC", Phone.DISPLAY_NAME));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            // Each load builds a fresh adapter. On an exception the error is reported and the
            // previous adapter stays.
            mAdapter = new ContactCursorAdapter(mContext, data);
            setListAdapter(mAdapter);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null makes the adapter let go of the loader's cursor before the loader closes
        // it.
        mAdapter.swapCursor(null);
    }

    /**
     * Shows any contact with a phone number whose display name contains the search term;
     * an empty term shows all contacts.
     */
    public void filterList(CharSequence s) {
        try {
            Uri contactUri = Phone.CONTENT_URI;
            Log.d(TAG, "s : " + s.toString());
            Cursor cursor;
            if (s != null && !s.equals("")) {
                String selection = Phone.HAS_PHONE_NUMBER + " = 1 AND "
                        + Phone.DISPLAY_NAME + " like ?";
                // The term is wrapped in % so LIKE matches it anywhere: "ann" becomes "%ann%" and
                // matches "Joanne". It is passed as an argument rather than spliced into the SQL,
                // but a % or _ the user types still acts as a wildcard.
                String[] selectionArgs = {"%" + s + "%"};
                cursor = getActivity().getContentResolver().query(contactUri, PROJECTION, selection, selectionArgs,
                        String.format("UPPER(%s) ASC", Phone.DISPLAY_NAME));
                loadList(cursor);
            } else {
                // No selection and no sort order are given here, so every phone row comes back in
                // the provider's default order.
                cursor = getActivity().getContentResolver().query(contactUri, PROJECTION, null, null, null);
                loadList(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadList(Cursor cursor) {
        try {
            mAdapter = new ContactCursorAdapter(mContext, cursor);
            setListAdapter(mAdapter);
            // The old filter cursor is closed only after the new adapter is set. The identity
            // check keeps a repeated cursor from being closed while it is in use.
            if (mFilterCursor != null && mFilterCursor != cursor && !mFilterCursor.isClosed()) {
                mFilterCursor.close();
            }
            mFilterCursor = cursor;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage());
        }
    }
}
// End ContactListFragment class
