/*
 * Opens a hybrid page through PageBridge and calls AudioPlugin actions by name, each with a
 * callback id and JSON arguments. Each reply carries a code and a message. In every call shown,
 * 10000 means success; the other codes are the refusals that fit the recorder's or player's state
 * at that moment. The microphone permission is granted before the page opens. One test records and
 * plays back, one refuses playback without a filePath with 20004, and one shows recordListener
 * working only while a recording runs.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A page records audio (PluginAudio startRecord/stopRecord) and plays it back
 * (startPlay/stopPlay). The microphone and speaker are Robolectric's: the recording file's media
 * facts are given to the player the way the platform would read them from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPluginTest {

    /**
     * Rebuilt before each test, so the recorder and player state does not carry over between
     * tests.
     */
    private PageBridge page;

    @Before
    public void openPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The grant comes before the page opens, so the plugin's permission check passes when
        // recording starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page = new PageBridge(PageBridge.open(HybridContainerTest.CROSS,
                new Intent().putExtra("extra_url", "http://service-portal.example:8800/h5/page/voice.html")));
    }

    @Test
    public void recordingIsMadeAndPlayedBack() throws Exception {
        // Callback ids differ per call so that each reply is matched to its own request.
        assertEquals(10000, page.call("AudioPlugin", "startRecord", "a1", "{}").getInt("code"));
        // no playing while recording
        assertEquals(70010, page.call("AudioPlugin", "startPlay", "a2", "{\"filePath\":\"x\"}").getInt("code"));

        JSONObject stopped = page.call("AudioPlugin", "stopRecord", "a3", "{}");
        assertEquals(10000, stopped.getInt("code"));
        // The message is itself JSON text and is parsed a second time to reach filePath.
        String filePath = new JSONObject(stopped.getString("message")).getString("filePath");
        assertNotNull(filePath);

        // Robolectric's player needs media info registered for a data source. MediaInfo(1800, 0)
        // gives a duration of 1800 ms and no preparation delay, which is why startPlay reports
        // 1800.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(filePath), new ShadowMediaPlayer.MediaInfo(1800, 0));
        JSONObject playing = page.call("AudioPlugin", "startPlay", "a4",
                new JSONObject().put("filePath", filePath).toString());
        assertEquals(10000, playing.getInt("code"));
        // The reported duration is the 1800 registered above.
        assertEquals(1800, new JSONObject(playing.getString("message")).getInt("duration"));

        assertEquals(10000, page.call("AudioPlugin", "stopPlay", "a5", "{}").getInt("code"));
        // stopping again: the player is idle
        assertEquals(70015, page.call("AudioPlugin", "stopPlay", "a6", "{}").getInt("code"));
    }

    @Test
    public void playWithoutFileIsRefused() throws Exception {
        JSONObject result = page.call("AudioPlugin", "startPlay", "a7", "{}");
        // The refusal is checked on both its code, 20004, and its exact message.
        assertEquals(20004, result.getInt("code"));
        assertEquals("parameter filePath is required", result.getString("message"));
    }

    @Test
    public void recordListenerReportsWhileRecording() throws Exception {
        // listening before recording is refused
        assertEquals(70005, page.call("AudioPlugin", "recordListener", "l0", "{}").getInt("code"));
        assertEquals(10000, page.call("AudioPlugin", "startRecord", "l1", "{}").getInt("code"));

        JSONObject progress = page.call("AudioPlugin", "recordListener", "l2", "{}");
        assertEquals(10000, progress.getInt("code"));
        // keepCallback true flags that the listener reply keeps its callback for further reports.
        assertEquals(true, progress.getBoolean("keepCallback"));
        JSONObject level = new JSONObject(progress.getString("message"));
        // Only the presence of the keys is checked; their values depend on Robolectric's recorder.
        assertEquals(true, level.has("volume") && level.has("voiceLen"));

        assertEquals(10000, page.call("AudioPlugin", "stopRecord", "l3", "{}").getInt("code"));
        // the recorder is idle again: nothing left to listen to
        assertEquals(70005, page.call("AudioPlugin", "recordListener", "l4", "{}").getInt("code"));
    }
}
