// Stand-in for playerbase 3.x (not served here): base of data providers; subclasses resolve in
// handleSourceData and report through the protected on* methods.
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;

public abstract class BaseDataProvider implements IDataProvider {
    private OnProviderListener onProviderListener;

    @Override
    public final void setOnProviderListener(OnProviderListener onProviderListener) {
        this.onProviderListener = onProviderListener;
    }

    protected final void onProviderDataStart() {
        if (onProviderListener != null) {
            onProviderListener.onProviderDataStart();
        }
    }

    /** bundle: serializable_data = the resolved DataSource. */
    protected final void onProviderMediaDataSuccess(Bundle bundle) {
        onProviderDataSuccess(PROVIDER_CODE_SUCCESS_MEDIA_DATA, bundle);
    }

    protected final void onProviderMediaDataSuccess(DataSource dataSource) {
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        onProviderMediaDataSuccess(bundle);
    }

    protected final void onProviderDataSuccess(int code, Bundle bundle) {
        if (onProviderListener != null) {
            onProviderListener.onProviderDataSuccess(code, bundle);
        }
    }

    protected final void onProviderError(int code, Bundle bundle) {
        if (onProviderListener != null) {
            onProviderListener.onProviderError(code, bundle);
        }
    }
}
