/*
 * Backs the province list: each row shows a province name, plus an arrow when that province has
 * cities. A tap passes the Province bound to the row to the ItemClickCallback, with the holder
 * keeping that Province between bind and click.
 */
package app.location.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraren.health.R;
import com.priraren.health.user.bean.Province;

import app.base.callback.ItemClickCallback;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter {

    public List<Province> provinces;
    public ItemClickCallback listener;

    /**
     * The provinces list may be null, and so may the listener.
     */
    public ProvinceAdapter(List<Province> provinces, ItemClickCallback listener) {
        this.provinces = provinces;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (provinces == null) {
            return 0;
        } else {
            return provinces.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ProvinceHolder h = (ProvinceHolder) holder;
        // Kept on the holder so the click lambda reports the Province this recycled view currently
        // shows.
        h.province = provinces.get(i);
        h.nameView.setText(h.province.provinceName);
        // The arrow appears only when the city list is non-null and holds at least one City; a
        // null or empty list hides it with GONE, so it takes no space.
        h.arrowView.setVisibility(h.province.city != null && h.province.city.size() > 0 ?
                View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_location_province, viewGroup, false);
        return new ProvinceHolder(view);
    }

    /**
     * Inner class, so the click lambda reads the adapter's current listener field.
     */
    class ProvinceHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView arrowView;
        public Province province;

        public ProvinceHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is checked when the click happens, so a null listener makes the tap do
            // nothing.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(province);
                }
            });

            nameView = itemView.findViewById(R.id.location_name);
            arrowView = itemView.findViewById(R.id.arrow);
        }
    }
}
