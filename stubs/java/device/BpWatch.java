// Stand-in for the blood-pressure watch "LH Watch" (a device, which can't be had here), that the
// program drives through WatchBleManager, com.brirolor.blelib and the blessed stand-in. It is always
// in range: the blessed stand-in's central manager lets it advertise to each scan (its name and its
// service) and hands it each GATT connection made to its address. On Robolectric's Bluetooth shadows
// it serves the watch's service (notify a002, write a003), acknowledges each frame the app writes,
// reports its functions (heart rate, the new message protocol), confirms the app's bind code, answers
// a history sync with heart-rate, blood-pressure and blood-oxygen records of the last hours that it
// generates, and shows the messages it is sent. What it does is printed as "[watch] ...".
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BpWatch extends BluetoothGattCallback {
    public static final String ADDRESS = "C4:7C:8D:6A:11:07";
    public static final String NAME = "LH Watch";
    /** The messages the watch has shown ("title: text"), oldest first. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();
    private static final UUID SERVICE = UUID.fromString("81eea001-e735-49ec-8a11-7e32cae1e14e");
    private static final UUID NOTIFY = UUID.fromString("81eea002-e735-49ec-8a11-7e32cae1e14e");
    private static final UUID WRITE = UUID.fromString("81eea003-e735-49ec-8a11-7e32cae1e14e");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Random random = new Random();
    private static ScanResult advertisement;

    private final Handler radio = new Handler(Looper.getMainLooper());
    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private volatile boolean linked = true;

    /** Puts the watch in range of a scanner: every scan on it finds the watch's advertisement. */
    public static synchronized void advertise(BluetoothLeScanner scanner) {
        if (advertisement == null) {
            byte[] name = NAME.getBytes(UTF_8);
            // Complete local name (0x09), then the complete 128-bit service UUID (0x07), little-endian.
            ByteBuffer ad = ByteBuffer.allocate(2 + name.length + 18).order(ByteOrder.LITTLE_ENDIAN);
            ad.put((byte) (1 + name.length)).put((byte) 0x09).put(name).put((byte) 17).put((byte) 0x07)
                    .putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
            advertisement = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS),
                    ScanRecord.parseFromBytes(ad.array()), -55, 0);
        }
        shadow(scanner, "addScanResult", ScanResult.class, advertisement);
    }

    /** Answers a GATT connection that the program opened, if it is to the watch's address. */
    public static void answer(BluetoothGatt gatt) {
        if (ADDRESS.equalsIgnoreCase(gatt.getDevice().getAddress())) {
            new BpWatch(gatt);
        }
    }

    private BpWatch(BluetoothGatt gatt) {
        this.gatt = gatt;
        app = (BluetoothGattCallback) shadow(gatt, "getGattCallback", null, null);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow(gatt, "addDiscoverableService", BluetoothGattService.class, service);
        shadow(gatt, "allowCharacteristicNotification", BluetoothGattCharacteristic.class, notify);
        shadow(gatt, "setGattCallback", BluetoothGattCallback.class, this);
        log("connected");
        shadow(gatt, "notifyConnection", String.class, ADDRESS);
    }

    // What the GATT shadow reports goes on to the app; writes are the watch's input.

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        linked = newState == BluetoothProfile.STATE_CONNECTED;
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        app.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        received(characteristic.getValue());
        app.onCharacteristicWrite(g, characteristic, status);
    }

    /** Collects written pieces until a whole frame is in (its length bytes say how long), then answers it. */
    private synchronized void received(byte[] piece) {
        incoming.write(piece, 0, piece.length);
        byte[] f = incoming.toByteArray();
        if (f.length < 3 || f.length < (((f[1] & 0xff) << 8) | (f[2] & 0xff)) + 4) {
            return;
        }
        incoming.reset();
        // 0x0E frames are the app's acknowledgements of the watch's frames.
        if (f[0] == (byte) 0xE0 && f.length >= 9) {
            reply(f[4], f[6], Arrays.copyOfRange(f, 9, f.length));
        }
    }

    /** Acknowledges an app frame (result 0), then answers it by its type and key. */
    private void reply(int type, int key, byte[] value) {
        send(frame(0x0E, type, key, new byte[]{0}));
        switch (type) {
            case 0: // function request: heart rate (byte 11), new message protocol (byte 16, bit 2)
                byte[] functions = new byte[8];
                functions[2] = 1;
                functions[7] = 0x04;
                send(frame(0xE0, 0, 0, functions));
                break;
            case 8: // bind code (key 0): the wearer confirms, bind state 1; unbind (key 1)
                if (key == 0) {
                    log("bound, code " + new String(value, UTF_8));
                    send(frame(0xE0, 8, 0, new byte[]{1}));
                } else {
                    log("unbound");
                }
                break;
            case 1: // history sync: start (2), each kind of record, end (3)
                send(frame(0xE0, 1, 2, new byte[0]));
                for (int kind = 0; kind < 3; kind++) {
                    send(history(kind));
                }
                send(frame(0xE0, 1, 3, new byte[0]));
                log("history sent: heart rate, blood pressure, blood oxygen");
                break;
            case 0x0A: // message: id 2, time 4, source 1, then app, title (1-byte lengths) and text (2-byte length)
                int at = 7;
                String from = new String(value, at + 1, value[at] & 0xff, UTF_8);
                at += 1 + (value[at] & 0xff);
                String title = new String(value, at + 1, value[at] & 0xff, UTF_8);
                at += 1 + (value[at] & 0xff);
                String text = title + ": " + new String(value, at + 2, ((value[at] & 0xff) << 8) | (value[at + 1] & 0xff), UTF_8);
                messages.add(text);
                log("message from " + from + ": " + text);
                break;
            default:
                break;
        }
    }

    /**
     * A health history frame of one kind (0 heart rate, 1 blood pressure, 2 blood oxygen): today's
     * date, then one 8-byte record an hour for the last six hours (time in seconds, mode, values).
     */
    private static byte[] history(int kind) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - 2000, month = now.get(Calendar.MONTH) + 1;
        byte[] v = new byte[4 + 6 * 8];
        v[0] = (byte) (year << 1 | month >> 3);
        v[1] = (byte) ((month & 7) << 5 | now.get(Calendar.DAY_OF_MONTH));
        v[3] = 6;
        long seconds = now.getTimeInMillis() / 1000;
        for (int i = 0; i < 6; i++) {
            int r = 4 + i * 8;
            long time = seconds - (6 - i) * 3600L;
            for (int b = 0; b < 4; b++) {
                v[r + b] = (byte) (time >> (24 - 8 * b));
            }
            if (kind == 1) {
                v[r + 6] = (byte) (110 + random.nextInt(20));
                v[r + 7] = (byte) (70 + random.nextInt(15));
            } else {
                v[r + 7] = (byte) (kind == 0 ? 62 + random.nextInt(20) : 95 + random.nextInt(5));
            }
        }
        return frame(0xE0, 3, kind, v);
    }

    /** head, length (of the frame less 4), checksum (sum of the other bytes), type, version 1, key, value length, value. */
    private static byte[] frame(int head, int type, int key, byte[] value) {
        byte[] f = new byte[9 + value.length];
        f[0] = (byte) head;
        f[1] = (byte) ((f.length - 4) >> 8);
        f[2] = (byte) (f.length - 4);
        f[4] = (byte) type;
        f[5] = 1;
        f[6] = (byte) key;
        f[7] = (byte) (value.length >> 8);
        f[8] = (byte) value.length;
        System.arraycopy(value, 0, f, 9, value.length);
        int sum = 0;
        for (byte b : f) {
            sum += b;
        }
        f[3] = (byte) sum;
        return f;
    }

    /** Notifies the app of a frame in pieces of 20 bytes (what the default MTU carries), as the radio delivers them. */
    private void send(byte[] frame) {
        for (int i = 0; i < frame.length; i += 20) {
            byte[] piece = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
            radio.post(() -> {
                if (linked) {
                    notify.setValue(piece);
                    app.onCharacteristicChanged(gatt, notify);
                }
            });
        }
    }

    private static void log(String text) {
        System.out.println("[watch] " + text);
    }

    /** Calls a member of Robolectric's shadow of a Bluetooth object: the radio's side, which Android's API doesn't offer. */
    private static Object shadow(Object real, String member, Class<?> type, Object arg) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
            return type == null ? shadow.getClass().getMethod(member).invoke(shadow)
                    : shadow.getClass().getMethod(member, type).invoke(shadow, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
