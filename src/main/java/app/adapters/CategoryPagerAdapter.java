/*
 * Supplies one pre-built fragment per category to a ViewPager2, and gives the category names for
 * tab titles. The caller must call addFragment once per category, in the same order as the
 * category list, because the page count comes from categories while each page is taken from
 * fragments by index.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cydanex.bookkeeping.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<Category> categories;

    public CategoryPagerAdapter(@NonNull Fragment fragment, List<Category> categories) {
        super(fragment);
        this.categories = categories;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public String getCategoryName(int position) {
        return categories.get(position).getName();
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return position != -1 ? fragments.get(position) : new Fragment();
    }

}
