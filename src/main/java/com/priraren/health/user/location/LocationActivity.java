/*
 * Lets the user pick a place in two steps and hands it back as a "location" string extra. A
 * ProvinceListFragment is shown first. onProvinceSelected either swaps in a CityListFragment for
 * the chosen province or finishes at once. onCitySelected finishes with the combined name. Both
 * finishing paths set result code 1; leaving any other way keeps RESULT_CANCELED.
 */
package com.priraren.health.user.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.user.bean.City;
import com.priraren.health.user.bean.Province;

import app.location.ui.CityListFragment;
import app.location.ui.ProvinceListFragment;

import java.util.List;

public class LocationActivity extends BaseActivity {

    public FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        //默认返回这句话
        setResult(RESULT_CANCELED);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, new ProvinceListFragment());
        transaction.commit();
    }

    public void onProvinceSelected(Province province) {
        List<City> city = province.city;
        // Opens the city list only when the province has at least one city. The province travels
        // as a Serializable fragment argument under "province".
        if (city != null && city.size() > 0) {
            //有二级
            Fragment fragment = new CityListFragment();
            Bundle args = new Bundle();
            args.putSerializable("province", province);
            fragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            // With the back stack, back pops to the province list instead of closing the activity.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            //没有二级
            Intent intent = new Intent();
            // With no cities, the province name alone becomes the result.
            intent.putExtra("location", province.provinceName);
            setResult(1, intent);
            finish();
        }
    }

    public void onCitySelected(Province province, City city) {
        Intent intent = new Intent();
        // A city sharing its province's name is sent once. For example, province "A" with city "A"
        // yields "A", while city "B" yields "A-B".
        if (province.provinceName.equals(city.cityName)) {
            intent.putExtra("location", province.provinceName);
        } else {
            intent.putExtra("location", province.provinceName + "-" + city.cityName);
        }
        setResult(1, intent);
        finish();
    }


}
