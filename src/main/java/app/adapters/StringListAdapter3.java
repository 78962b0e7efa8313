/*
 * Shows each string of a list as one row with a single TextView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter3
        extends RecyclerView.Adapter<StringListAdapter3.StringViewHolder>
{
    private Context context;
    private List<String> items;
    
    public StringListAdapter3(
            Context context,
            List<String> items
            )
    {
        // The adapter keeps the caller's list, so changes made to it appear after the caller
        // notifies.
        this.items = new ArrayList<>();
        this.context = context;
        this.items = items;
    }
    
    @Override
    public void onBindViewHolder(StringViewHolder holder, int i)
    {
        String text = this.items.get(i);
        // Null strings are skipped without binding.
        if(Utils.isObjNotNull(text))
            holder.bindText(text);
    }
    
    @Override
    public int getItemCount()
    {
        return this.items.size();
    }
    
    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Each row is inflated from the warehouse_items layout without attaching it to the parent.
        View view = LayoutInflater.from(this.context).inflate(R.layout.warehouse_items, viewGroup, false);
         return new StringViewHolder(view);
    }
    
    
    class StringViewHolder
            extends RecyclerView.ViewHolder
    {
        TextView textView;
    
        private StringViewHolder(View view)
        {
            super(view);
            bindViews(view);
        }
    
        private void bindViews(View view)
        {
            textView = view.findViewById(R.id.textView);
        }
    
        private void bindText(String text)
        {
            textView.setText(text);
        }
    }
}
