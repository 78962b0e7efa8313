/*
 * Shows a product list in a four-column grid and sends item actions to a ProductActions listener.
 * setProducts and setListener must both be called before the view is created, because onCreateView
 * reads them only once.
 */
package app.invoice2;

import app.listeners.ProductActions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductEntity;

import java.util.ArrayList;

import app.adapters.ProductListAdapter;

public class ProductGridFragment extends Fragment {

    private ProductActions listener;
    private ArrayList<ProductEntity> products;

    public void setListener(ProductActions listener) {
        this.listener = listener;
    }

    public void setProducts(ArrayList<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_grid, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.product_recycler);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Detached rows return their views to the pool, and prefetch lays out upcoming rows ahead
        // of scrolling.
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setItemPrefetchEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        // Each grid gets its own pool instead of sharing one with other lists.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        ListAdapter<ProductEntity, RecyclerView.ViewHolder> adapter = new ProductListAdapter(listener);
        // A null product list is shown as an empty grid.
        adapter.submitList(products);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
