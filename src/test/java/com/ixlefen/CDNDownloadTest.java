/*
 * Tests the CDN background download end to end under Robolectric. A local HttpServer serves files
 * by their md5, list() writes cdn_download.json, and start() goes through CDNUnityProxy to a
 * created CDNLiveService. net() swaps the network's capabilities to play wifi, cellular or loss.
 * Results are read from the server's hit count, the files under tmp_a and the text of notices 101
 * to 104. The helpers step the paused main looper in virtual time while download threads use real
 * time.
 */
package com.ixlefen;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.net.NetworkCapabilities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CDNDownloadTest {
    /**
     * A is 5 bytes and B is 5000 zero bytes, 5005 bytes together, which the notices show as 5KB.
     */
    static final byte[] A = "alpha".getBytes(), B = new byte[5000];
    /**
     * Keyed by uppercase md5 hex, which is also the last URL segment the handler looks up.
     */
    final Map<String, byte[]> files = new HashMap<>();
    /**
     * Counts every request, including 404s, wrong bytes and held ones; tests assert its exact
     * value.
     */
    final AtomicInteger hits = new AtomicInteger();
    volatile int bad; // the first `bad` requests get wrong bytes
    volatile CountDownLatch gate; // holds the first request
    HttpServer server;
    String host;
    Application app;
    UnityPlayerActivity ac;
    ServiceController<CDNLiveService> svc;
    NotificationManager nm;
    /**
     * Keeps the stop intent once found, because getNextStoppedService consumes it and await calls
     * the check again.
     */
    Intent stopped;

    @Before
    public void setUp() throws Exception {
        // The same reset as tearDown, done here too so a test doesn't depend on the previous one
        // having ended cleanly.
        CDNUnityProxy.mAC = null;
        CDNUnityProxy.mIsAgreeCellularNetwork = -1;
        CDNUpdateManager.mRealtimeSinceStartup = 0;
        // Port 0 lets the OS pick a free port; host is then built from the real port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cdn/", ex -> {
            String p = ex.getRequestURI().getPath();
            // An unknown name gives null, which leads to a 404 with no body (length -1).
            byte[] b = files.get(p.substring(p.lastIndexOf('/') + 1));
            int n = hits.incrementAndGet();
            try {
                // Only request number 1 is held, for at most 9 s; when the wait times out it
                // answers anyway.
                if (gate != null && n == 1) {
                    gate.await(9, TimeUnit.SECONDS);
                }
            } catch (InterruptedException ignored) {
            }
            // With bad = 1, request 1 gets "bad" (wrong md5) and request 2 gets the real bytes, so
            // hits ends at 2.
            b = n <= bad ? "bad".getBytes() : b;
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) {
                ex.getResponseBody().write(b);
            }
            // Closing ends the response; without it the client would wait for more body.
            ex.close();
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/cdn/";
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        // Built here so its onCreate sets UnityPlayer.currentActivity before any test runs.
        ac = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Blocks of Robolectric's default 4096 bytes: 1,000,000 blocks is about 3.8 GiB free, and
        // 51200 is 200 MiB.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000000, 1000000, 1000000);
    }

    @After
    public void tearDown() {
        if (svc != null) {
            svc.destroy();
        }
        server.stop(0);
        CDNUnityProxy.mAC = null; // static state outlives the test
        CDNUnityProxy.mIsAgreeCellularNetwork = -1;
    }

    static String md5(byte[] b) throws Exception {
        // %032X puts back the leading zeros that BigInteger drops; signum 1 keeps the value
        // positive.
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    // Writes the list as the game does; returns the total size.
    long list(int max, String hosts, byte[]... data) throws Exception {
        StringBuilder s = new StringBuilder();
        long total = 0;
        for (byte[] b : data) {
            // Registered before the list is written, so the server can answer as soon as the
            // download starts.
            files.put(md5(b), b);
            total += b.length;
            // hosts is inserted raw into the JSON array, so callers pass strings already quoted.
            // list(2, A) returns 5 with one entry. With no data, CdnData is empty and it returns
            // 0.
            s.append(s.length() > 0 ? "," : "").append(String.format(
                    "{\"path\":\"a/b\",\"md5\":\"%s\",\"size\":%d,\"maxDownloadCount\":%d}", md5(b), b.length, max));
        }
        File f = new File(CDNDataManager.getFileDir(app), "cdn_download.json");
        Files.write(f.toPath(), String.format("{\"UrlHosts\":[%s],\"CdnData\":[%s]}", hosts, s).getBytes());
        return total;
    }

    long list(int max, byte[]... data) throws Exception {
        return list(max, "\"" + host + "\"", data);
    }

    // Unity's calls, then the service Android starts (and lists as running) posts the foreground notice.
    void start(long agree, long total) {
        CDNUnityProxy.onCreate(ac);
        CDNUnityProxy.startService(agree, total);
        // Robolectric records a started service but doesn't run it, which is why the test builds
        // it below.
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(CDNLiveService.class.getName(), i.getComponent().getClassName());
        ActivityManager.RunningServiceInfo r = new ActivityManager.RunningServiceInfo();
        r.service = i.getComponent();
        // Robolectric keeps no running list of its own, so without this the service would not
        // appear among running services.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(r));
        // create() runs onCreate only, so notice 101, asserted next, has to come from onCreate.
        svc = Robolectric.buildService(CDNLiveService.class, i).create();
        assertNotNull(shadowOf(nm).getNotification(101));
        idle(33);
    }

    void net(int transport, boolean lost) {
        // Replaces the active network's capabilities with one transport plus VALIDATED. For lost =
        // true, NOT_VCN_MANAGED is left out.
        NetworkCapabilities c = ShadowNetworkCapabilities.newInstance();
        shadowOf(c).addTransportType(transport);
        shadowOf(c).addCapability(NET_CAPABILITY_VALIDATED);
        if (!lost) { // the request needs it; without it the network is lost
            shadowOf(c).addCapability(NET_CAPABILITY_NOT_VCN_MANAGED);
        }
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), c);
        idle(33);
    }

    void idle(long ms) {
        // Moves the looper clock by ms and runs every task that falls due, so timers fire without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void await(BooleanSupplier done) throws Exception {
        // At most 500 rounds of 33 ms looper time plus 10 ms sleep: about 16.5 s virtual and 5 s
        // real time, so HTTP threads can progress. The assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(33);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    void awaitStop() throws Exception {
        // stopped != null short-circuits, so once the intent is found no further one is taken.
        await(() -> stopped != null || (stopped = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(CDNLiveService.class.getName(), stopped.getComponent().getClassName());
        // svc is set to null so tearDown doesn't destroy the service a second time.
        svc.destroy(); // as Android does with a stopped service
        svc = null;
    }

    boolean fetched(byte[] b) throws Exception {
        File f = new File(CDNDataManager.getFileDir(app) + "/tmp_a/" + md5(b));
        // A missing, partial or wrong file gives false.
        return f.isFile() && Arrays.equals(b, Files.readAllBytes(f.toPath()));
    }

    void finished(int hitCount, byte[]... data) throws Exception {
        awaitStop();
        for (byte[] b : data) {
            assertTrue(fetched(b));
        }
        assertEquals(hitCount, hits.get());
        // The exact hit count checks that nothing was requested again after success.
        assertEquals("All resources have been downloaded.", text(104));
    }

    String text(int id) {
        Notification n = shadowOf(nm).getNotification(id);
        // null when the notice was never posted or has been cancelled.
        return n == null ? null : String.valueOf(shadowOf(n).getContentText());
    }

    @Test
    public void downloadsEveryFileShowsProgressAndStops() throws Exception {
        start(1, list(2, A, B));
        // Two spaces, then the 5005-byte total shown as 5KB. This is checked before any network is
        // set.
        assertTrue(text(101), text(101).matches("\\S+B/s  \\S+B/5KB"));
        net(TRANSPORT_WIFI, false);
        // Two hits: each file is fetched once, with no retries.
        finished(2, A, B);
    }

    @Test
    public void deadFirstHostFallsBackToNext() throws Exception {
        // Binds a free loopback port and closes it at once, so connections to that host are
        // refused.
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String dead = "\"http://127.0.0.1:" + s.getLocalPort() + "/cdn/\"";
        s.close();
        start(1, list(2, dead + ",\"" + host + "\"", A));
        net(TRANSPORT_WIFI, false);
        // The dead host's attempt never reaches the server, so only one hit is counted.
        finished(1, A);
    }

    @Test
    public void wrongMd5IsRetried() throws Exception {
        bad = 1;
        start(1, list(2, A));
        net(TRANSPORT_WIFI, false);
        finished(2, A);
    }

    @Test
    public void usedRetriesEndFailed() throws Exception {
        // Every answer is wrong. With maxDownloadCount 1 the assertion expects exactly two
        // requests and no done notice.
        bad = 99;
        start(1, list(1, A));
        net(TRANSPORT_WIFI, false);
        awaitStop();
        assertEquals(2, hits.get());
        assertNull(text(104));
    }

    @Test
    public void noSizeFetchesNothing() throws Exception {
        list(2, A);
        // The file list exists, but a total of 0 must end the service with no request.
        start(1, 0);
        awaitStop();
        assertEquals(0, hits.get());
        assertNull(text(104));
    }

    @Test
    public void restartCountsPendingOnce() throws Exception {
        ShadowStatFs.registerStats(app.getFilesDir(), 51200, 51200, 51200); // 200 MiB
        start(1, list(2, A, B));
        CDNDownloadManager dm = CDNLiveService.getDownloadManager();
        // Stop and start again without finishing. Counting the pending files twice would show 10KB
        // instead of 5KB.
        dm.stopDownload();
        dm.startDownload();
        // Just over 10 s of looper time, so a storage check can fire before the notice is read.
        idle(10100);
        assertTrue(text(103), text(103).startsWith("Not enough storage: 5KB still to download"));
    }

    @Test
    public void noActivityStopsService() {
        // No intent and no CDNUnityProxy.onCreate, so mAC stays null from setUp. The service must
        // still post a foreground notice before stopping itself.
        svc = Robolectric.buildService(CDNLiveService.class).create(); // recreated by Android, game not running
        assertNotNull(shadowOf(svc.get()).getLastForegroundNotification());
        assertTrue(shadowOf(svc.get()).isStoppedBySelf());
    }

    @Test
    public void emptyListFetchesNothing() throws Exception {
        list(2);
        // A total of 100 is passed, but CdnData is empty, so nothing is fetched.
        start(1, 100);
        awaitStop();
        assertEquals(0, hits.get());
    }

    Notification cellular() {
        // With agree -1 from start, cellular must raise prompt 102: No first, Yes second, and a
        // tap opens the game. Nothing may be fetched yet.
        net(TRANSPORT_CELLULAR, false);
        Notification n = shadowOf(nm).getNotification(102);
        assertEquals("No", n.actions[0].title);
        assertEquals("Yes", n.actions[1].title);
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(0, hits.get());
        return n;
    }

    void tap(Notification.Action a) throws Exception {
        // send() only queues the broadcast; idle(33) delivers it.
        a.actionIntent.send(); // to MyBroadcastReceiver
        idle(33);
    }

    @Test
    public void cellularYesResumes() throws Exception {
        start(-1, list(2, A));
        tap(cellular().actions[1]);
        assertNull(shadowOf(nm).getNotification(102));
        // After Yes, the download goes ahead on the same cellular network.
        finished(1, A);
    }

    @Test
    public void cellularNoDismisses() throws Exception {
        start(-1, list(2, A));
        tap(cellular().actions[0]);
        assertNull(shadowOf(nm).getNotification(102));
        // After No the value becomes 0, and a further second of looper time brings no request.
        assertEquals(0, CDNUnityProxy.mIsAgreeCellularNetwork);
        idle(1000);
        assertEquals(0, hits.get());
    }

    @Test
    public void diskFullPausesThenResumes() throws Exception {
        ShadowStatFs.registerStats(app.getFilesDir(), 51200, 51200, 51200); // 200 MiB
        start(1, list(2, A, B));
        idle(10100);
        // 200 MiB free is not enough for 5005 bytes here, whatever threshold the code applies.
        assertEquals("Not enough storage: 5KB still to download, 200.0MB free. Free up space to continue the download.", text(103));
        net(TRANSPORT_WIFI, false);
        idle(1000);
        // Wifi is up, but low storage still holds every request.
        assertEquals(0, hits.get());
        // Back to about 3.8 GiB; the next check after 10 s clears notice 103.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000000, 1000000, 1000000);
        idle(10100);
        assertNull(text(103));
        finished(2, A, B);
    }

    @Test
    public void lostPausesWifiResumes() throws Exception {
        gate = new CountDownLatch(1);
        start(1, list(2, B));
        net(TRANSPORT_WIFI, false);
        // The first request is now held on the server side.
        await(() -> hits.get() == 1);
        // The network is lost while the answer is held; releasing the gate then delivers it too
        // late.
        net(TRANSPORT_WIFI, true);
        gate.countDown();
        CDNDownloadManager dm = CDNLiveService.getDownloadManager();
        await(() -> dm.IsPauseDownload);
        assertFalse(fetched(B));
        net(TRANSPORT_WIFI, false);
        // Two hits: the held request and the retry after wifi returns.
        finished(2, B);
    }

    @Test
    public void activityStartStopsService() throws Exception {
        start(1, list(2, A));
        // A second game activity starting must stop the background service.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        awaitStop();
    }

    @Test
    public void bgDownloadPermission() {
        CDNUnityProxy.onCreate(ac);
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS);
        // The result follows the POST_NOTIFICATIONS grant both ways.
        assertFalse(CDNUnityProxy.checkBGDownloadPermission());
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        assertTrue(CDNUnityProxy.checkBGDownloadPermission());
    }

    @Test
    public void openApplicationSetting() {
        CDNUnityProxy.onCreate(ac);
        CDNUnityProxy.openApplicationSetting();
        Intent i = shadowOf(ac).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + app.getPackageName(), i.getDataString());
    }

    @Test
    public void humanReadableFileSizeStr() {
        CDNDownloadManager dm = new CDNDownloadManager();
        // 1536 bytes is 1.5 KB and shows as "2KB" with no decimals. 5000000 bytes is about 4.77 MB
        // and shows as "4.8MB" with one decimal.
        assertEquals("2KB", dm.humanReadableFileSizeStr(1536));
        assertEquals("4.8MB", dm.humanReadableFileSizeStr(5000000));
    }
}
