/*
 * Checks two update paths against the BackendServer: the app version check run when the main
 * screen opens, and the parser-script check that ParserRepository makes. On the app path, the
 * server's versionCode is compared with a stored version and the cached health.apk file. A
 * download happens only when needed, and the install dialog's positive button starts a view intent
 * for the package archive. Tests tell whether a download happened by looking for the file request
 * in server.requests(). Where earlier requests must be ignored, they take a sublist from a size
 * recorded beforehand.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;

import com.priraren.health.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.parser.ParserRepository;
import app.utils.AppUtils;
import stubs.server.BackendServer;

/** App update and parser-script update. */
public class UpdateTest extends AppTestCase {

    /**
     * Returns null when no dialog has been shown, which sameVersionDownloadsNothing relies on.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static File apkFile() {
        return new File(AppUtils.getCacheDirectory(app(), null), "health.apk");
    }

    @Test
    public void newerVersionIsDownloadedOfferedAndInstalled() throws Exception {
        login("u1", "token-u1");
        launch(MainActivity.class);
        // Waiting for the dialog covers the version check, the download and the saved preferences.
        idleUntil(() -> latestDialog() != null);
        assertEquals(8, AppUtils.getPrefInt("download_apk_version"));
        assertEquals(apkFile().getAbsolutePath(), AppUtils.getPrefString("download_apk_path"));
        assertTrue(server.requests().contains("GET files/health.apk"));
        assertTrue(Files.size(apkFile().toPath()) > 0);

        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through a content URI on the app's install authority,
        // not a file path.
        assertEquals("content://com.priraren.health.install/cache/health.apk", install.getData().toString());
    }

    @Test
    public void sameVersionDownloadsNothing() {
        // Replacing versionCode 8 with 7 in the default data gives a server with nothing newer to
        // offer, so neither a download nor a dialog should follow.
        BackendServer same = new BackendServer(BackendServer.defaultData().replace("\"versionCode\": 8", "\"versionCode\": 7"));
        same.start(0);
        try {
            useServer(same);
            login("u1", "token-u1");
            launch(MainActivity.class);
            idleUntil(() -> same.requests().contains("POST api/checkVersion"));
            // A further 500 ms of idling gives a download or a dialog time to appear before the
            // test asserts that neither did.
            idleFor(500);
            assertFalse(same.requests().contains("GET files/health.apk"));
            assertNull(latestDialog());
        } finally {
            same.stop();
        }
    }

    @Test
    public void storedNewerApkIsOfferedWithoutDownloading() throws Exception {
        try (FileOutputStream out = new FileOutputStream(apkFile())) {
            out.write(new byte[]{1, 2, 3});
        }
        AppUtils.putPrefInt("download_apk_version", 8);
        // Requests made before login and launch are left out of the check below.
        int before = server.requests().size();
        login("u1", "token-u1");
        launch(MainActivity.class);
        idleUntil(() -> latestDialog() != null);
        assertFalse(server.requests().subList(before, server.requests().size()).contains("GET files/health.apk"));
    }

    @Test
    public void newerParserScriptIsDownloadedStoredAndLoaded() {
        // MApplication started ParserRepository with the bundled script and asked for the config.
        idleUntil(() -> "2".equals(AppUtils.getPrefString("parser_version")));
        // The loaded script text must be version 2's.
        assertTrue(ParserRepository.instance.script.contains("Parser script version 2"));
    }

    @Test
    public void sameParserVersionDownloadsNothing() {
        idleUntil(() -> "2".equals(AppUtils.getPrefString("parser_version")));
        int before = server.requests().size();
        // A new repository repeats the config request; since version 2 is already stored, the
        // script file must not be fetched again.
        ParserRepository repository = new ParserRepository(app());
        idleUntil(() -> server.requests().subList(before, server.requests().size()).contains("GET api/parserConfig"));
        idleFor(500);
        assertFalse(server.requests().subList(before, server.requests().size()).contains("GET files/rtengine.js"));
        repository.onUnsubscribe();
    }
}
