/*
 * Robolectric tests of the app-update path against the test backend. Building HomeActivity starts
 * a version check; confirming its dialog downloads the APK into the external files dir and starts
 * an install Intent, with NetworkStateService started for the download and stopped afterwards. The
 * second test drives NetworkStateService alone with faked connectivity broadcasts, checking the
 * toast for a Wi-Fi switch and that losing the network stops the service. Both tests read the
 * shadow application's started and stopped service queues, and each read takes the next entry, so
 * the assertions must follow the order the app produces them.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.mivalor.shopping.ui.dialog.VersionUpDialog;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.utils.NetworkStateService;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The version check at start finds the newer build, downloads it from the backend and offers it for install. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends BackendTest {

    @Test
    public void newerVersionIsDownloadedAndOffered() throws Exception {
        // setup() runs create, start and resume, but the version dialog appears only later, so the
        // test waits for it instead of checking at once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionUpDialog);
        VersionUpDialog dialog = (VersionUpDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.7", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // Confirming starts the download; the test then waits for any started activity and checks
        // below that it is the install Intent.
        dialog.findViewById(R.id.tv_confirm).performClick();
        await("install", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        // Action and MIME type are joined into one string so that a mismatch in either shows both
        // values in the failure message.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("/mivalor/update.apk"));
        // Comparing the saved file byte for byte with a fresh fetch of the same server path shows
        // that the whole APK was written to the file the install Intent points at.
        assertArrayEquals(new URL(server.url() + "/files/apk/shopping-1.1.7.apk").openStream().readAllBytes(),
                Files.readAllBytes(new File(home.getExternalFilesDir(null), "mivalor/update.apk").toPath()));
        assertTrue(dialog.getProgressBar().getProgress() > 0);

        // the network watcher ran for the time of the download
        Application app = (Application) context();
        // The first read pops the start and the second pops the stop, so the service was started
        // and then stopped, in that order.
        assertEquals(NetworkStateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(NetworkStateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void networkWatcherToastsChangesAndStopsOffline() {
        Application app = (Application) context();
        // Sent before the service exists, so its receiver gets this sticky intent on registering,
        // as it would on a device.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // delivered on registering
        Robolectric.buildService(NetworkStateService.class).create();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        // newInstance leaves the type name unset; the expected toast below ends with this name, so
        // it must be set here by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery and the toast both happen on the main looper, so it is drained before
        // the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("已切换到WIFI", ShadowToast.getTextOfLatestToast());

        // A null active network is the offline case, which should both toast and stop the service.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("没有可用网络，下载已停止", ShadowToast.getTextOfLatestToast());
        assertEquals(NetworkStateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
