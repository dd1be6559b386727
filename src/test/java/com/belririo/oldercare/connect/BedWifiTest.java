/*
 * Drives the bed's Wi-Fi setup through Robolectric, using BedTest's helpers and a Bed stub. Each
 * test starts a screen with the intent the previous screen started, fakes what the phone reports
 * about its Wi-Fi, and then checks both the screen and what the stub bed received. Credentials the
 * user keeps go into UserDataCache, so a later credentials screen can fill in a password that an
 * earlier one kept. The last test registers media info for the setup video so that the player can
 * prepare and play it.
 */
package com.belririo.oldercare.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.SetActivity;
import com.belririo.oldercare.activity.one.config.ConfigActivity;
import com.belririo.oldercare.activity.one.config.SelectWifiActivity;
import com.belririo.oldercare.activity.one.connect.ConnectActivity;
import com.belririo.oldercare.activity.one.home.VideoActivity;
import com.belririo.oldercare.cache.UserDataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubs.bed.Bed;
import xyz.doikki.videoplayer.player.VideoView;

public class BedWifiTest extends BedTest {

    @Test
    public void settingsPutTheBedOnTheHomeWifi() {
        Bed bed = bed(11);
        signIn("13900013111");
        SetActivity settings = start(SetActivity.class, null);
        settings.findViewById(R.id.llConfig).performClick();
        ConnectActivity connect = start(ConnectActivity.class, nextStarted());
        scan(connect, bed.name);
        // The intent that ConnectActivity starts after the scan is held back until the fake Wi-Fi
        // state is ready, so the credentials screen starts on a phone already joined to "home".
        Intent select = nextStarted();

        // the phone is on the Wi-Fi "home"; the screen takes its name, the user types the password and keeps it
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("home");
        // The SSID is read through WifiManager's connection info, so it has to be set before the
        // broadcast that makes the screen read it.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi);
        SelectWifiActivity credentials = start(SelectWifiActivity.class, select);
        shadowOf((ConnectivityManager) credentials.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The broadcast goes out only after the active network is set, so whatever the screen
        // checks when it receives the broadcast already reports a connected Wi-Fi.
        app.sendBroadcast(connected);
        idle(0);
        assertEquals("home", text(credentials, R.id.etWifiName));
        ((EditText) credentials.findViewById(R.id.etWifiPassword)).setText("bed-pass-1");
        ((CheckBox) credentials.findViewById(R.id.checkBox)).setChecked(true);
        // With the box checked, confirming keeps this name and password for later and starts the
        // config screen.
        credentials.findViewById(R.id.tvConfirm).performClick();

        ConfigActivity config = start(ConfigActivity.class, nextStarted());
        // After idle(7) the stub bed has taken the credentials: the progress reads 100 and the
        // popup shows the success text.
        idle(7);
        assertEquals("100", text(config, R.id.tvPercent));
        assertEquals("配网成功", text(popup(config), R.id.tvContent));
        assertEquals("home", bed.ssid);
        assertEquals("bed-pass-1", bed.passwd);
        // The config screen closes itself a little later, with no tap on the popup.
        idle(2);
        assertTrue(config.isFinishing());

        // A fresh credentials screen on the same "home" network fills in the password kept above,
        // which proves that the checkbox saved it.
        SelectWifiActivity again = start(SelectWifiActivity.class, new Intent());
        app.sendBroadcast(connected);
        idle(0);
        assertEquals("bed-pass-1", text(again, R.id.etWifiPassword));
    }

    @Test
    public void anEmptyWifiNameFailsWithTheBedsAnswer() {
        Bed bed = bed(12);
        signIn("13900013112");
        // pickNearby chooses the stub bed from the nearby list instead of scanning its code.
        pickNearby(start(ConnectActivity.class, new Intent().putExtra("aim", 1)), bed);
        SelectWifiActivity credentials = start(SelectWifiActivity.class, nextStarted());
        // Confirming with no Wi-Fi name first asks in a popup, and that popup's confirm button
        // lets the user go on.
        credentials.findViewById(R.id.tvConfirm).performClick();
        // the phone is not on Wi-Fi: the user goes on anyway
        assertEquals("下一步", text(popup(credentials), R.id.tvConfirm));
        popup(credentials).findViewById(R.id.tvConfirm).performClick();

        ConfigActivity config = start(ConfigActivity.class, nextStarted());
        // With an empty name the stub bed fails the setup: progress stops at 40, the popup carries
        // the bed's error text, and confirming it closes the screen.
        idle(5);
        assertEquals("40", text(config, R.id.tvPercent));
        assertEquals("智能床入网异常，配网失败。", text(popup(config), R.id.tvContent));
        popup(config).findViewById(R.id.tvConfirm).performClick();
        assertTrue(config.isFinishing());
    }

    @Test
    public void aWifiTypedByHandIsKeptBesideTheOnesSavedBefore() {
        // the app starts afresh, with a Wi-Fi saved on an earlier run
        ReflectionHelpers.setStaticField(UserDataCache.class, "instance", null);
        // The cache was dropped above, so the next getInstance() builds a new one; saved Wi-Fis
        // sit here as a JSON array of name~~~password strings under wifisKey, and commit() writes
        // at once.
        app.getSharedPreferences("old_person", Context.MODE_PRIVATE).edit().putString("wifisKey", "[\"office~~~office-pass\"]").commit();
        signIn("13900013113");
        // the phone can't read the Wi-Fi's name, so the user types it and keeps it
        SelectWifiActivity credentials = start(SelectWifiActivity.class, new Intent());
        ((EditText) credentials.findViewById(R.id.etWifiName)).setText("home");
        ((EditText) credentials.findViewById(R.id.etWifiPassword)).setText("bed-pass-3");
        ((CheckBox) credentials.findViewById(R.id.checkBox)).setChecked(true);
        credentials.findViewById(R.id.tvConfirm).performClick();
        // The typed network is appended after the one saved before, in the same name~~~password
        // form.
        assertEquals(Arrays.asList("office~~~office-pass", "home~~~bed-pass-3"), UserDataCache.getInstance().getWifisBysp());
    }

    @Test
    public void theSetupVideoPlaysUntilClosed() {
        // Robolectric's media player only plays sources it has info for: this source gets a
        // duration of 90 000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.example/e_bed/video/ps/DistributionNetwork.mp4"),
                new ShadowMediaPlayer.MediaInfo(90_000, 0));
        VideoActivity video = start(VideoActivity.class, null);
        idle(2);
        // After idling, the VideoView has prepared the registered source and is playing it.
        assertTrue(((VideoView) video.findViewById(R.id.video)).isPlaying());
        // The close button finishes the screen while the video is still playing.
        video.findViewById(R.id.ivClose).performClick();
        assertTrue(video.isFinishing());
    }
}
