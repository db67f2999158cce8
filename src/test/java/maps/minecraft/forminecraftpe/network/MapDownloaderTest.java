/*
 * Runs the download flow against a local HTTP server that is started before each test and stopped
 * after it. The handler runs on the server's thread and reads the fields missing and backupSent,
 * which a test sets before install() taps download. install() returns as soon as the tap is made,
 * so each test then polls with waitFor for the game launch, the world file or the error toast.
 */
package maps.minecraft.forminecraftpe.network;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;

import com.multiplayerformcpe.mcpe.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import maps.minecraft.forminecraftpe.MainActivity;

import static maps.minecraft.forminecraftpe.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs Castle Quest from the details screen, its zips served on the catalogue's port the way
 * stubs/maps-server serves them; paths under missing are answered 404, and a backup is answered
 * once backupSent is completed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDownloaderTest {
    private static final String GAME = "com.mojang.minecraftpe";
    private HttpServer server;
    /**
     * Path prefix answered 404: "/maps/" fails only the main URLs, while "/" fails every path,
     * backups included.
     */
    private String missing = "/none/";
    /**
     * Volatile because the server thread reads it while a test replaces it; it is already complete
     * by default, so join returns at once.
     */
    private volatile CompletableFuture<Void> backupSent = CompletableFuture.completedFuture(null);
    private volatile boolean backupAsked;

    @Before
    public void serveMaps() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8000), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The backup wait comes first, so with missing "/" a backup request still waits for
            // backupSent, then gets 404.
            if (path.startsWith("/backup/")) {
                backupAsked = true;
                backupSent.join();
            }
            byte[] zip = path.startsWith(missing) ? null
                    : Files.readAllBytes(new File("stubs/maps-server/maps", new File(path).getName()).toPath());
            // A length of -1 tells HttpServer to send no body.
            exchange.sendResponseHeaders(zip == null ? 404 : 200, zip == null ? -1 : zip.length);
            if (zip != null) {
                exchange.getResponseBody().write(zip);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Completed first so that a handler still blocked in join is released before the server
        // stops.
        backupSent.complete(null);
        server.stop(0);
    }

    @Test
    public void installUnpacksTheMapIntoMinecraftWorldsAndOpensTheGame() throws Exception {
        assertInstalledAndGameOpened(install());
    }

    @Test
    public void aFailingMainUrlFallsBackToTheBackupUrl() throws Exception {
        missing = "/maps/";
        assertInstalledAndGameOpened(install());
    }

    @Test
    public void leavingTheDetailsScreenBeforeTheBackupArrivesStillInstallsTheMap() throws Exception {
        missing = "/maps/";
        backupSent = new CompletableFuture<>();
        MainActivity activity = install();
        waitFor(() -> backupAsked);
        // The backup is held back, so the dialog is dismissed and the details screen left before
        // any zip arrives.
        ShadowDialog.getLatestDialog().onBackPressed();
        pressBack(activity);
        idle(1000);
        backupSent.complete(null);
        // SERIAL_EXECUTOR runs tasks one by one in order, so this empty task is done only after
        // those queued ahead of it.
        CompletableFuture<Void> downloaded = CompletableFuture.runAsync(() -> { }, AsyncTask.SERIAL_EXECUTOR);
        waitFor(downloaded::isDone);
        idle(0);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Castle Quest/levelname.txt").exists());
    }

    @Test
    public void bothUrlsFailingShowsTheErrorToast() throws Exception {
        missing = "/";
        MainActivity activity = install();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.toast_error_map_download), ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity install() {
        MainActivity activity = start();
        // A launcher entry for GAME is registered so that an intent for that package resolves to
        // its MainActivity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = GAME;
        game.activityInfo.name = GAME + ".MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), game);
        card(tab(activity, 0), 0).performClick();
        idle(0);
        tab(activity, 0).getView().findViewById(R.id.details_button_download).performClick();
        return activity;
    }

    private static void assertInstalledAndGameOpened(MainActivity activity) throws Exception {
        // Peeked first so that waiting consumes nothing; getNextStartedActivity then takes the
        // intent so its package can be checked.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GAME, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        File world = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Castle Quest");
        assertEquals("Castle Quest", new String(Files.readAllBytes(new File(world, "levelname.txt").toPath()), "UTF-8"));
    }
}
