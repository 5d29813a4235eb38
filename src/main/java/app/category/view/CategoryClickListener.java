/*
 * Click listener for one category cell: on a tap it reads the adapter's current callback and, if
 * one is set, hands it the Category bound to the holder at that moment.
 */
package app.category.view;

import android.view.View;

import com.priraren.health.category.api.response.Category;

import app.base.callback.ItemClickCallback;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;
    private final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // Fetched on each click, so a callback assigned to the adapter later still takes effect.
        ItemClickCallback clickListener = adapter.clickListener;
        if (clickListener != null) {
            Category category = holder.item.category;
            clickListener.onItemClick(category);
        }
    }
}
