/*
 * Drives the plugin framework end to end under Robolectric, with the test playing the system's
 * part. Zip packages holding assets/plugin.ini are built and jar-signed with test keystores, and
 * the host package is given the host key's certificate. Installs and uninstalls are played by the
 * shadow package manager plus package events sent to ProcessCommunicateService. Progress is
 * observed only through three channels: the PluginEventCallback, which appends
 * pluginId:event:errorCode strings to a list; started-activity intents; and the plugincache table
 * of plugin.db. Assertions that depend on later work wait with waitFor, which idles the main
 * looper until a condition holds or ten seconds pass.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginEventCallback;
import com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginFactory;
import com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginUpdater;
import com.iflytek.mobileXCorebusiness.pluginFramework.mutiprocess.ProcessCommunicateService;
import com.iflytek.mobileXCorebusiness.pluginFramework.mutiprocess.ProcessConstant;
import com.iflytek.mobileXCorebusiness.pluginFramework.ui.PluginManagerActivity;
import com.iflytek.mobilex_coreframework.IRemotePlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import jdk.security.jarsigner.JarSigner;

/**
 * A plugin package (an APK-named zip holding assets/plugin.ini) goes through the plugin
 * framework the way the host drives it: signature check, install, package-added event, listing,
 * uninstall and package-removed event.
 */
@RunWith(RobolectricTestRunner.class)
// PluginSignCheck compares keys by their text; with Robolectric's Conscrypt provider the app's
// certificate and the jar's certificate come from two different providers and print differently,
// so the JDK provider alone is used here.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PluginFrameworkTest {

    private static final String PLUGIN_ID = "demo";
    private static final String PLUGIN_PKG = "com.example.demoplugin";
    /**
     * installPluginApk registers the plugin's service under this action, with the plugin package
     * name as category, so a bind intent carrying this action and category resolves to that
     * service.
     */
    private static final String REMOTE_ACTION = "com.iflytek.framework.action.remote";

    private Application app;
    /**
     * A copy-on-write list, so reads in waitFor and in assertions are not disturbed by appends
     * made from other threads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each event becomes one string, for example demo:1000: followed by ERROR_SIGN_CHECK for a
     * refused signature, so tests can match exact triples with contains or equals.
     */
    private final PluginEventCallback callback =
            (pluginId, event, errorCode) -> events.add(pluginId + ":" + event + ":" + errorCode);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the host app is signed with the "host" key
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(loadCert("host").getEncoded())};
        // Runs before every test, so each test works with a framework created for the current
        // application after the host signature is in place.
        PluginFactory.createInstance(app);
    }

    @Test
    public void pluginIsInstalledListedAndRemoved() throws Exception {
        File pkg = signedPackage(pluginIni(2), "host", "demo.apk");
        File unsigned = unsignedPackage(pluginIni(2), "unsigned.apk");
        PluginUpdater updater = new PluginUpdater(app);

        // refused: not signed with the host's key
        assertFalse(updater.updatePlugin(unsigned.getPath(), PLUGIN_ID, callback));
        // No waitFor is used here: the refusal event is already in the list when updatePlugin
        // returns false.
        assertTrue(events.contains(PLUGIN_ID + ":1000:" + PluginUpdater.ERROR_SIGN_CHECK));
        // A refused package file is deleted as well.
        assertFalse(unsigned.exists());

        // accepted: the framework hands the APK to the system installer
        assertTrue(updater.updatePlugin(pkg.getPath(), PLUGIN_ID, callback));
        // One-element array so the waitFor lambda can keep the intent it polled;
        // getNextStartedActivity consumes the intent, so it must be stored on the first non-null
        // read.
        Intent[] installer = new Intent[1];
        waitFor(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The installer's data is the package path under the file scheme, so it points at the
        // signed file itself.
        assertEquals("file://" + pkg.getPath(), installer[0].getData().toString());

        // the system installs it; the host is told through ProcessCommunicateService
        RemotePlugin remote = installPluginApk(pkg);
        // Event 1 is sent as the package-added event. The framework answers later, so the test
        // waits for 1001, then checks that 1000 was also reported, both with 32768.
        sendPackageEvent(1);
        waitFor(() -> events.contains(PLUGIN_ID + ":1001:32768"));
        assertTrue(events.contains(PLUGIN_ID + ":1000:32768"));
        // versionChecked holds the boolean the framework passed to onVersionCheck, so this shows
        // it was called with true.
        assertTrue(remote.versionChecked);

        // listed as started, in memory and in the plugin database
        IPluginManager manager = PluginFactory.getPluginManager();
        // getPlugins(3) must return just this plugin; the same 3 is read back from plugincache
        // below as its stored state.
        List<IPlugin> started = manager.getPlugins(3);
        assertEquals(1, started.size());
        assertEquals(PLUGIN_ID, started.get(0).getPluginId());
        assertEquals(PLUGIN_PKG, started.get(0).getPluginPackageName());
        assertEquals(2, started.get(0).getPluginVersion());
        // checkApkPluginExist is asked by package name, not by plugin id.
        assertTrue(manager.checkApkPluginExist(PLUGIN_PKG));
        assertEquals("3", storedState());

        // entered: the plugin hands over the intent of its first screen
        assertEquals(0, manager.enterPlugin(PLUGIN_ID, "from-host"));
        Intent[] entry = new Intent[1];
        waitFor(() -> (entry[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PLUGIN_PKG + ".MainActivity", entry[0].getComponent().getClassName());
        assertEquals("from-host", entry[0].getStringExtra("accessoryInfo"));

        // removed: the framework asks the system to uninstall, then gets the package-removed event
        events.clear();
        manager.uninstallPlugin(PLUGIN_ID, callback);
        Intent[] uninstaller = new Intent[1];
        waitFor(() -> (uninstaller[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DELETE, uninstaller[0].getAction());
        assertEquals("package:" + PLUGIN_PKG, uninstaller[0].getData().toString());
        // The test removes the package itself, as the system would, before sending event 2 as the
        // package-removed event.
        shadowOf(app.getPackageManager()).removePackage(PLUGIN_PKG);
        sendPackageEvent(2);
        waitFor(() -> events.contains(PLUGIN_ID + ":1003:32768"));
        assertTrue(events.contains(PLUGIN_ID + ":1002:32768"));
        // the framework reports 1003 before it drops the plugin from memory and the database
        waitFor(() -> manager.getPlugin(PLUGIN_ID) == null && storedState() == null);
    }

    @Test
    public void packageSignedWithAnotherKeyIsRefused() throws Exception {
        File pkg = signedPackage(pluginIni(2), "other", "other.apk");
        assertFalse(new PluginUpdater(app).updatePlugin(pkg.getPath(), PLUGIN_ID, callback));
        // The whole list must be exactly this one entry, so a wrong-key package produces no
        // further events.
        assertEquals(Collections.singletonList(PLUGIN_ID + ":1000:" + PluginUpdater.ERROR_SIGN_CHECK), events);
    }

    @Test
    public void packageBelowVersionOneIsRefusedAndDeleted() throws Exception {
        File pkg = signedPackage(pluginIni(0), "host", "old.apk");
        // A version-0 package still passes the signature check, so updatePlugin returns true. The
        // refusal arrives later as 32772, and the file is deleted.
        assertTrue(new PluginUpdater(app).updatePlugin(pkg.getPath(), PLUGIN_ID, callback));
        // Waits for any event at all, then asserts that the first one is the refusal.
        waitFor(() -> !events.isEmpty());
        assertEquals(PLUGIN_ID + ":1000:32772", events.get(0));
        assertFalse(pkg.exists());
    }

    @Test
    public void htmlPluginIsUnpackedServedAndRemoved() throws Exception {
        // An HTML plugin is a plain zip with plugin.ini at its root and no signature, installed
        // through IPluginManager.installPlugin rather than PluginUpdater.
        String ini = "[SUMMARY]\nid=guide\nversion=1\npackagename=com.iflytek.html\n";
        File pkg = new File(app.getCacheDir(), "guide.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pkg))) {
            out.putNextEntry(new ZipEntry("plugin.ini"));
            out.write(ini.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>guide</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // External storage is marked mounted before installing; the test then looks for index.html
        // under the path getHtmlLoadPath returns.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        IPluginManager manager = PluginFactory.getPluginManager();
        manager.installPlugin(pkg.getPath(), "guide", callback);
        waitFor(() -> events.contains("guide:1000:32768"));
        String path = manager.getHtmlLoadPath("guide");
        assertTrue(new File(path, "index.html").isFile());

        manager.uninstallPlugin("guide", callback);
        waitFor(() -> events.contains("guide:1003:32768"));
        // After uninstall the load path is the empty string, and the unpacked directory no longer
        // exists.
        assertEquals("", manager.getHtmlLoadPath("guide"));
        assertFalse(new File(path).exists());
    }

    @Test
    public void pluginScreenShowsTheAttachedFragment() {
        PluginPage page = new PluginPage();
        // attachFragment is called before the activity is built, so the fragment is waiting when
        // setup runs the activity through its lifecycle; the assertion checks the id of the
        // container its view was placed in.
        PluginManagerActivity.attachFragment(page);
        Robolectric.buildActivity(PluginManagerActivity.class,
                new Intent(app, PluginManagerActivity.class).putExtra("from_where", 25)).setup();
        assertTrue(page.isAdded());
        assertEquals(0x7F000001, ((View) page.getView().getParent()).getId());
    }

    /**
     * Builds a plugin.ini in section and key=value form. Only version varies between tests, and
     * version 0 drives the refusal test. id and packagename equal PLUGIN_ID and PLUGIN_PKG, so
     * callbacks, listing and package events all refer to the same plugin.
     */
    private static String pluginIni(int version) {
        return "[SUMMARY]\n"
                + "id=" + PLUGIN_ID + "\n"
                + "name=Demo\n"
                + "version=" + version + "\n"
                + "api_minversion=19\n"
                + "packagename=" + PLUGIN_PKG + "\n"
                + "[INTERFACE]\n"
                + "plugin_class=com.example.demoplugin.DemoBundle\n"
                + "[RESOURCE]\n"
                + "file_path=/files\n";
    }

    /**
     * Writes a zip named like an APK, with plugin.ini under assets/ and a short classes.dex entry.
     * Nothing signs it, which the signature refusal relies on.
     */
    private File unsignedPackage(String ini, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("assets/plugin.ini"));
            out.write(ini.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[] {0x64, 0x65, 0x78, 0x0a});
            out.closeEntry();
        }
        return file;
    }

    /**
     * Signs a fresh unsigned package with the key and certificate stored under alias, writes the
     * result under name and deletes the temporary .tmp zip. With alias host the signer matches the
     * certificate set on the host in setUp, while other gives a different key.
     */
    private File signedPackage(String ini, String alias, String name) throws Exception {
        File plain = unsignedPackage(ini, name + ".tmp");
        File signed = new File(app.getCacheDir(), name);
        KeyStore ks = keyStore(alias);
        // Keystore and key share the password testpass, and the chain handed to JarSigner holds
        // only the alias's own certificate.
        PrivateKey key = (PrivateKey) ks.getKey(alias, "testpass".toCharArray());
        CertPath path = CertificateFactory.getInstance("X.509")
                .generateCertPath(Collections.singletonList(ks.getCertificate(alias)));
        try (ZipFile zip = new ZipFile(plain); FileOutputStream out = new FileOutputStream(signed)) {
            new JarSigner.Builder(key, path).build().sign(zip, out);
        }
        plain.delete();
        return signed;
    }

    private static KeyStore keyStore(String alias) throws Exception {
        // Reads the test resource /plugin/<alias>.p12 as a PKCS12 keystore.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = PluginFrameworkTest.class.getResourceAsStream("/plugin/" + alias + ".p12")) {
            ks.load(in, "testpass".toCharArray());
        }
        return ks;
    }

    private static X509Certificate loadCert(String alias) throws Exception {
        return (X509Certificate) keyStore(alias).getCertificate(alias);
    }

    /** What the system does when the plugin APK gets installed: its remote service becomes bindable. */
    private RemotePlugin installPluginApk(File apk) throws Exception {
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PLUGIN_PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PLUGIN_PKG;
        // Installing the PackageInfo makes the plugin package visible to lookups by package name.
        spm.installPackage(info);
        ComponentName service = new ComponentName(PLUGIN_PKG, PLUGIN_PKG + ".RemoteService");
        spm.addServiceIfNotPresent(service);
        IntentFilter filter = new IntentFilter(REMOTE_ACTION);
        filter.addCategory(PLUGIN_PKG);
        // The service is registered with a filter on REMOTE_ACTION whose category is the plugin
        // package.
        spm.addIntentFilterForService(service, filter);
        RemotePlugin remote = new RemotePlugin(readEntry(apk, "assets/plugin.ini"));
        // Binding to that component then yields this RemotePlugin, which serves the plugin.ini
        // read back from the APK.
        shadowOf(app).setComponentNameAndServiceForBindService(service, remote);
        return remote;
    }

    /** The package event as BusinessManager sends it to ProcessCommunicateService. */
    private void sendPackageEvent(int event) {
        Intent intent = new Intent(app, ProcessCommunicateService.class);
        intent.setAction(ProcessConstant.ACTION_PACKAGE);
        // The package name is sent with the package: prefix, the form of a package broadcast's
        // data URI.
        intent.putExtra(ProcessConstant.KEY_PACKAGE_NAME, "package:" + PLUGIN_PKG);
        intent.putExtra(ProcessConstant.KEY_PACKAGE_EVENT, event);
        // Creates the service and delivers the intent with start id 1, then idles the main looper
        // so that work posted there runs.
        Robolectric.buildService(ProcessCommunicateService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads plugin_state for PLUGIN_ID directly from plugin.db, opened read-only. It returns null
     * when no row exists, which the uninstall check waits for.
     */
    private String storedState() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("plugin.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select plugin_state from plugincache where plugin_id = ?",
                new String[] {PLUGIN_ID})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /**
     * Copies one zip entry into memory in 4096-byte chunks; used to hand RemotePlugin the exact
     * plugin.ini bytes.
     */
    private static byte[] readEntry(File zip, String name) throws Exception {
        try (ZipFile zf = new ZipFile(zip); InputStream in = zf.getInputStream(zf.getEntry(name))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * After each failed check it idles the main looper so posted callbacks run, then sleeps 20 ms.
     * Once ten seconds have passed it fails, with the events seen so far in the message.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; events " + events);
            }
            Thread.sleep(20);
        }
    }

    /** A plugin's screen, as a plugin hands it to ILauncher.showInHome. */
    public static class PluginPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A plain TextView is enough: the test only checks that the fragment is added and
            // where its view is placed.
            TextView text = new TextView(inflater.getContext());
            text.setText("plugin page");
            return text;
        }
    }

    /** The plugin APK's remote service, answering with the plugin.ini it ships. */
    private static class RemotePlugin extends IRemotePlugin.Stub {
        private final byte[] ini;
        /**
         * volatile so the test thread sees a value written from another thread.
         */
        volatile boolean versionChecked;

        RemotePlugin(byte[] ini) {
            this.ini = ini;
        }

        @Override
        public byte[] getPluginInfo() {
            return ini;
        }

        @Override
        public void onVersionCheck(boolean update) {
            // Stores the flag the framework passes; the install test expects true.
            versionChecked = update;
        }

        @Override
        public Intent getEnterPluginIntent() {
            return new Intent().setClassName(PLUGIN_PKG, PLUGIN_PKG + ".MainActivity");
        }
    }
}
