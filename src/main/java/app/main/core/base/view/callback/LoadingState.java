package app.main.core.base.view.callback;

import com.kingja.loadsir.callback.Callback;
import com.priraren.health.R;

/**
 * The loading state of every screen's LoadSir layout (the default one).
 */
public class LoadingState extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_loading;
    }
}
