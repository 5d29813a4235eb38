/*
 * Turns a tapped City into a call on the hosting LocationActivity, passing it together with the
 * province held by the owning CityListFragment.
 */
package app.location.ui;

import com.priraren.health.user.bean.City;
import com.priraren.health.user.location.LocationActivity;

import app.base.callback.ItemClickCallback;

public class CityClickListener implements ItemClickCallback {

    public final CityListFragment fragment;

    public CityClickListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object) {
        // The fragment's activity must be a LocationActivity and the object a City, or the casts
        // throw ClassCastException.
        City city = (City) object;
        ((LocationActivity) fragment.getActivity()).onCitySelected(CityListFragment.getProvince
                (fragment), city);
    }
}
