/*
 * Tests of the outside services the game uses through FennoTorSdk: sharing to Facebook, the
 * server's date, the update check from remote config and the cloud save. Each replaces the outside
 * with something local, such as a loopback HTTP server or a temporary JSON file.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.dreamhomeblast.free.R;
import com.fennotor.admob_ads.RemoteConfigUpdater;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;

public class ServicesTest extends GameTest {
    /**
     * Where the test sends the game's https requests.
     */
    private static volatile String dateServer;

    @Test
    public void facebookShareSendsThePictureToFacebooksAppOnly() {
        AppActivity activity = launch();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // With checking on, starting an intent that no activity resolves throws, so before
        // Facebook is installed nothing gets recorded.
        application.checkActivities(true);
        assertFalse(FennoTorSdk.isFacebookShare());
        FennoTorSdk.FacebookShare();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Checking goes off again because the installed package declares no activity for the send
        // intent; installing the package is what makes isFacebookShare true.
        application.checkActivities(false);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertTrue(FennoTorSdk.isFacebookShare());
        FennoTorSdk.FacebookShare();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse("android.resource://com.dreamhomeblast.free/" + R.drawable.share_picture),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void getDateHandsBackTheServersDayOnceItCameThrough() throws Exception {
        // A stream handler factory can be set only once per JVM. This one sends every https URL to
        // whatever dateServer holds at connect time, and returns null to leave other protocols to
        // the defaults.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL(dateServer).openConnection();
            }
        });
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The reply has no body, so the day the game gets back can only come from its headers,
            // such as the Date header the JDK server adds.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            launch();
            dateServer = "http://127.0.0.1:1/"; // nothing listens there
            FennoTorSdk.getDate();
            Thread.sleep(300);
            FennoTorSdk.getDate();
            Thread.sleep(300);
            idle();
            assertTrue(ShadowFennoTorSdk.callbacks.isEmpty());

            dateServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Calls again until a callback appears, at most 100 times, since each request runs off
            // the main thread.
            for (int i = 0; i < 100 && ShadowFennoTorSdk.callbacks.isEmpty(); i++) {
                FennoTorSdk.getDate();
                Thread.sleep(20);
                idle();
            }
            Calendar today = Calendar.getInstance();
            // The expected value is the year times 1000 plus the day of the year, so day 45 adds
            // 45 to the thousands.
            long day = today.get(Calendar.YEAR) * 1000L + today.get(Calendar.DAY_OF_YEAR);
            assertEquals(List.of("GetDateCallBack(" + day + ")"), ShadowFennoTorSdk.callbacks);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void isUpDateOnlyForAHigherRemoteVersion() throws Exception {
        Path config = Files.createTempFile("remote-config", ".json");
        System.setProperty("firebase.remoteconfig.url", config.toUri().toString());
        try {
            int installed = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo("com.dreamhomeblast.free", 0).versionCode;
            // A versionCode one above the installed one means an update; an equal one, or
            // appVersion given as a string, means none.
            Files.writeString(config, "{\"appVersion\": {\"versionCode\": " + (installed + 1) + "}}");
            launch();
            assertTrue(FennoTorSdk.isUpDate());

            Files.writeString(config, "{\"appVersion\": {\"versionCode\": " + installed + "}}");
            // Checked with no idle in between, so the rewritten file takes effect within this
            // call.
            RemoteConfigUpdater.fetchRemoteConfig();
            assertFalse(FennoTorSdk.isUpDate());

            Files.writeString(config, "{\"appVersion\": \"2.0\"}");
            RemoteConfigUpdater.fetchRemoteConfig();
            assertFalse(FennoTorSdk.isUpDate());
        } finally {
            System.clearProperty("firebase.remoteconfig.url");
            Files.delete(config);
        }
    }

    @Test
    public void cloudSaveComesBackToTheGame() {
        launch();
        FennoTorSdk.firebaseGetDate();
        idle();
        FennoTorSdk.firebaseSaveDate("level=12;coins=300");
        FennoTorSdk.firebaseGetDate();
        idle();
        // Each read completes in a listener that the idle lets run; the read before any save
        // yields an empty value.
        assertEquals(List.of("GetDataCallBack()", "GetDataCallBack(level=12;coins=300)"), ShadowFennoTorSdk.callbacks);
    }
}
