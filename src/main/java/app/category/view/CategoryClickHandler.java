/*
 * Receives the Category of a tapped cell and opens ListActivity for it, passing its title and id
 * with the owning fragment's context.
 */
package app.category.view;

import com.priraren.health.category.api.response.Category;
import com.priraren.health.category.list.ListActivity;

import app.base.callback.ItemClickCallback;

public class CategoryClickHandler implements ItemClickCallback {
    public final CategoryFragment fragment;

    public CategoryClickHandler(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object) {
        // CategoryClickListener passes the holder's Category, so this cast holds for taps coming
        // from CategoryAdapter.
        Category category = (Category) object;
        ListActivity.start(fragment.getContext(), category.title, category.id);
    }
}
