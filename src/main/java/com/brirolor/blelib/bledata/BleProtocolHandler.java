/*
 * Frames, queues and sends command packets to a Bluetooth LE peripheral, and reassembles, checks
 * and dispatches the packets that come back. Outgoing packets pass through enqueuePacket, which
 * inserts a checksum at index 3 and adds them to the static sendQueue. writeTask then runs on a
 * dedicated handler thread, writes the head packet in MTU-sized pieces, and either arms
 * timeoutTask to wait for an acknowledgement or calls resetStatus to move on. The static
 * notifyOpen flag acts as a busy flag: while it is set no new write starts, and a type-14 ack,
 * onNotifyEnabled or timeoutTask clears it. Incoming notifications go to onDataReceived, which
 * collects a frame until its declared length is reached, verifies it, sends a response packet and
 * routes it by command byte. onNotifyEnabled resets everything and, for one characteristic, starts
 * a sync by setting SYNCHRONIZE and queueing the initial query 300 ms later.
 */
package com.brirolor.blelib.bledata;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brirolor.blelib.BleDeviceConfig;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.WriteCommandToBle;
import com.brirolor.blelib.bean.DeviceBean;
import com.brirolor.blelib.bean.DeviceFunBean;
import com.brirolor.blelib.enums.DataStatus;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.brirolor.blelib.util.JsonUtils;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.WriteType;

import android.util.Log;

import app.ble.BleConnection;

import com.brirolor.blelib.listener.BleConnectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 数据处理
 */
public final class BleProtocolHandler implements BleConnectListener {
    //单例
    public static BleProtocolHandler instance;
    /**
     * IDLE normally, and SYNCHRONIZE from the notification enable until the sync ends (a command 1
     * subcommand 3 frame, an ack of setting 8, or resetTask). It gates the bind-code send, the
     * time set on command 9 acks and the onConnectSuccess callbacks.
     */
    public DataStatus status = DataStatus.IDLE;
    /**
     * Holds already-framed packets whose byte 0 is the opcode. The adds, removes and clears in
     * this class synchronize on the list itself.
     */
    public static final ArrayList sendQueue = new ArrayList<>();
    /**
     * Null when no frame is being assembled. Otherwise it is sized to the full frame (declared
     * length + 4) and filled across notifications, with receivedLength counting the bytes filled
     * so far.
     */
    public static byte[] receiveBuffer = null;
    public int receivedLength = 0;
    /**
     * Busy flag. It is true from the moment writeTask takes the head packet until resetStatus,
     * timeoutTask or onNotifyEnabled clears it. While it is true, enqueuePacket only queues and
     * writeTask returns at once.
     */
    public static boolean notifyOpen = false;

    /** Sends the first queued packet, split into MTU-sized writes. */
    public final Runnable writeTask = () -> {
        try {
            if (BleProtocolHandler.notifyOpen) {
                // A previous packet is still in flight; resetStatus posts this task again once it
                // completes.
                return;
            }
            ArrayList<byte[]> queue = BleProtocolHandler.sendQueue;
            byte[] current;
            synchronized (queue) {
                if (queue.size() == 0) {
                    return;
                }
                // The flag is claimed and the head only peeked, so the packet stays queued while
                // its pieces are written and is removed after the last one.
                BleProtocolHandler.notifyOpen = true;
                current = queue.get(0);
            }
            final byte[] sent = current;
            byte opcode = current[0];
            BluetoothPeripheral peripheral = BleConnection.getInstance().peripheral;
            // Falls back to 23 with no peripheral and is capped at 450. Three bytes per write go
            // to the ATT header, so an MTU of 23 gives 20-byte pieces.
            int mtu = peripheral != null ? peripheral.getCurrentMtu() : 23;
            if (mtu > 450) {
                mtu = 450;
            }
            int chunkSize = mtu - 3;
            // split packets larger than one write into MTU-sized pieces
            if (current.length > chunkSize) {
                // Trace: a 45-byte packet with 20-byte pieces writes 20, then 20, and the final 5
                // go out at the write below. There is a 20 ms pause after each full piece.
                while (current.length > chunkSize) {
                    byte[] chunk = new byte[chunkSize];
                    System.arraycopy(current, 0, chunk, 0, chunkSize);
                    byte[] rest = new byte[current.length - chunkSize];
                    System.arraycopy(current, chunkSize, rest, 0, rest.length);
                    writeToPeripheral(chunk);
                    Thread.sleep(20L);
                    current = rest;
                }
            }
            writeToPeripheral(current);
            synchronized (queue) {
                // sent keeps the original array reference, because current is reassigned while
                // splitting; removal matches by array identity.
                queue.remove(sent);
            }
            // Packets starting with ACK_HEADER wait up to 100 s for a device ack before
            // timeoutTask disconnects. Any other packet advances the queue at once through
            // resetStatus.
            if (opcode == BleFrame.ACK_HEADER) {
                BleProtocolHandler self = this;
                self.writeHandler.postDelayed(self.timeoutTask, 100000L);
            } else {
                resetStatus();
            }
        } catch (Exception ex) {
            // Exceptions, including an interrupted sleep, are only logged.
            ex.printStackTrace();
        }
    };
    /**
     * Armed for 100 s by writeTask after an ACK_HEADER packet and for 10 s by a checksum mismatch.
     * It is cancelled by resetStatus and onNotifyEnabled.
     */
    public final Runnable timeoutTask = () -> {
        // On send timeout the connection is dropped and the busy flag reset.
        Log.d("BleLib", "timeoutRun send timeout ------");
        BleConnection.getInstance().disconnect();
        notifyOpen = false;
    };

    /** Timeout reset: forces the status back to IDLE. */
    public final Runnable resetTask = () -> {
        // onDataReceived cancels this task when a command 1 frame with subcommand 3 arrives.
        Log.d("BleLib", "同步数据超时，重置状态");
        DataStatus dataStatus = DataStatus.IDLE;
        if (dataStatus == DataStatus.SYNCHRONIZE) {
            synchronized (BleProtocolHandler.sendQueue) {
                BleProtocolHandler.sendQueue.clear();
            }
        }
        this.status = dataStatus;
    };
    /**
     * Bound to the "writeThread" looper started in the constructor. Writes, their sleeps, delayed
     * posts and the timeout runnables all run there, so callers never block on them.
     */
    public final Handler writeHandler;

    /**
     * Registers this instance on the BleConnection singleton, creating its listener set lazily
     * under the connection's monitor, then starts the write thread.
     */
    public BleProtocolHandler() {
        BleConnection bleConnection = BleConnection.getInstance();
        synchronized (bleConnection) {
            Log.d("BleLib", "addConnectStateListener ---- BleStateListener");
            if (bleConnection.listeners == null) {
                bleConnection.listeners = new CopyOnWriteArraySet<>();
            }
            bleConnection.listeners.add(this);
        }
        HandlerThread handlerThread = new HandlerThread("writeThread");
        handlerThread.start();
        //保存IO线程的Handler
        writeHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Creating the instance registers the listener and starts a thread as side effects, so each
     * new instance repeats both.
     */
    public static BleProtocolHandler getInstance() {
        if (instance == null) {
            instance = new BleProtocolHandler();
        }
        return instance;
    }

    /**
     * Writes one piece without response to the fixed service and characteristic, and does nothing
     * when no peripheral is set. These writes carry no per-write confirmation; writeTask spaces
     * them with 20 ms sleeps.
     */
    public static void writeToPeripheral(byte[] data) {
        BleConnection bleConnection = BleConnection.getInstance();
        if (bleConnection.peripheral != null) {
            String serviceUuid = "81eea001-e735-49ec-8a11-7e32cae1e14e";
            String characteristicUuid = "81eea003-e735-49ec-8a11-7e32cae1e14e";
            WriteType writeType = WriteType.WITHOUT_RESPONSE;
            Log.d("BleLib", "App端发送数据: " + serviceUuid + " " + characteristicUuid + " " + BleFrame.toHex(data));
            bleConnection.peripheral.writeCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(characteristicUuid), data, writeType);
        }
    }

    //接收设备数据
    @Override
    public final void onDataReceived(byte[] data) {
        int value;
        // A null buffer means this notification starts a new frame; otherwise it continues the
        // frame being assembled.
        if (receiveBuffer == null) {
            if (data.length == 0) {
                return;
            }
            byte head = data[0];
            if (head == BleFrame.ACK_HEADER) {
                if (data.length < 3) {
                    return;
                }
                // Bytes 1 and 2 form a big-endian length, and the frame is that length + 4 bytes,
                // with the checksum at index 3. For example, 0x00 0x0A declares a 14-byte frame.
                int high = data[1] & 0xff;
                int low = data[2] & 0xff;
                value = high << 8;
                value += low;
                Log.d("BleLib", new StringBuilder("receive length == ").append(value).append(" total length == ").append(data.length).toString());
                // A first notification longer than its declared frame is dropped.
                if (data.length > value + 4) {
                    return;
                }
                byte[] buffer = new byte[value + 4];
                receiveBuffer = buffer;
                System.arraycopy(data, 0, buffer, 0, data.length);
                receivedLength = data.length;
            } else if (head == (byte) 14) {
                Log.d("BleLib", "receive ack ------");
                resetStatus();
                if (data.length < 7) {
                    return;
                }
                byte command = data[4];
                byte subCommand = data[6];
                if (command != 2) {
                    if (command != 8) {
                        // An ack of command 9 during a sync makes the phone send the device time.
                        if (command == 9 && this.status == DataStatus.SYNCHRONIZE) {
                            WriteCommandToBle.setDeviceTime();
                        }
                    } else if (subCommand == 1) {
                        BleDataProcessing.getInstance().deviceUnbind();
                    }
                } else if (data.length > 9) {
                    // For command 2, byte 9 carries the setting result passed to settingResult.
                    BleDataProcessing.getInstance().settingResult(subCommand, data[9]);
                    // An ack of setting 8 ends the sync. Status returns to IDLE, listeners get
                    // onConnectSuccess, and the peripheral name and address are stored as bound
                    // JSON, as empty strings when no peripheral is set.
                    if (subCommand == 8 && this.status == DataStatus.SYNCHRONIZE) {
                        this.status = DataStatus.IDLE;
                        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
                        if (connectStateListenerSet != null) {
                            Iterator<ConnectStateListener> it = connectStateListenerSet.iterator();
                            while (it.hasNext()) {
                                it.next().onConnectSuccess();
                            }
                        }
                        BluetoothPeripheral bluetoothPeripheral = BleConnection.getInstance().peripheral;
                        String name = bluetoothPeripheral == null ? "" : bluetoothPeripheral.getName();
                        BluetoothPeripheral bluetoothPeripheral2 = BleConnection.getInstance().peripheral;
                        DeviceBean deviceBean = new DeviceBean(name, bluetoothPeripheral2 == null ? "" : bluetoothPeripheral2.getAddress());
                        deviceBean.setBandle(true);
                        BleManager.getInstance().getContext().getSharedPreferences("lhzl_ble_shared", Context.MODE_PRIVATE).edit().putString("DEVICE_INFO", JsonUtils.toJson(deviceBean)).apply();
                    }
                }
                return;
            } else {
                return;
            }
        } else {
            // Appends at the current offset. If the total would pass the allocated size, the
            // partial frame is discarded; for example, a 14-byte frame with 10 bytes held plus a
            // 6-byte notification gives 16 > 14, so it resets.
            int offset = receivedLength;
            value = data.length + offset;
            receivedLength = value;
            byte[] buffer = receiveBuffer;
            if (value <= buffer.length) {
                System.arraycopy(data, 0, buffer, offset, data.length);
            } else {
                receiveBuffer = null;
                receivedLength = 0;
                return;
            }
        }
        byte[] packet = receiveBuffer;
        // Returns until exactly the declared number of bytes has arrived.
        if (packet == null || receivedLength != packet.length) {
            return;
        }
        receivedLength = 0;
        // A frame under 7 bytes has no command byte (4) or subcommand byte (6), so it is dropped.
        if (packet.length < 7) {
            receiveBuffer = null;
            return;
        }
        //校验和位于第4字节，计算时跳过
        int sum = 0;
        // Signed bytes are summed and only the low 8 bits are compared. For example, a sum of
        // 0x1F3 over the other bytes must match a checksum byte of 0xF3.
        for (int index = 0; index < receiveBuffer.length; index++) {
            if (index != 3) {
                sum += receiveBuffer[index];
            }
        }
        if (receiveBuffer[3] != ((byte) (sum & 255))) {
            // On a mismatch the reply carries status 3, and the 10 s disconnect timeout is
            // re-armed.
            enqueuePacket(BleFrame.buildResponse(receiveBuffer[4], receiveBuffer[6], 3));
            writeHandler.removeCallbacks(timeoutTask);
            writeHandler.postDelayed(timeoutTask, 10000L);
            return;
        }
        // A valid frame is answered with status 0 before the dispatch on command byte 4.
        enqueuePacket(BleFrame.buildResponse(packet[4], packet[6], 0));
        byte type = receiveBuffer[4];
        if (type != 8) {
            switch (type) {
                case 0:
                    if (receiveBuffer.length < 15) {
                        break;
                    }
                    // Command 0 carries the device's function info and needs at least 15 bytes.
                    // Byte 5 is the protocol version, and later bytes are flag bytes; each
                    // optional tail byte that is missing gives defaults.
                    BleDeviceConfig.PROTOCOL_VERSION = receiveBuffer[5];
                    Log.d("BleLib", "DEVICE_VERSION: " + BleDeviceConfig.PROTOCOL_VERSION);
                    DeviceFunBean deviceFunBean = new DeviceFunBean();
                    deviceFunBean.setHaveGSenor(receiveBuffer[9] == 1);
                    byte gSensorFun = 1;
                    // In version 0, byte 10 is the G-sensor value itself. Later versions read bit
                    // 6 as the step setting and bit 1 as value 2, with 1 otherwise.
                    if (receiveBuffer[5] == 0) {
                        gSensorFun = receiveBuffer[10];
                    } else {
                        if (((receiveBuffer[10] >> 6) & 1) == 1) {
                            deviceFunBean.setStepSetting(1);
                        }
                        if (((receiveBuffer[10] >> 1) & 1) == 1) {
                            gSensorFun = 2;
                        }
                    }
                    deviceFunBean.setGSenorFun(gSensorFun);
                    deviceFunBean.setHaveHr(receiveBuffer[11] == 1);
                    deviceFunBean.setHrFun(receiveBuffer[12]);
                    deviceFunBean.setHaveGps(receiveBuffer[13] == 1);
                    deviceFunBean.setGpsFun(receiveBuffer[14]);
                    if (receiveBuffer.length >= 17) {
                        deviceFunBean.setHave24Setting((receiveBuffer[15] & 0x40) == 64);
                        deviceFunBean.setHaveCarousel((receiveBuffer[15] & 0x20) == 32);
                        deviceFunBean.setSupportContact((receiveBuffer[15] & 0x10) == 16);
                        // The platform is the low nibble of byte 15, with 0 mapped to 1.
                        int supportPlatform = receiveBuffer[15] & 0xf;
                        if (supportPlatform == 0 || supportPlatform == 1) {
                            supportPlatform = 1;
                        }
                        deviceFunBean.setPlatform(supportPlatform);
                        // The top bit of byte 16 gives shape 1 or 2.
                        deviceFunBean.setDeviceShape(((receiveBuffer[16] & 0xff) >> 7) + 1);
                        deviceFunBean.setSupportOta((receiveBuffer[16] & 0x40) == 64);
                        deviceFunBean.setSupportQrCode((receiveBuffer[16] & 0x20) == 32);
                        deviceFunBean.setSupportRaiseToWakeTimeSet((receiveBuffer[16] & 8) == 8);
                        deviceFunBean.setNewMessageProtocol((receiveBuffer[16] & 4) == 4);
                        deviceFunBean.setSupportAlarm((receiveBuffer[16] & 2) == 2);
                    } else {
                        deviceFunBean.setHave24Setting(false);
                        deviceFunBean.setHaveCarousel(false);
                        deviceFunBean.setSupportContact(false);
                        deviceFunBean.setPlatform(1);
                        deviceFunBean.setDeviceShape(1);
                        deviceFunBean.setSupportOta(false);
                        deviceFunBean.setSupportQrCode(false);
                        deviceFunBean.setSupportRaiseToWakeTimeSet(false);
                        deviceFunBean.setNewMessageProtocol(false);
                        deviceFunBean.setSupportAlarm(false);
                    }
                    if (receiveBuffer.length >= 18) {
                        deviceFunBean.setDeviceResolutionRatio(receiveBuffer[17] & 0xf);
                    } else {
                        deviceFunBean.setDeviceResolutionRatio(0);
                    }
                    if (receiveBuffer.length >= 19) {
                        deviceFunBean.setSupportDND((receiveBuffer[18] & 0x80) == 128);
                        deviceFunBean.setSupportUnitSetting((receiveBuffer[18] & 0x40) == 64);
                        deviceFunBean.setSupportProfileSetting((receiveBuffer[18] & 0x20) == 32);
                        deviceFunBean.setSupport7Weather((receiveBuffer[18] & 0x10) == 16);
                        deviceFunBean.setSupport20Notification((receiveBuffer[18] & 8) == 8);
                        deviceFunBean.setLanguage5Bytes((receiveBuffer[18] & 4) == 4);
                        deviceFunBean.setSupportHid((receiveBuffer[18] & 2) == 2);
                        deviceFunBean.setSupportSos((receiveBuffer[18] & 1) == 1);
                    } else {
                        deviceFunBean.setSupportDND(false);
                        deviceFunBean.setSupportUnitSetting(false);
                        deviceFunBean.setSupportProfileSetting(false);
                        deviceFunBean.setSupport7Weather(false);
                        deviceFunBean.setSupport20Notification(false);
                        deviceFunBean.setLanguage5Bytes(false);
                        deviceFunBean.setSupportHid(false);
                        deviceFunBean.setSupportSos(false);
                    }
                    if (receiveBuffer.length >= 20) {
                        deviceFunBean.setNfcFlag((receiveBuffer[19] & 0xc0) >> 6);
                    } else {
                        deviceFunBean.setNfcFlag(0);
                    }
                    if (receiveBuffer.length >= 21) {
                        deviceFunBean.setCodeFormat(receiveBuffer[20]);
                    } else {
                        deviceFunBean.setCodeFormat(0);
                    }
                    if (receiveBuffer.length >= 22) {
                        deviceFunBean.setCustomDevice((receiveBuffer[21] & 0x80) == 128);
                        deviceFunBean.setSupportNewWeather((receiveBuffer[21] & 0x40) == 64);
                        deviceFunBean.setPairing((receiveBuffer[21] & 0x10) == 16);
                    } else {
                        deviceFunBean.setCustomDevice(false);
                        deviceFunBean.setSupportNewWeather(false);
                        deviceFunBean.setPairing(false);
                    }
                    // Byte 24 is read only when the code format is 8; otherwise these two flags
                    // are left unset.
                    if (receiveBuffer.length >= 25) {
                        if (deviceFunBean.getCodeFormat() == 8) {
                            deviceFunBean.setIs565Bmp((receiveBuffer[24] & 0x10) == 16);
                            deviceFunBean.setIs8Bytes((receiveBuffer[24] & 8) == 8);
                        }
                    } else {
                        deviceFunBean.setIs565Bmp(false);
                        deviceFunBean.setIs8Bytes(false);
                    }
                    if (receiveBuffer.length >= 26) {
                        deviceFunBean.setSupportUserName((receiveBuffer[25] & 0x40) == 64);
                    } else {
                        deviceFunBean.setSupportUserName(false);
                    }
                    Log.d("BleLib", "手表功能信息: " + JsonUtils.toJson(deviceFunBean) + "  dataStatus： " + this.status);
                    BleDeviceConfig.deviceFun = deviceFunBean;
                    // During a sync on protocol 1 or higher, command 8 sends the bind code. The
                    // code is read from preferences, or on first use an 8-hex-character random
                    // code is generated and stored, so later connections reuse it.
                    if (this.status == DataStatus.SYNCHRONIZE && BleDeviceConfig.PROTOCOL_VERSION >= 1) {
                        Context context = BleManager.getInstance().getContext();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("lhzl_ble_shared", Context.MODE_PRIVATE);
                        String bindCode = (String) ((Object) "" instanceof Integer
                                ? Integer.valueOf(sharedPreferences.getInt("device_bind_code", ((Integer) (Object) "").intValue()))
                                : sharedPreferences.getString("device_bind_code", ""));
                        if (TextUtils.isEmpty(bindCode)) {
                            bindCode = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
                            BleManager.getInstance().getContext().getSharedPreferences("lhzl_ble_shared", Context.MODE_PRIVATE).edit().putString("device_bind_code", bindCode).apply();
                        }
                        enqueuePacket(BleFrame.buildPacket((byte) 8, (byte) 0, bindCode.getBytes()));
                    }
                    // For pairing devices, the last address byte is XORed with 0x55 to build a
                    // second address, for example "…:A1" becomes "…:F4". That device is bonded
                    // when its state is BOND_NONE (10); any exception is logged.
                    if (BleDeviceConfig.deviceFun.isPairing()) {
                        try {
                            BluetoothPeripheral peripheral = BleConnection.getInstance().peripheral;
                            String address = peripheral == null ? "" : peripheral.getAddress();
                            String lastByte = address.substring(address.length() - 2);
                            if (lastByte != null && !lastByte.equals("")) {
                                String trim = lastByte.trim();
                                String upperCase = trim.toUpperCase();
                                // The suffix is two characters, so count is 1 and macBytes holds
                                // the single byte parsed from those hex digits.
                                int count = upperCase.length() / 2;
                                char[] chars = upperCase.toCharArray();
                                byte[] macBytes = new byte[count];
                                for (int index = 0; index < count; index++) {
                                    int charIndex = index * 2;
                                    macBytes[index] = (byte) ((((byte) "0123456789ABCDEF".indexOf(chars[charIndex])) << 4) | ((byte) "0123456789ABCDEF".indexOf(chars[charIndex + 1])));
                                }
                                String hexString = Integer.toHexString((macBytes[0] ^ 85) & 255);
                                if (hexString.length() == 1) {
                                    hexString = "0".concat(hexString);
                                }
                                String newAddress = address.substring(0, address.length() - 2) + hexString.toUpperCase();
                                BleDeviceConfig.btMac = newAddress;
                                BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(newAddress);
                                Log.d("BleLib", "newAddress: " + newAddress + " " + remoteDevice.getBondState());
                                if (remoteDevice.getBondState() == 10) {
                                    remoteDevice.createBond();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    // Subcommand 3 ends the sync and cancels the pending resetTask.
                    BleDataProcessing.getInstance().parseSyncInfo(receiveBuffer[6]);
                    if (receiveBuffer[6] == 3) {
                        writeHandler.removeCallbacks(resetTask);
                        this.status = DataStatus.IDLE;
                    }
                    break;
                case 2:
                    BleDataProcessing.getInstance().parseSettingInfo(receiveBuffer);
                    break;
                case 3:
                    BleDataProcessing.getInstance().parseHealthData(receiveBuffer);
                    break;
                case 4:
                    BleDataProcessing.getInstance().parseSportData(receiveBuffer);
                    break;
            }
            // Each command other than 8 clears the buffer so the next notification starts a new
            // frame. Unlisted commands are acked and otherwise ignored.
            receiveBuffer = null;
            return;
        } else {
            // Command 8 is the bind reply and needs 10 bytes, with byte 9 as the result.
            if (receiveBuffer.length < 10) {
                receiveBuffer = null;
                return;
            }
            BleDataProcessing.getInstance().setBindInfo(receiveBuffer[9]);
            if (BleDeviceConfig.PROTOCOL_VERSION >= 1) {
                // Sends a whole-hour offset that truncates any fraction: UTC+5:30 gives 19800000 /
                // 3600000 = 5.
                WriteCommandToBle.setTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
            } else {
                WriteCommandToBle.setDeviceTime();
            }
            receiveBuffer = null;
        }
    }

    @Override // BleConnectListener
    public final void onNotifyEnabled(String uuid) {
        // Any notification enable resets all send and receive state; only the matching
        // characteristic starts a sync.
        status = DataStatus.IDLE;
        writeHandler.removeCallbacks(timeoutTask);
        notifyOpen = false;
        synchronized (sendQueue) {
            sendQueue.clear();
        }
        receiveBuffer = null;
        if (uuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            status = DataStatus.SYNCHRONIZE;
            // Command 0, subcommand 0, one zero payload byte. enqueuePacket adds the
            // checksum byte.
            writeHandler.postDelayed(() -> BleProtocolHandler.getInstance().enqueuePacket(BleFrame.buildPacket((byte) 0, (byte) 0, new byte[]{0})), 300L);
        }
    }

    /**
     * Cancels the timeout and frees the sender. enqueuePacket(null) adds nothing, but it posts
     * writeTask when packets are still waiting.
     */
    public final void resetStatus() {
        Log.d("BleLib", "resetStatus ------");
        writeHandler.removeCallbacks(timeoutTask);
        notifyOpen = false;
        if (sendQueue.size() > 0) {
            enqueuePacket(null);
        }
    }

    /**
     * Takes an unframed packet of at least 3 bytes, since framing copies bytes 0 to 2 before the
     * checksum.
     */
    public final void sendDataToBle(byte[] packet) {
        enqueuePacket(packet);
    }

    /**
     * Copies bytes 0 to 2, inserts the sum of all input bytes at index 3 and shifts the rest by
     * one: [A,B,C,D,E] becomes [A,B,C,sum,D,E]. The receive check skips index 3 and so sums the
     * same bytes.
     */
    public final void enqueuePacket(byte[] packet) {
        Log.d("BleLib", "write isNotifyOpen: " + notifyOpen + "  isOTA: false");
        ArrayList queue = sendQueue;
        if (packet != null) {
            int sum = 0;
            for (byte b : packet) {
                sum += b;
            }
            byte[] framed = new byte[packet.length + 1];
            System.arraycopy(packet, 0, framed, 0, 3);
            //第4字节写入校验和
            framed[3] = (byte) (sum & 255);
            System.arraycopy(packet, 3, framed, 4, packet.length - 3);
            synchronized (queue) {
                queue.add(framed);
            }
        }
        // Starts sending only when idle; otherwise the packet waits until resetStatus posts
        // writeTask.
        if (!notifyOpen && queue.size() != 0) {
            writeHandler.post(writeTask);
        }
    }

}
