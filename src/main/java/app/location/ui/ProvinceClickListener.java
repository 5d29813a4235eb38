/*
 * Hands a tapped Province to the hosting LocationActivity's onProvinceSelected.
 */
package app.location.ui;

import com.priraren.health.user.bean.Province;
import com.priraren.health.user.location.LocationActivity;

import app.base.callback.ItemClickCallback;

public class ProvinceClickListener implements ItemClickCallback {

    public final ProvinceListFragment fragment;

    public ProvinceClickListener(ProvinceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object) {
        // Throws ClassCastException if the object is not a Province or the fragment's activity is
        // not a LocationActivity.
        Province province = (Province) object;
        ((LocationActivity) fragment.getActivity()).onProvinceSelected(province);
    }
}
