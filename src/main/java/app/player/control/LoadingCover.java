package app.player.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priraren.health.R;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import d.e.a.a.i.c_2;

/**
 * Cover whose visibility follows player events. The first group of codes hides it, the second
 * shows it, and all other codes leave it as it is.
 */
public class LoadingCover extends c_2 {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public View a(Context context) {
        return View.inflate(context,R.layout.video_loading_cover,null);
    }

    @Override
    public void a(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99008:
            case -99007:
                b(View.GONE);
                break;
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                b(View.VISIBLE);
                break;
        }
    }

    @Override
    public void c(int eventCode, Bundle bundle) {

    }

    @Override
    public void b(int eventCode, Bundle bundle) {
        // Hidden for every event that arrives here, whatever the code.
        b(View.GONE);
    }

    @Override
    public void g() {
        d.e.a.a.i.p p = this.d_4;
        d.e.a.a.i.n state = p != null ? p.b() : null;

        // With no d_4 or no state, the cover stays unchanged. The cast below throws for any other
        // state type.
        if (state != null) {
            d.e.a.a.m.c_2 stateGetter = (d.e.a.a.m.c_2) state;
            int playerState = BaseVideoView.a(stateGetter.a).b();
            // the player states -2, -1, 0, 1 and 5 leave the cover unchanged
            boolean isLoading = !(playerState == -2 || playerState == -1 || playerState == 0
                    || playerState == 1 || playerState == 5);
            if (isLoading) {
                // For the remaining states, BaseVideoView.j decides whether the cover is shown or
                // hidden.
                if (BaseVideoView.j(stateGetter.a)) {
                    b(View.VISIBLE);
                } else {
                    b(View.GONE);
                }
            }
        }
    }
}
