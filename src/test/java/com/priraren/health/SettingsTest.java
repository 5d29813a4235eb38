/*
 * Drives the about, web, group, share and settings screens by clicking their views, then checks
 * toasts, started intents, popups, dialogs and stored preferences. The about screen's update row
 * depends on two preferences and on whether the cached health.apk file exists. One test therefore
 * writes the preferences first and creates the file only between two launches. WebActivity is
 * tested through its ShadowWebView in three ways: progress callbacks, URL overriding with a
 * hand-built WebResourceRequest, and a back button that walks history before finishing. Logout is
 * checked in both dialog branches, and the negative button must leave everything as it was.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priraren.health.about.AboutActivity;
import com.priraren.health.group.GroupActivity;
import com.priraren.health.settings.SettingsActivity;
import com.priraren.health.splash.SplashActivity;
import com.priraren.health.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import app.utils.AppUtils;

/** Settings, about, web pages, share and logout. */
public class SettingsTest extends AppTestCase {

    @Test
    public void aboutShowsTheVersionAndNoUpdate() {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("版本 2.01", about.versionText.getText().toString());
        about.findViewById(R.id.update_click_layout).performClick();
        assertEquals(app().getString(R.string.no_update), ShadowToast.getTextOfLatestToast());
        // With no update, the click must start nothing, so the next started activity stays null.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aboutOffersADownloadedUpdateOnlyWhileItsFileIsThere() throws Exception {
        File apk = new File(AppUtils.getCacheDirectory(app(), null), "health.apk");
        // Version and path are stored before the file exists, so the first launch shows that the
        // stored preferences alone do not offer an update.
        AppUtils.putPrefInt("download_apk_version", 8);
        AppUtils.putPrefString("download_apk_path", apk.getAbsolutePath());
        assertEquals(app().getString(R.string.no_update), launch(AboutActivity.class).updateText.getText().toString());

        // One byte is enough to create the file. The second launch then offers the update, and its
        // click starts an intent with the package-archive MIME type.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(1);
        }
        AboutActivity about = launch(AboutActivity.class);
        assertEquals(app().getString(R.string.update_available), about.updateText.getText().toString());
        about.findViewById(R.id.update_click_layout).performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
    }

    @Test
    public void aboutOpensThePrivacyAndTermsPages() {
        AboutActivity about = launch(AboutActivity.class);
        about.findViewById(R.id.protocol_clikc_layout).performClick();
        WebActivity web = launchNext(WebActivity.class);
        // The title and loaded URL checked here come from the intent that the privacy row's click
        // sent.
        assertEquals(app().getString(R.string.privacy_protocol), ((TextView) web.findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("privacy.html"));
        about.findViewById(R.id.clause_clikc_layout).performClick();
        // The terms row is checked only through its intent's key_url extra, without starting the
        // page.
        assertTrue(shadowOf(app()).getNextStartedActivity().getStringExtra("key_url").endsWith("terms.html"));
    }

    @Test
    public void webPageShowsItsProgressGoesBackThroughItsHistoryAndLoadsOnlyHttp() {
        Intent intent = new Intent(app(), WebActivity.class);
        intent.putExtra("key_url", "https://www.health-service.example/health/web/terms.html");
        WebActivity web = launch(WebActivity.class, intent);
        ShadowWebView page = shadowOf(web.webView);
        // Progress below 100 shows the bar with that value (40 here), and 100 hides it.
        page.getWebChromeClient().onProgressChanged(web.webView, 40);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(40, web.progressBar.getProgress());
        page.getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());

        // A tel: URL returns true, so the WebView does not load it itself; an https URL returns
        // false and loads in place.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, request("tel:10086")));
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, request("https://www.health-service.example/")));

        // While there is history, back calls goBack once and keeps the activity open; once there
        // is none, the same click finishes it.
        page.setCanGoBack(true);
        web.findViewById(R.id.iv_back).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    /**
     * Builds a minimal main-frame GET request for url, enough for shouldOverrideUrlLoading to read
     * its Uri.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void settingsOpenTheGroupScreenWithItsQrCodeAndTheAboutScreen() {
        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.open_group).performClick();
        GroupActivity group = launchNext(GroupActivity.class);
        // The QR image comes from the server, so the test idles until the ImageView has a drawable
        // and then confirms that the file was requested.
        idleUntil(() -> group.qrCodeView.getDrawable() != null);
        assertTrue(server.requests().contains("GET files/group_qr_code.png"));
        settings.findViewById(R.id.open_about).performClick();
        launchNext(AboutActivity.class);
    }

    @Test
    public void shareOffersTheTwoWeChatTargetsAndCloses() {
        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.share_this).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's RecyclerView is measured and laid out by hand so that its rows exist as
        // children for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("微信好友", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("朋友圈", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Picking the first target must close the popup.
        list.getChildAt(0).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void logoutAsksAndReturnsToTheSplashScreen() {
        login("u1", "token-u1");
        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.quit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must neither start an activity nor finish the settings screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.quit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        // After the positive button, the splash screen is next, settings is finishing and the
        // stored token is the empty string.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", AppUtils.getPrefString("user_token"));
    }
}
