// Stand-in for playerbase 3.x (not served here): turns a DataSource into a playable one before the
// player gets it (e.g. resolves an id to an address).
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public interface IDataProvider {
    /** Bundle: serializable_data = the resolved DataSource. */
    int PROVIDER_CODE_SUCCESS_MEDIA_DATA = -77001;
    int PROVIDER_CODE_DATA_ERROR = -77003;

    void handleSourceData(DataSource sourceData);

    void cancel();

    void destroy();

    void setOnProviderListener(OnProviderListener onProviderListener);

    interface OnProviderListener {
        void onProviderDataStart();

        void onProviderDataSuccess(int code, Bundle bundle);

        void onProviderError(int code, Bundle bundle);
    }
}
