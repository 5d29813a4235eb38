package app.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A list of ListItems whose view type is each item's type; subclasses create an ItemViewHolder
 * per type, and each is bound with its item's data.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter {
    public List<ListItem> items;

    public MultiTypeAdapter(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position).data);
    }
}
