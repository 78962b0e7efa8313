/*
 * Binds rows of a contacts phone cursor to list rows. newView inflates the row layout, and
 * bindView reads the display name, number and row id from the cursor's current row. Each row shows
 * the name, the number and a badge holding the name's first letter over a tinted capsule drawable.
 * A per-row color is kept by row id in a map that lives as long as the adapter. Any exception
 * during binding is reported to Crashlytics and does not break the list.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Random;

public class ContactCursorAdapter extends CursorAdapter {
    private LayoutInflater inflater;
    private final Random random;
    /**
     * Maps a row id to a value from Utils.getRandomNumber; an entry is added only once per id, so
     * later binds of the same contact keep the first value.
     */
    private final HashMap<String,Integer> colorByKey;

    public ContactCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        inflater = LayoutInflater.from(context);
        random = new Random();
        colorByKey = new HashMap<>();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try{
            if (null != view) {
                ContactViewHolder viewHolder = new ContactViewHolder();
                viewHolder.nameView = view.findViewById(R.id.tv_name);
                viewHolder.phoneView =view.findViewById(R.id.tv_number);
                viewHolder.initialView=view.findViewById(R.id.tv_initial_logo);

                // getColumnIndexOrThrow throws IllegalArgumentException when the cursor's
                // projection lacks the column; the catch below records it and leaves the row
                // unfilled.
                String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String cDataUID= cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));

                viewHolder.nameView.setText(name);
                viewHolder.phoneView.setText(number);
                if(!colorByKey.containsKey(cDataUID)){
                    colorByKey.put(cDataUID, Utils.getRandomNumber(context, random));
                }
                // SRC_ATOP paints the color only over the drawable's opaque pixels, so the capsule
                // keeps its outline.
                Drawable back = ContextCompat.getDrawable(context, R.drawable.capsule_black);

                int color = context.getResources().getColor(R.color.danger);
                back.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                // Set the modified background
                viewHolder.initialView.setBackground(back);

                // The letter is set only when Utils.isStringNotNull accepts the name; otherwise
                // the badge keeps the text left from the view's previous row.
                if(Utils.isStringNotNull(name)){
                    char firstLetter = name.charAt(0);
                    viewHolder.initialView.setText(""+firstLetter);
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row is inflated without a parent, so the layout root's layout parameters are not
        // resolved against one.
        View view = inflater.inflate(R.layout.rv_contact_list, null);
        return view;
    }

    class ContactViewHolder{
        TextView nameView;
        TextView phoneView;
        TextView initialView;
    }
}
