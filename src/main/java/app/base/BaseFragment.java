package app.base;

import android.support.v4.app.Fragment;

/**
 * Common parent for the app's fragments. It adds nothing beyond the support Fragment.
 */
public class BaseFragment extends Fragment {
}
