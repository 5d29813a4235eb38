/*
 * Shows one tab's category menus in a four-column grid. onCreateView reads the CategoryTab from
 * its arguments and flattens each menu into a header item followed by its category items. It then
 * wires up a CategoryAdapter, a click handler that opens the category list, and a span lookup that
 * widens headers to the full row. The span lookup reads the same items list through getItems, so
 * the lookup and the adapter see the same positions.
 */
package app.category.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priraren.health.category.R;
import com.priraren.health.category.api.response.Category;
import com.priraren.health.category.api.response.CategoryMenu;
import com.priraren.health.category.api.response.CategoryTab;

import app.base.BaseFragment;
import app.base.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 小分类
 */
public class CategoryFragment extends BaseFragment {
    public RecyclerView recyclerView;

    /**
     * Built once per fragment instance and reused when the view is recreated; the adapter and
     * CategorySpanSizeLookup both read this list.
     */
    public List<ListItem> items;
    public CategoryTab tab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View llEmpty = inflater.inflate(R.layout.fragment_category, null);
        recyclerView = llEmpty.findViewById(R.id.recycler_view);
        // The arguments must hold a CategoryTab under TabPagerAdapter.KEY_TAB;
        // TabPagerAdapter.getItem puts it there.
        tab = (CategoryTab) getArguments().getSerializable(TabPagerAdapter.KEY_TAB);
        if (items == null) {
            items = new ArrayList<>();
            for (int i = 0; i < tab.menuList.size(); i++) {
                CategoryMenu menu = tab.menuList.get(i);
                items.add(new ListItem(0, menu.title));
                for (Category category : menu.list) {
                    // i % 4 picks the colour: with menus 0 to 5, the cells of menu 5 get column 1,
                    // which is yellow green.
                    items.add(new ListItem(1, new CategoryAdapter.CategoryItem(category, i % 4)));
                }
            }
        }
        CategoryAdapter adapter = new CategoryAdapter(items);
        adapter.clickListener = new CategoryClickHandler(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Set after the layout manager is attached, because the lookup asks that manager for its
        // span count of 4 on each call.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new CategorySpanSizeLookup(this, (GridLayoutManager) recyclerView.getLayoutManager());
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        recyclerView.setAdapter(adapter);
        return llEmpty;
    }

    public static List getItems(CategoryFragment fragment) {
        return fragment.items;
    }
}
