/*
 * Backs the city list: each row shows one City's name, and a tap hands that row's City to the
 * ItemClickCallback. The holder keeps the City it was last bound with, so the click lambda reports
 * whatever the recycled view currently shows.
 */
package app.location.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.health.R;
import com.priraren.health.user.bean.City;

import app.base.callback.ItemClickCallback;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {

    /**
     * The list given at construction, which may be null; the adapter keeps that reference.
     */
    public List<City> cities;
    /**
     * May be null, in which case taps are ignored.
     */
    public ItemClickCallback listener;

    public CityAdapter(List<City> cities, ItemClickCallback listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView draws no rows.
        if (cities == null) {
            return 0;
        } else {
            return cities.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CityHolder.
        CityHolder h = (CityHolder) holder;
        // Stored on the holder so a later tap reports this row's City, not the one the view showed
        // before it was recycled.
        h.city = cities.get(position);
        h.nameView.setText(h.city.cityName);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location_city, parent, false);
        return new CityHolder(view);
    }

    class CityHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public City city;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            // The lambda reads the listener and city fields at click time, so it follows rebinding
            // and later changes to listener.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(city);
                }
            });

            nameView = itemView.findViewById(R.id.location_name);
        }
    }
}
