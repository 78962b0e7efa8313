/*
 * Adapter for product categories in which a category whose name matches the service string is
 * shown as a standalone header row, and every other category as an item row. An item row shows its
 * header view when it is first in the list or directly follows a service row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryAdapter extends ArrayAdapter {

 private List<ProductCategoryEntity> categories;
 private List<Integer> headerIds = new ArrayList<>();
 private final Context context;

 public ProductCategoryAdapter(@NonNull Context context, List<ProductCategoryEntity> categories) {
  super(context, android.R.layout.simple_list_item_1, categories);
  this.categories = categories;
  this.context = context;
 }

 @Override
 public ProductCategoryEntity getItem(int position) {
  // Reads the constructor's list directly and returns the typed entity, so getView and
  // addHeaderChangeListener can call getProductCategoryName without a cast.
  return categories.get(position);
 }

 @Override
 public int getCount() {
  return categories.size();
 }

 @NonNull
 @Override
 public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

  if (convertView == null) convertView = LayoutInflater.from(getContext()).inflate(R.layout.product_category_item_view, parent, false);

  TextView name = convertView.findViewById(R.id.item_name);
  TextView header = convertView.findViewById(R.id.header_view);
  TextView headerName = convertView.findViewById(R.id.header_name);
  RelativeLayout nameLayout = convertView.findViewById(R.id.name_layout);

  // Texts are reset on every call because convertView may come from a row of the other kind.
  header.setText(R.string.service_items);
  headerName.setText(R.string.service);
  name.setText(R.string.product_items);

  // The comparison ignores case, so names that differ from the service string only in letter case
  // still take the header branch.
  if (getItem(position).getProductCategoryName().equalsIgnoreCase(convertView.getResources().getString(R.string.service))) {
   headerName.setVisibility(View.VISIBLE);
   nameLayout.setVisibility(View.GONE);
   headerName.setText(getItem(position).getProductCategoryName());
  } else {
   headerName.setVisibility(View.GONE);
   nameLayout.setVisibility(View.VISIBLE);
   name.setText(Utils.getAccountName(context, getItem(position).getProductCategoryName()));
   addHeaderChangeListener(header, position);
  }


  return convertView;
 }

 private void addHeaderChangeListener(TextView header, int position) {
  // For example, with categories Service, A, B: A shows the header because the row before it is
  // the service row, while B hides it.
  if (position == 0) {
   header.setVisibility(View.VISIBLE);
  } else {
   if (getItem(position - 1).getProductCategoryName().equalsIgnoreCase(context.getResources().getString(R.string.service))) {
    header.setVisibility(View.VISIBLE);
   } else {
    header.setVisibility(View.GONE);
   }
  }
 }
}
