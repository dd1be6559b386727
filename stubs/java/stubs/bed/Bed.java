// Stand-in for the smart bed's BLE side (a device, not a library; package stubs.bed, used by the FastBle stand-in in
// com.clj.fastble). A bed advertises its name (KSPSBED…) and MAC while it is in nearby(), and offers one GATT service
// 000000ee-0000-1000-8000-00805f9b34fb with characteristic 0000ff02-0000-1000-8000-00805f9b34fb (write + notify).
// Protocol (UTF-8 JSON, one object per notification):
//  - phone writes {"id":<name>,"ts":<s>,"type":3,"cmd":{"ssid":..,"passwd":..}} (in one or more writes): the bed answers
//    {"id","ts","type":3,"state":"wifiFail"} after 1 s for an empty SSID, else "wifiOk" after 2 s and "mqttOk" after 3 s;
//  - while any link has notify on: every 5 s {"id","ts","type":1,"data":{"breath","heart","status":[inBed,movement,turn,0,0]}}
//    and every 60 s {"id","ts","type":2,"data":{"bed","heart","breath","mMmean","Mmin","NSD","NPD","SBP","DBP"}} taken from
//    the last minute's 5 s samples. Vitals drift by a random walk seeded from the name.
// All timers run on the main looper. Tests place beds with Bed.nearby().add(new Bed(name, mac)) and take one away with
// powerOff(), which drops its links as a bed out of range would.
package stubs.bed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Bed {
    public static final String SERVICE = "000000ee-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC = "0000ff02-0000-1000-8000-00805f9b34fb";

    /** The phone end of a link to this bed. */
    public interface Peer {
        void onNotify(byte[] value);

        void onDropped();
    }

    private static final List<Bed> NEARBY = Collections.synchronizedList(new ArrayList<>());

    static {
        NEARBY.add(new Bed("KSPSBED00000001", "C8:47:8C:00:00:01"));
    }

    public final String name;
    public final String mac;
    /** The Wi-Fi name and password of the last setup command. */
    public String ssid, passwd;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random;
    private final List<Peer> peers = new ArrayList<>();
    private final List<Peer> subscribers = new ArrayList<>();
    private final Map<Peer, StringBuilder> received = new HashMap<>();
    private final List<int[]> minute = new ArrayList<>();
    private int heart = 64;
    private int breath = 16;
    private int sbp = 118;
    private int dbp = 76;

    public Bed(String name, String mac) {
        this.name = name;
        this.mac = mac;
        this.random = new Random(name.hashCode());
    }

    /** Beds in radio range (advertising). */
    public static List<Bed> nearby() {
        return NEARBY;
    }

    public static Bed find(String mac) {
        synchronized (NEARBY) {
            for (Bed bed : NEARBY) {
                if (bed.mac.equalsIgnoreCase(mac)) {
                    return bed;
                }
            }
        }
        return null;
    }

    /** Leaves radio range: stops advertising and drops every link. */
    public void powerOff() {
        NEARBY.remove(this);
        for (Peer peer : new ArrayList<>(peers)) {
            disconnect(peer);
            peer.onDropped();
        }
    }

    public void connect(Peer peer) {
        peers.add(peer);
    }

    public void disconnect(Peer peer) {
        peers.remove(peer);
        received.remove(peer);
        unsubscribe(peer);
    }

    public List<BluetoothGattService> services() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        List<BluetoothGattService> list = new ArrayList<>();
        list.add(service);
        return list;
    }

    public boolean has(String service, String characteristic) {
        return SERVICE.equalsIgnoreCase(service) && CHARACTERISTIC.equalsIgnoreCase(characteristic);
    }

    public void subscribe(Peer peer) {
        if (!subscribers.contains(peer)) {
            subscribers.add(peer);
        }
        if (subscribers.size() == 1) {
            minute.clear();
            handler.postDelayed(tick, 5000);
        }
    }

    public void unsubscribe(Peer peer) {
        subscribers.remove(peer);
        if (subscribers.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }

    /** A write from the phone; the bytes may be one part of a longer command. */
    public void write(Peer peer, byte[] value) {
        StringBuilder buffer = received.get(peer);
        if (buffer == null) {
            buffer = new StringBuilder();
            received.put(peer, buffer);
        }
        buffer.append(new String(value, StandardCharsets.UTF_8));
        JSONObject command;
        try {
            command = new JSONObject(buffer.toString());
        } catch (JSONException incomplete) {
            return;
        }
        buffer.setLength(0);
        JSONObject cmd = command.optJSONObject("cmd");
        if (command.optInt("type") != 3 || cmd == null) {
            return;
        }
        ssid = cmd.optString("ssid");
        passwd = cmd.optString("passwd");
        if (ssid.isEmpty()) {
            handler.postDelayed(() -> send(peer, 3, "state", "wifiFail"), 1000);
        } else {
            handler.postDelayed(() -> send(peer, 3, "state", "wifiOk"), 2000);
            handler.postDelayed(() -> send(peer, 3, "state", "mqttOk"), 3000);
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            heart = walk(heart, 52, 88, 2);
            breath = walk(breath, 11, 24, 1);
            int movement = random.nextInt(10) < 7 ? 0 : 1 + random.nextInt(3);
            int turn = movement > 2 ? 1 + random.nextInt(2) : 0;
            minute.add(new int[]{heart, breath, movement, turn});
            try {
                JSONObject data = new JSONObject();
                data.put("breath", breath);
                data.put("heart", heart);
                data.put("status", new JSONArray().put(1).put(movement).put(turn).put(0).put(0));
                broadcast(1, "data", data);
                if (minute.size() == 12) {
                    broadcast(2, "data", summary());
                    minute.clear();
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            handler.postDelayed(this, 5000);
        }
    };

    private JSONObject summary() throws JSONException {
        int heartSum = 0, breathSum = 0, moveSum = 0, moving = 0, left = 0, right = 0;
        for (int[] s : minute) {
            heartSum += s[0];
            breathSum += s[1];
            moveSum += s[2];
            moving += s[2] > 0 ? 1 : 0;
            if (s[3] == 1) left++;
            if (s[3] == 2) right++;
        }
        sbp = walk(sbp, 100, 140, 3);
        dbp = walk(dbp, 62, 90, 2);
        JSONObject data = new JSONObject();
        data.put("bed", 2);
        data.put("heart", heartSum / minute.size());
        data.put("breath", breathSum / minute.size());
        data.put("mMmean", moveSum / minute.size());
        data.put("Mmin", moving > 0 ? 1 : 0);
        data.put("NSD", left);
        data.put("NPD", right);
        data.put("SBP", sbp);
        data.put("DBP", dbp);
        return data;
    }

    private int walk(int value, int min, int max, int step) {
        return Math.max(min, Math.min(max, value + random.nextInt(2 * step + 1) - step));
    }

    private void broadcast(int type, String key, Object value) {
        for (Peer peer : new ArrayList<>(subscribers)) {
            send(peer, type, key, value);
        }
    }

    private void send(Peer peer, int type, String key, Object value) {
        if (!subscribers.contains(peer)) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("id", name);
            message.put("ts", System.currentTimeMillis() / 1000);
            message.put("type", type);
            message.put(key, value);
            peer.onNotify(message.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
