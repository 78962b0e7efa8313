/*
 * Lists phone entries from the device contacts provider, sorted by uppercase display name, in a
 * single-choice list. A loader with id 101 delivers the initial cursor, and each finished load
 * gets a new ContactCursorAdapter. The host activity must implement OnContactSelectedListener;
 * tapping a row reads contact id, name and number from the cursor at that position and hands them
 * to it. filterContacts bypasses the loader and queries the provider directly, replacing the
 * adapter with the filtered cursor.
 */
package app.invoice2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.adapters.ContactCursorAdapter;

public class ContactsPickerFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "b0";
    /**
     * _ID is needed by CursorAdapter; rows are phone data rows, so a contact with two numbers
     * appears twice under the same CONTACT_ID.
     */
    private static final String[] PROJECTION = {ContactsContract.Data._ID,ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER};

    private OnContactSelectedListener onContactSelectedListener;
    private ContactCursorAdapter contactCursorAdapter;
    private Context context;

    public interface OnContactSelectedListener {
        void onContactSelected(int contactId, String name, String phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the loader and adapters, which are built outside lifecycle callbacks that pass
        // a context.
        context = getActivity();
        // Uses the activity's loader manager; an existing loader with id 101 is reused instead of
        // being recreated.
        getActivity().getSupportLoaderManager().initLoader(101, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails fast: the cast error is recorded and rethrown
            // with a clearer message.
            onContactSelectedListener = (OnContactSelectedListener) activity;
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(activity.toString() + " must implement OnClientsSelectedListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle args) {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String selection = null;
        String orderBy = "UPPER(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") ASC";

        CursorLoader loader = new CursorLoader(context, uri, PROJECTION, selection, null, orderBy);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor data) {
        try {
            contactCursorAdapter = new ContactCursorAdapter(context, data);
            setListAdapter(contactCursorAdapter);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        // Detaches the cursor the loader is about to close so the list stops reading from it.
        contactCursorAdapter.swapCursor(null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // For a CursorAdapter, getItem returns the shared cursor moved to this row, so columns are
        // read immediately.
        Cursor cursor = (Cursor) contactCursorAdapter.getItem(position);
        int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        onContactSelectedListener.onContactSelected(contactId, contactName, contactPhone);
    }

    // Shows the given contacts cursor in the list.
    private void showContacts(Cursor cursor) {
        try {
            contactCursorAdapter = new ContactCursorAdapter(context, cursor);
            setListAdapter(contactCursorAdapter);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Non-empty input keeps only entries with a phone number whose name contains the text, e.g.
     * "an" becomes the argument "%an%"; otherwise every phone row is queried without ordering.
     * Errors are printed and swallowed.
     */
    public void filterContacts(CharSequence s) {

        String orderBy;
        try {
            Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            orderBy = "UPPER(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") ASC";
            Log.d(TAG, "s : " + s.toString());

            if (!s.equals("")) {
                String NAME_QUERY =
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = 1 AND " +
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
                String[] nameArgs = {"%" + s + "%"};

                showContacts(getActivity().getContentResolver().query(CONTENT_URI, PROJECTION, NAME_QUERY, nameArgs, orderBy));
                return;
            }
            showContacts(getActivity().getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
