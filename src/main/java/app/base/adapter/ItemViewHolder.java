package app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder of a MultiTypeAdapter row, bound with the row's data.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object data);
}
