/*
 * Loads the province list from the bundled location.json asset, parses it with Gson into Province
 * objects and inserts an extra entry at the top. It then shows the list in a vertical RecyclerView
 * and routes taps to ProvinceClickListener.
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

import com.google.gson.Gson;
import com.priraren.health.R;
import com.priraren.health.user.bean.Province;

import com.google.gson.reflect.TypeToken;
import app.base.BaseFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class ProvinceListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ProvinceAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_location_list, container,
                false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        try {
            // Reads the whole asset into memory in 1024-byte chunks before parsing.
            InputStream is = getContext().getAssets().open("location.json");
            byte[] buffer = new byte[1024];
            int read;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // InputStream.read returns -1 at end of stream, which ends the loop.
                while ((read = is.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The asset is closed however the read ends.
                is.close();
            }
            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            String json = out.toString();
            // The parameterized type makes Gson build Province elements rather than generic maps.
            Type t = TypeToken.getParameterized(List.class, Province.class).getType();
            List<Province> provinces = new Gson().fromJson(json, t);

            // Add default extra province.
            Province t1 = new Province();
            t1.provinceName = "海外";
            // Inserting at index 0 puts this entry first, ahead of every province from the asset.
            provinces.add(0, t1);

            // The adapter and listener are set only after a successful read and parse.
            adapter = new ProvinceAdapter(provinces, new ProvinceClickListener(this));
            recyclerView.setAdapter(adapter);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return recyclerView;
    }
}
