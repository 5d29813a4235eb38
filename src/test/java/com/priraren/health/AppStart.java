/*
 * start() walks from the launcher activity through the WeChat login reply to three tabs of
 * MainActivity, letting the main looper run between steps so answers from the server are drawn
 * before each capture. capture() draws an activity's decor view into a bitmap and names its files
 * by a running number, so they sort in the order the screens were reached. texts() walks the view
 * tree depth-first and writes the text of each TextView that is shown and not empty.
 */
package com.priraren.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.health.main.MainActivity;
import com.priraren.health.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The start (README): the app from its launcher against the backend stand-in. Each screen it
 * reaches is left in target/start as a PNG of what it shows and a text file of its visible texts.
 * WeChat's reply to the login is given here, as the WeChat app would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends AppTestCase {
    static final File OUT = new File("target/start");
    /**
     * Counts captures across the test, giving prefixes 01, 02 and so on.
     */
    int screens;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The activity class comes from the launcher intent, so the test starts whatever the
        // manifest declares as the entry.
        Activity splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        idleFor(1000);
        capture(splash, "splash");

        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-complete";
        // The reply hands the app a login code; the app is then expected to ask for an activity
        // start, which launchNext requires to be MainActivity.
        entry.onResp(resp);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity main = launchNext(MainActivity.class);
        idleFor(3000);
        capture(main, "recommend");
        main.findViewById(R.id.tab_category).performClick();
        idleFor(3000);
        capture(main, "category");
        main.findViewById(R.id.tab_me).performClick();
        idleFor(3000);
        capture(main, "me");
    }

    void capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out by launch(), so its width and height are nonzero, which
        // Bitmap.createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For the third capture named "category" this gives "03-category".
        String base = String.format("%02d-%s", ++screens, name);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(OUT, base + ".txt"), "UTF-8")) {
            out.println(activity.getClass().getSimpleName());
            texts(root, out);
        }
    }

    static void texts(View view, PrintWriter out) {
        // isShown() is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
