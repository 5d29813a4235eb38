/*
 * Shows the cities of one Province passed in through the fragment arguments. It builds a vertical
 * RecyclerView, feeds it the province's city list, and routes taps through CityClickListener,
 * which reads the province back through getProvince.
 */
package app.location.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priraren.health.R;
import com.priraren.health.user.bean.City;
import com.priraren.health.user.bean.Province;

import app.base.BaseFragment;

import java.util.List;

public class CityListFragment extends BaseFragment {

    public CityAdapter adapter;
    public Province province;
    public RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_location_list, container,
                false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Expects the arguments Bundle to carry a Serializable Province under the key "province".
        province = (Province) getArguments().getSerializable("province");
        // A null city list is allowed; CityAdapter then reports zero rows.
        List<City> cities = province.city;
        // The listener keeps this fragment so it can read province and getActivity() when a row is
        // tapped.
        adapter = new CityAdapter(cities, new CityClickListener(this));
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Static accessor that CityClickListener uses to reach the province set in onCreateView; it
     * returns null before onCreateView has run.
     */
    public static Province getProvince(CityListFragment fragment) {
        return fragment.province;
    }
}
