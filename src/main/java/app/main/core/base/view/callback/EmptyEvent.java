package app.main.core.base.view.callback;

import com.kingja.loadsir.callback.Callback;
import com.priraren.health.R;

/**
 * The empty or failed state of every screen's LoadSir layout; a tap on it retries.
 */
public class EmptyEvent extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_empty;
    }
}
