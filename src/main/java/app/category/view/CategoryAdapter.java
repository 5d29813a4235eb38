/*
 * Turns the flat ListItem list built by CategoryFragment into a grid of menu headers and category
 * cells. onCreateViewHolder picks the holder by view type, and each holder's bind fills its row. A
 * tap on a category cell goes through CategoryClickListener to whatever ItemClickCallback is in
 * clickListener at the moment of the tap.
 */
package app.category.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.health.category.R;
import com.priraren.health.category.api.response.Category;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.ListItem;
import app.base.adapter.MultiTypeAdapter;
import app.base.callback.ItemClickCallback;

import java.util.List;

public class CategoryAdapter extends MultiTypeAdapter {

        /**
         * Read on every click rather than copied into holders, so it can be set after the holders
         * exist; while it is null, taps on cells do nothing.
         */
        public ItemClickCallback clickListener;

        public CategoryAdapter(List<ListItem> items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            // Type 0 is a menu title that spans the whole row and type 1 is a category cell;
            // CategoryFragment builds ListItems with only these two types.
            switch (viewType) {
                case 0://category title
                    viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.item_category_header, parent, false));
                    break;
                case 1://category
                    View view = inflater.inflate(R.layout.item_category, parent, false);
                    viewHolder = new CategoryViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        /**
         * Payload of a type-1 item: the category plus the menu index modulo 4 that decides the
         * cell's background.
         */
        public static class CategoryItem {
            public Category category;
            public int column;//menu index modulo 4, picks the background
            public CategoryItem(Category category, int column) {
                this.category = category;
                this.column = column;
            }
        }

        public class CategoryViewHolder extends ItemViewHolder {
            /**
             * Set on every bind, so the click listener, which reads it at click time, sees the
             * category that this recycled holder is showing now.
             */
            public CategoryItem item;
            public TextView titleView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                // The listener keeps this holder, not the item, so one listener serves every item
                // the holder is rebound to.
                itemView.setOnClickListener(new CategoryClickListener(this, CategoryAdapter.this));
                titleView = itemView.findViewById(R.id.item_title);
            }

            @Override
            public void bind(Object object) {
                CategoryItem categoryItem = (CategoryItem) object;
                this.item = categoryItem;
                titleView.setText(item.category.title);
                // Colours cycle by menu: menus 0, 1, 2 and 3 give pink, yellow green, turquoise
                // green and yellow green. Menu 4 gets column 0, so the cycle starts again with
                // pink.
                switch (item.column) {
                    case 0:
                        //pink
                        titleView.setBackgroundResource(R.drawable.category_image_bg_pink);
                        break;
                    case 1:
                    case 3:
                        //yellow green
                        titleView.setBackgroundResource(R.drawable.category_image_bg_yellow_green);
                        break;
                    case 2:
                        //turquoise green
                        titleView.setBackgroundResource(R.drawable.category_image_bg_turquoise_green);
                        break;
                    // Any column outside 0 to 3 falls back to yellow green.
                    default:
                        titleView.setBackgroundResource(R.drawable.category_image_bg_yellow_green);
                        break;
                }
            }
        }

        class HeaderViewHolder extends ItemViewHolder {
            public TextView titleView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
            }

            @Override
            public void bind(Object object) {
                // Header payloads are the menu titles, which CategoryFragment stores as plain
                // Strings.
                titleView.setText((String)object);
            }
        }
    }
