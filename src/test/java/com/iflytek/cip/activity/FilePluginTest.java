/*
 * Robolectric tests of the "FilePlugin" calls "unzip" and "choose", made by a CrossActivity page
 * through PageBridge. Before each test the page is opened fresh and a "docs" folder is made under
 * the app's files directory, and each test writes its own files there. Results come back as JSON
 * with a numeric "code" and a "message". In these tests, 10000 marks success, and 70046, 30006 and
 * 99999 mark the refusals checked below.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page unzips a file (PluginFile "unzip", on zip4j) and lists files ("choose").
 */
@RunWith(RobolectricTestRunner.class)
public class FilePluginTest {

    private PageBridge page;
    /**
     * The files-dir "docs" folder where each test writes its inputs.
     */
    private File dir;

    @Before
    public void openPage() throws Exception {
        // Write permission is granted before the page opens, so the plugin can write into the
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = PageBridge.open(HybridContainerTest.CROSS,
                new Intent().putExtra("extra_url", "http://service-portal.example:8800/h5/page/files.html"));
        page = new PageBridge(activity);
        dir = new File(activity.getFilesDir(), "docs");
        // mkdirs is harmless when the folder already exists; its result is not checked.
        dir.mkdirs();
    }

    @Test
    public void zipIsUnpackedBesideItself() throws Exception {
        File zip = new File(dir, "bundle.zip");
        // Builds a real zip with one nested entry, so that unpacking must also create the "page"
        // subfolder.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("page/index.html"));
            out.write("<html>hi</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        JSONObject done = page.call("FilePlugin", "unzip", "f1",
                new JSONObject().put("filePath", zip.getAbsolutePath()).toString());
        // An answer with keepCallback true is an intermediate one, so awaitFinal waits for the
        // last answer on the same callback id.
        if (done.getBoolean("keepCallback")) {
            done = page.awaitFinal("f1");
        }
        assertEquals(10000, done.getInt("code"));
        // The destination is the zip's name without ".zip", in the same folder: docs/bundle.zip
        // unpacks into docs/bundle.
        File dest = new File(dir, "bundle");
        assertEquals(dest.getAbsolutePath(), new JSONObject(done.getString("message")).getString("destPath"));
        assertEquals("<html>hi</html>", new String(Files.readAllBytes(new File(dest, "page/index.html").toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void notAZipIsRefused() throws Exception {
        // The ".zip" name is a plain text file, so the refusal must come from the content, not
        // from the extension.
        File notZip = new File(dir, "plain.zip");
        Files.write(notZip.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        JSONObject result = page.call("FilePlugin", "unzip", "f2",
                new JSONObject().put("filePath", notZip.getAbsolutePath()).toString());
        assertEquals(70046, result.getInt("code"));
        assertEquals("zip is Invalid", result.getString("message"));
    }

    @Test
    public void chooseListsMatchingFiles() throws Exception {
        Files.write(new File(dir, "a.pdf").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "b.txt").toPath(), new byte[]{4});
        // The Java literal "\\.pdf$" is the regex \.pdf$. It matches a.pdf but not b.txt, so
        // exactly one file is listed.
        JSONObject result = page.call("FilePlugin", "choose", "f3",
                new JSONObject().put("rootDir", dir.getAbsolutePath()).put("regular", "\\.pdf$").toString());
        assertEquals(10000, result.getInt("code"));
        JSONArray files = new JSONArray(result.getString("message"));
        assertEquals(1, files.length());
        assertEquals("a.pdf", files.getJSONObject(0).getString("fileName"));
        // fileSize is the byte count written above: three bytes for a.pdf.
        assertEquals(3, files.getJSONObject(0).getLong("fileSize"));
        assertTrue(files.getJSONObject(0).getString("filePath").endsWith("docs/a.pdf"));
    }

    @Test
    public void chooseInMissingDirectoryIsRefused() throws Exception {
        // The folder "none" is never created, so rootDir points at a missing directory.
        JSONObject result = page.call("FilePlugin", "choose", "f4",
                new JSONObject().put("rootDir", new File(dir, "none").getAbsolutePath()).toString());
        assertEquals(30006, result.getInt("code"));
    }

    @Test
    public void chooseWithAnInvalidPatternIsAnswered() throws Exception {
        // "*.pdf" is a glob, not a valid regex: a leading * has nothing to repeat, so
        // java.util.regex rejects it. The plugin still answers, with code 99999.
        JSONObject result = page.call("FilePlugin", "choose", "f5",
                new JSONObject().put("rootDir", dir.getAbsolutePath()).put("regular", "*.pdf").toString());
        assertEquals(99999, result.getInt("code"));
    }
}
