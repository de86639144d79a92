/*
 * Drives a ring over the YCBTClient SDK by cycling through five health data kinds on the
 * main-thread handler, and by tracking measurement commands in one shared request state.
 * Collection is armed by start or maybeStartCollection and delayed two seconds by
 * scheduleCollection. Then requestNextKind asks the SDK for one kind, marks it in flight and arms
 * a ten-second kindTimeout; kinds end through finishKind, which kindTimeout also calls.
 * Measurement commands move the request state between idle, preparing, starting, active and
 * stopping, and requestSeq tags each command so onMeasureFinished ignores stale replies while
 * measureTimeout recovers from silent ones. Real-time readings from onRealData become JSON
 * forwarded only during a dashboard session, and history payloads are uploaded on an IO coroutine
 * scope once both user ids are known.
 */
package com.pelledor.smartbox.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fy.baselibrary.utils.KVUtil;
import com.lanrovio.ycbtsdk.YCBTClient;
import com.lanrovio.ycbtsdk.response.BleDataResponse;
import com.lanrovio.ycbtsdk.response.BleDeviceToAppDataResponse;
import com.lanrovio.ycbtsdk.response.BleRealDataResponse;
import com.pelledor.smartbox.net.ApiRepository;

import ble.BleRequest;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.Arrays;
import java.util.Objects;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 戒指 BLE 业务入口：轮询采集各类健康数据并上传，转发实时数据，管理测量状态。
 */
public final class RingBleBusinessClient {

  /** 轮询采集的数据种类。 */
  public enum DataKind {
    REALTIME_STEP,
    STEP,
    HEART_RATE,
    SLEEP,
    BLOOD_OXYGEN
  }

  /**
   * dispatchMessage only checks that this is non-null; notifyStatus delivers measurement states to
   * it on the main thread.
   */
  public static RingBusinessCallback callback;
  /**
   * Read inside the task posted by dispatchMessage, so real-time payloads are dropped unless this
   * is true when that task runs.
   */
  public static volatile boolean dashboardSession;
  /**
   * Supplies the bind id; a null provider or a null result becomes an empty string, which makes
   * uploadData and uploadNextBufferedItems give up.
   */
  public static Function0 userIdProvider;
  /**
   * Set by start and cleared by reset; while true, maybeStartCollection reschedules the rotation
   * even when its caller passes false.
   */
  public static boolean resumeOnConnect;
  /**
   * Set when collectionStarter is posted so scheduleCollection does not post it twice; in this
   * class only reset clears it.
   */
  public static volatile boolean collectionScheduled;
  /**
   * True from the moment requestNextKind issues a kind; while true requestNextKind returns at
   * once, and onRealData uses it to accept step data.
   */
  public static volatile boolean requestInFlight;
  /**
   * Round-robin position into kinds, kept within 0 to kinds.size()-1 by the modulo in
   * requestNextKind.
   */
  public static int kindIndex;
  /**
   * Kind currently awaited; kindTimeout finishes it and onRealData compares it with REALTIME_STEP.
   */
  public static volatile DataKind currentKind;
  /**
   * Set only after the SDK registration call returns without throwing, so a failed registration is
   * tried again on the next call; reset clears it.
   */
  public static boolean realTimeCallbackRegistered;
  public static boolean measureCallbackRegistered;
  /**
   * Incremented for every measurement command and by reset; the value captured by a command's
   * reply no longer matches once a newer command or a reset has bumped it.
   */
  public static int requestSeq;
  public static final RingBleBusinessClient INSTANCE = new RingBleBusinessClient();
  /**
   * Timeouts, status notifications and dashboard dispatch are all posted here, so they run on the
   * main looper.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
  public static final HealthDataMapper mapper = new HealthDataMapper(jsonConverter);
  /**
   * Supervisor job plus the IO dispatcher, so one failing upload coroutine launched by uploadData
   * does not cancel the others.
   */
  public static final CoroutineScope scope;
  public static final ConcurrentLinkedQueue queue;
  public static final List kinds;
  /**
   * Measurement state machine shared by beginMeasurement, onMeasureFinished and measureTimeout;
   * volatile so every thread reads the latest state.
   */
  public static volatile BleRequest request;
  public static final BleRealDataResponse realDataCallback;
  public static final BleDeviceToAppDataResponse deviceDataCallback;
  public static final Runnable collectionStarter;
  public static final Runnable kindTimeout;
  public static final Runnable measureTimeout;
  /** Buffered history payloads waiting for upload (see uploadNextBufferedItems). */
  public static final ConcurrentLinkedQueue<String> bufferedQueue = new ConcurrentLinkedQueue<>();

  static {
    CompletableJob job = SupervisorKt.SupervisorJob(null);
    scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    queue = new ConcurrentLinkedQueue<>();
    // Fixed rotation order; requestNextKind walks it from index 0 and wraps, so each kind is asked
    // for once every five rounds.
    kinds = Arrays.asList(new DataKind[]{DataKind.REALTIME_STEP,
        DataKind.STEP, DataKind.HEART_RATE,
        DataKind.SLEEP, DataKind.BLOOD_OXYGEN});
    // Starts idle, the only state in which scheduleCollection arms collection.
    request = IdleState.INSTANCE;
    // Every real-time SDK packet, both measurement readings and REALTIME_STEP data, goes through
    // onRealData.
    realDataCallback = (dataType, data) -> onRealData(dataType, data);
    // Device events (a measurement the device finished) are handled on the main thread.
    deviceDataCallback = (dataType, data) -> mainHandler.post(new RingTaskRunnable(data, 1));
    // Posted by scheduleCollection after a two-second delay.
    collectionStarter = () -> requestNextKind();
    // Fires ten seconds after requestNextKind armed it if nothing removed it; currentKind is read
    // once into a local because it is volatile and reset can set it to null.
    kindTimeout = () -> {
      DataKind dataKind = currentKind;
      Log.d("RingBleBusinessClient", "request " + dataKind + " timeout, skip to next");
      if (dataKind != null) {
        finishKind(dataKind);
      }
    };
    // Handles a measurement command whose reply did not arrive within ten seconds: a pending
    // preparing, starting or stopping state returns to idle, reports status 0 where required and
    // lets collection resume, while active and idle states are left as they are.
    measureTimeout = () -> {
      BleRequest bleRequest = request;
      if (!(bleRequest instanceof PreparingState)) {
        if (bleRequest instanceof StartingState) {
          StartingState startingState = (StartingState) bleRequest;
          Log.w("RingBleBusinessClient", "start measurement command timed out: dataType=" + startingState.dataType);
          request = IdleState.INSTANCE;
          notifyStatus(0);
          int dataType = startingState.dataType;
          if (isConnected()) {
            Object result;
            try {
              // A start that timed out may still be running on the ring, so an action-0 command
              // for the same data type is sent to end it; its reply is only logged.
              YCBTClient.appStartMeasurement(0, dataType, (code, ratio, map) -> {
                if (code != 0) {
                  Log.w("RingBleBusinessClient", "measurement timeout cleanup failed: dataType=" + dataType + ", code=" + code);
                }
              });
              result = Unit.INSTANCE;
            } catch (Throwable error) {
              result = ResultKt.createFailure(error);
            }
            Throwable failure = exceptionOrNull(result);
            if (failure != null) {
              Log.e("RingBleBusinessClient", "measurement timeout cleanup failed: dataType=" + dataType, failure);
            }
          }
          // Collection resumes when the pending state's resumeCollection flag is set, or when
          // start has set resumeOnConnect.
          maybeStartCollection(startingState.resumeCollection);
          return;
        }
        if (bleRequest instanceof StoppingState) {
          StoppingState stoppingState = (StoppingState) bleRequest;
          Log.w("RingBleBusinessClient", "stop measurement command timed out: dataType=" + stoppingState.dataType);
          request = IdleState.INSTANCE;
          // A stop issued with notifyWhenBlocked false times out without a status.
          if (stoppingState.notifyResult) {
            notifyStatus(0);
          }
          maybeStartCollection(stoppingState.resumeCollection);
          return;
        }
        return;
      }
      // A preparing state times out like a failed start: idle, status 0, and collection may
      // resume.
      Log.w("RingBleBusinessClient", "stop real-time step command timed out");
      request = IdleState.INSTANCE;
      notifyStatus(0);
      maybeStartCollection(((PreparingState) bleRequest).resumeCollection);
    };
  }

  /** Starts the background collection rotation when the ring is connected. */
  public static void start() {
    // Setting the flag first makes every later maybeStartCollection call, even with false,
    // reschedule the rotation until reset clears it.
    resumeOnConnect = true;
    maybeStartCollection(true);
  }

  /** Stops collection and measurement and switches real-time data off. */
  public static void stop() {
    // reset is an instance method, so the static entry point goes through the singleton.
    INSTANCE.reset();
  }

  /**
   * Unwraps the values built in the catch blocks: ResultKt.createFailure wraps the throwable in a
   * Failure, and anything else counts as success and yields null.
   */
  public static Throwable exceptionOrNull(Object result) {
    return result instanceof Failure ? ((Failure) result).exception : null;
  }

  /**
   * Drains bufferedQueue one payload at a time, blocking the calling thread on each upload so
   * payloads are sent one after another in queue order.
   */
  private static void uploadNextBufferedItems() {
    String did = KVUtil.getKVSaveStr("UId");

    String provided = userIdProvider != null ? (String) userIdProvider.invoke() : null;
    String bindId = provided == null ? "" : provided;

    // Without both ids nothing can be uploaded, so the buffer is dropped
    if (StringsKt.isBlank(did) || StringsKt.isBlank(bindId)) {
      bufferedQueue.clear();
      return;
    }

    while (true) {
      // poll removes the payload before the upload, so a failed upload is logged and that payload
      // is not sent again.
      String model = bufferedQueue.poll();
      if (model == null) break;

      Log.d("RingBleBusinessClient", "上传数据-" + model);
      try {
        // runBlocking waits for the suspend call to finish before the next payload is taken.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (s, continuation) -> ApiRepository.INSTANCE.uploadRingFullHistory(did, bindId, model, continuation));
      } catch (Throwable it) {
        Log.e("RingBleBusinessClient", "uploadRingFullHistory failed", it);
      }
    }
  }

  /**
   * One step of the rotation, run from collectionStarter on the main handler; it does nothing
   * while a kind is still in flight or the ring is disconnected.
   */
  public static final void requestNextKind() {
    if (requestInFlight || !isConnected()) {

      return;



    }
    int index = kindIndex;


    DataKind kind = (DataKind) kinds.get(index);

    // Advances before the request is sent, so a kind that fails or times out is not asked for
    // again next round; for example, index 4 picks BLOOD_OXYGEN and wraps to 0.
    kindIndex = (kindIndex + 1) % kinds.size();
    requestInFlight = true;
    currentKind = kind;
    
    // Removing first keeps only one timeout pending, restarted for this kind.
    mainHandler.removeCallbacks(kindTimeout);
    mainHandler.postDelayed(kindTimeout, 10 * 1000L);


    switch (kind) {
      case REALTIME_STEP:
        if (!isConnected()) {


          finishKind(kind);
          break;
        }
        // The real-time callback is registered before the stream is opened; the step packet with
        // type 1536 then reaches onRealData, which finishes this kind, and if none arrives
        // kindTimeout does.
        registerRealDataCallback();
        requestRealData(true, null);
        break;

      case STEP:
        // Each history kind pairs an SDK data type with a tag used for logging and a builder that
        // turns the response into JSON.
        INSTANCE.requestHistory(1282, "step", new StepJsonBuilder(mapper), kind);
        break;
      case HEART_RATE:
        INSTANCE.requestHistory(1286, "heartRate", new HeartRateJsonBuilder(mapper), kind);
        break;
      case SLEEP:
        INSTANCE.requestHistory(1284, "sleep", new SleepJsonBuilder(mapper), kind);
        break;


      case BLOOD_OXYGEN:
        if (!isConnected()) {


          finishKind(kind);
          break;
        }
        Object result;
        try {
          // Blood oxygen uses its own HealthHistoryResponse instead of requestHistory; if the SDK
          // throws, the kind is finished at once instead of waiting for the timeout.
          YCBTClient.healthHistoryData(1289, new HealthHistoryResponse(kind));
          result = Unit.INSTANCE;
        } catch (Throwable th) {
          result = ResultKt.createFailure(th);

        }
        Throwable error = exceptionOrNull(result);

        if (error != null) {
          Log.e("RingBleBusinessClient", "request historyAll failed", error);
          finishKind(kind);
          break;
        }
        break;

      default:
        break;
    }
  }

  /**
   * Nothing is posted when a start is already scheduled, when the ring is disconnected, or when a
   * measurement command holds the request state.
   */
  public static void scheduleCollection() {
    if (collectionScheduled) {

      return;
    }
    boolean zAreEqual = request instanceof IdleState;

    if (!isConnected() || !zAreEqual) {

      return;
    }
    collectionScheduled = true;
    // Removing before postDelayed keeps at most one starter queued.
    mainHandler.removeCallbacks(collectionStarter);
    mainHandler.postDelayed(collectionStarter, 2 * 1000L);


  }

  /**
   * Hands the finished kind to a task on the main handler, so completion is handled on the main
   * thread whichever thread reported it.
   */
  public static void finishKind(DataKind kind) {
    mainHandler.post(new RingTaskRunnable(kind, 0));



  }

  /**
   * resume comes from the caller or from a measurement state; either it or resumeOnConnect must be
   * true for the rotation to be rescheduled.
   */
  public static void maybeStartCollection(boolean resume) {
    boolean z = resume || resumeOnConnect;

    if (!z || !isConnected()) {

      return;
    }
    scheduleCollection();


  }

  /**
   * Uploads one history payload for the given kind; each early exit calls finishKind so the
   * rotation does not wait for the timeout.
   */
  public static void uploadData(String payload, DataKind kind) {
    if (payload == null || StringsKt.isBlank(payload) || Objects.equals(payload, "null")) {

      finishKind(kind);
      return;
    }
    String string = KVUtil.getKVSaveStr("UId");
    Function0 noArgFunction = userIdProvider;

    String str = noArgFunction != null ? (String) noArgFunction.invoke() : null;

    String str2 = str == null ? "" : str;
    // Throws NullPointerException when no UId is stored, before the blank check runs.
    Objects.requireNonNull(string);
    String str3 = string;
    if (StringsKt.isBlank(str3) || StringsKt.isBlank(str2)) {

      finishKind(kind);
      return;
    }
    // The upload runs on the IO scope, so this method returns at once and does not call finishKind
    // on this path.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (s, continuation) -> UploadDataJsonBlockKt.uploadDataJsonBlock(payload, str3, str2, kind, continuation));


  }

  /**
   * Requests one history data type from the ring and passes this client, the kind, the tag and the
   * JSON builder to the response object; if the ring is disconnected or the SDK throws, the kind
   * is finished right away.
   */
  public final void requestHistory(int dataType, String tag, Function1 callback, DataKind kind) {
    if (!isConnected()) {

      finishKind(kind);
      return;
    }
    Object result;
    try {
      YCBTClient.healthHistoryData(dataType, new RingHealthDataResponse(this, kind, tag, callback));
      result = Unit.INSTANCE;
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);

    }
    Throwable error = exceptionOrNull(result);

    if (error != null) {
      Log.e("RingBleBusinessClient", "request " + tag + " failed", error);
      finishKind(kind);
    }
  }

  /**
   * While any state other than idle is set, non-step packets are mapped to report field names and
   * dispatched; step packets (1536) are handled separately and only end a REALTIME_STEP poll.
   */
  public static void onRealData(int code, HashMap data) {
    if (!(request instanceof IdleState) && code != 1536) {
      String payload = null;
      // Null data leaves payload null, which dispatchMessage drops.
      Map values = data instanceof Map ? data : null;
      if (values != null) {
        // 按数据类型把设备字段转换为上报字段
        LinkedHashMap result = new LinkedHashMap<>();
        switch (code) {
          case 1537:
            HealthDataMapper.putValue(result, "heartRate", HealthDataMapper.readDouble("heartValue", values));
            break;
          case 1538:
            HealthDataMapper.putValue(result, "bloodOxygen", HealthDataMapper.readDouble("bloodOxygenValue", values));
            break;
          // Combined packet: heart rate, blood pressure, HRV, oxygen, and a temperature that
          // combineDecimal builds from its integer and fraction fields, written only when the
          // result is non-null.
          case 1539: {
            HealthDataMapper.putValue(result, "heartRate", HealthDataMapper.readDouble("heartValue", values));
            HealthDataMapper.putBloodPressure(result, HealthDataMapper.readDouble("bloodSBP", values),
                HealthDataMapper.readDouble("bloodDBP", values));
            HealthDataMapper.putValue(result, "hrv", HealthDataMapper.readDouble("hrv", values));
            HealthDataMapper.putValue(result, "bloodOxygen", HealthDataMapper.readDouble("bloodOxygen", values));
            Double temperature = HealthDataMapper.combineDecimal(HealthDataMapper.readDouble("tempInteger", values),
                HealthDataMapper.readDouble("tempFloat", values));
            if (temperature != null) {
              HealthDataMapper.putValue(result, "bodyTemperature", temperature.doubleValue());
            }
            break;
          }
          case 1540:
            HealthDataMapper.putValue(result, "ppg", values.get("data"));
            break;
          case 1543:
            HealthDataMapper.putValue(result, "respiratoryRate",
                HealthDataMapper.readDouble("respiratoryRateValue", values));
            break;
          case 1546: {
            HealthDataMapper.putValue(result, "heartRate", HealthDataMapper.readDouble("heartRate", values));
            HealthDataMapper.putBloodPressure(result, HealthDataMapper.readDouble("SBP", values),
                HealthDataMapper.readDouble("DBP", values));
            HealthDataMapper.putValue(result, "bloodOxygen", HealthDataMapper.readDouble("bloodOxygen", values));
            HealthDataMapper.putValue(result, "respiratoryRate",
                HealthDataMapper.readDouble("respirationRate", values));
            Double temperature = HealthDataMapper.combineDecimal(HealthDataMapper.readDouble("tempInteger", values),
                HealthDataMapper.readDouble("tempFloat", values));
            if (temperature != null) {
              HealthDataMapper.putValue(result, "bodyTemperature", temperature.doubleValue());
            }
            HealthDataMapper.putValue(result, "bloodGlucose", HealthDataMapper.readDouble("bloodSugar", values));
            HealthDataMapper.putValue(result, "uricAcid", HealthDataMapper.readDouble("uricAcid", values));
            HealthDataMapper.putValue(result, "bloodFat",
                HealthDataMapper.combineDecimal(HealthDataMapper.readDouble("bloodLipidsInteger", values),
                    HealthDataMapper.readDouble("bloodLipidsFloat", values)));
            break;
          }
          // Prefers the hrv field and falls back to data when hrv is missing.
          case 1776: {
            Double hrv = HealthDataMapper.readDouble("hrv", values);
            HealthDataMapper.putValue(result, "hrv", hrv == null ? HealthDataMapper.readDouble("data", values) : hrv);
            break;
          }
          default:
            break;
        }
        // An unhandled code such as 1541 leaves the map empty, so no payload is built.
        if (!result.isEmpty()) {
          payload = mapper.source.toJson(result);
        }
      }

      dispatchMessage(payload);
    }
    // 1536：实时步数，仅在轮询到 REALTIME_STEP 时处理
    if (code == 1536) {
      DataKind kind = DataKind.REALTIME_STEP;




      // Step data is accepted only while the REALTIME_STEP poll is in flight; at other times
      // packet 1536 is ignored.
      if (requestInFlight && currentKind == kind) {
        Log.d("RingBleBusinessClient", data.toString());
        dispatchMessage(mapper.buildStepSummary(data));
        finishKind(kind);
      }
    }
  }

  /**
   * Returns every flag to its starting value and drops pending work: removes the timeouts, sets
   * the state to idle and bumps requestSeq.
   */
  public final void reset() {
    resumeOnConnect = false;
    collectionScheduled = false;
    requestInFlight = false;
    currentKind = null;
    request = IdleState.INSTANCE;
    // A reply still carrying the old sequence number no longer matches any later command.
    requestSeq++;


    // Clearing the flags makes the next registration call hand the callbacks to the SDK again.
    realTimeCallbackRegistered = false;
    measureCallbackRegistered = false;

    mainHandler.removeCallbacks(collectionStarter);
    mainHandler.removeCallbacks(kindTimeout);
    mainHandler.removeCallbacks(measureTimeout);
    // Asks the ring to stop real-time data; requestRealData skips this when the ring is already
    // disconnected.
    requestRealData(false, null);


  }

  /**
   * Device measurement events depend on the real-time callback, so that callback is registered
   * first; returns false if either registration throws.
   */
  public static boolean registerMeasureCallback() {
    if (!registerRealDataCallback()) {

      return false;
    }
    if (measureCallbackRegistered) {

      return true;
    }
    Object result;
    try {
      YCBTClient.deviceToApp(deviceDataCallback);
      measureCallbackRegistered = true;
      result = Unit.INSTANCE;
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);

    }
    Throwable error = exceptionOrNull(result);

    if (error != null) {
      Log.e("RingBleBusinessClient", "register device measurement callback failed", error);
    }
    return !(result instanceof Failure);


  }

  public static boolean registerRealDataCallback() {
    if (realTimeCallbackRegistered) {

      return true;
    }
    Object result;
    try {
      YCBTClient.appRegisterRealDataCallBack(realDataCallback);
      realTimeCallbackRegistered = true;
      result = Unit.INSTANCE;
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);

    }
    Throwable error = exceptionOrNull(result);

    if (error != null) {
      Log.e("RingBleBusinessClient", "register real-time callback failed", error);
    }
    return !(result instanceof Failure);


  }

  /**
   * Gives the data type carried by a non-idle state, or null for idle; beginMeasurement uses it to
   * keep acting on the type already in progress.
   */
  public static Integer requestIdOf(BleRequest state) {
    if (Objects.equals(state, IdleState.INSTANCE)) {
      return null;
    }
    if (state instanceof PreparingState) {
      return ((PreparingState) state).dataType;
    }
    if (state instanceof StartingState) {
      return ((StartingState) state).dataType;
    }
    if (state instanceof ActiveState) {
      return ((ActiveState) state).dataType;
    }
    if (state instanceof StoppingState) {
      return ((StoppingState) state).dataType;
    }
    throw new kotlin.NoWhenBranchMatchedException();
  }

  /**
   * Sends an action-0 measurement command, the same action measureTimeout sends to end a started
   * measurement, and moves the state to stopping. A request that is already stopping is left
   * alone, with status 0 reported when notifyWhenBlocked is set.
   */
  public final void beginMeasurement(Integer measureType, boolean notifyWhenBlocked) {
    int intValue;
    boolean resumeCollection;




    BleRequest bleRequest = request;
    int i = 0;
    boolean stopping = bleRequest instanceof StoppingState;
    if (stopping) {
      if (notifyWhenBlocked) {
        notifyStatus(0);
      }
      return;
    }
    // The type of the current measurement wins over measureType; with an idle state and a null
    // measureType nothing is sent.
    Integer numRequestIdOf = requestIdOf(bleRequest);
    if (numRequestIdOf != null) {

      intValue = numRequestIdOf.intValue();
    } else {
      if (measureType == null) {
        return;
      }
      intValue = measureType.intValue();
    }


    // Idle has nothing to resume; otherwise the flag is carried over from the state being
    // replaced.
    if (Objects.equals(bleRequest, IdleState.INSTANCE)) {
      resumeCollection = false;
    } else if (bleRequest instanceof PreparingState) {
      resumeCollection = ((PreparingState) bleRequest).resumeCollection;
    } else if (bleRequest instanceof StartingState) {
      resumeCollection = ((StartingState) bleRequest).resumeCollection;
    } else if (bleRequest instanceof ActiveState) {
      resumeCollection = ((ActiveState) bleRequest).resumeCollection;
    } else {
      if (!stopping) {
        throw new kotlin.NoWhenBranchMatchedException();
      }
      resumeCollection = ((StoppingState) bleRequest).resumeCollection;
    }

    // The new sequence number goes into the stopping state and to startMeasurement, whose reply
    // must carry it back to onMeasureFinished.
    requestSeq++;

    request = new StoppingState(intValue, requestSeq, resumeCollection, notifyWhenBlocked);
    // With no connection the stop completes at once as a failure, which returns to idle and
    // reports status 0 if requested.
    if (!isConnected()) {



      onMeasureFinished(requestSeq, false);
      return;
    }
    registerMeasureCallback();
    startMeasurement(i, intValue, requestSeq);
  }

  /**
   * Sends one measurement command and arms the ten-second measureTimeout; reply code 0 counts as
   * success, and an SDK throw counts as an immediate failure.
   */
  public final void startMeasurement(int action, int measureType, int requestId) {

    mainHandler.removeCallbacks(measureTimeout);
    mainHandler.postDelayed(measureTimeout, 10 * 1000L);


    Object result;
    try {
      YCBTClient.appStartMeasurement(action, measureType, (code, ratio, map) -> onMeasureFinished(requestId, code == 0));
      result = Unit.INSTANCE;
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);

    }
    Throwable error = exceptionOrNull(result);

    if (error != null) {
      Log.e("RingBleBusinessClient", "appStartMeasurement failed: measureType=" + action + ", dataType=" + measureType, error);
      onMeasureFinished(requestId, false);
    }




  }

  /**
   * Drops empty or literal "null" payloads; the dashboard check runs later on the main thread, so
   * a session closed in between also drops the payload.
   */
  public static void dispatchMessage(String payload) {
    if (payload != null && !StringsKt.isBlank(payload) && !Objects.equals(payload, "null")) {

      mainHandler.post(() -> {
        if (dashboardSession) {
          Log.d("RingBleBusinessClient", payload);
          // Only the presence of callback is checked; the payload itself goes to
          // SmartBleSyncManager.
          if (callback != null) {
            SmartBleSyncManager.INSTANCE.dispatchDashboardData(payload);
          }
        }
      });
    }
  }

  /**
   * Only SDK connect state 10 counts as connected; most request paths check this before calling
   * the SDK.
   */
  public static boolean isConnected() {
    return YCBTClient.connectState() == 10;
  }



  /**
   * Matches the sequence number against the pending starting or stopping state; other states and
   * old numbers are ignored.
   */
  public static void onMeasureFinished(int requestId, boolean success) {
    BleRequest bleRequest = request;
    if (!(bleRequest instanceof StartingState)) {
      if (bleRequest instanceof StoppingState) {
        StoppingState stoppingState = (StoppingState) bleRequest;
        if (stoppingState.commandId != requestId) {
          return;
        }
        mainHandler.removeCallbacks(measureTimeout);
        request = IdleState.INSTANCE;
        if (stoppingState.notifyResult) {
          notifyStatus(success ? 2 : 0);
        }
        maybeStartCollection(stoppingState.resumeCollection);
        return;
      }
      return;
    }
    StartingState startingState = (StartingState) bleRequest;
    if (startingState.commandId != requestId) {
      return;
    }
    mainHandler.removeCallbacks(measureTimeout);
    // A start completes outright only if the ring has already reported finishing; otherwise a
    // successful start becomes active and waits. For example, success with deviceFinished sends
    // status 1 and then 2, while a failure sends 0.
    boolean z = success && startingState.deviceFinished;

    if (success) {
      if (z) {
        request = IdleState.INSTANCE;
        maybeStartCollection(startingState.resumeCollection);
      } else {
        request = new ActiveState(startingState.dataType, startingState.resumeCollection);
      }
    } else {
      request = IdleState.INSTANCE;
      maybeStartCollection(startingState.resumeCollection);
    }
    notifyStatus(success ? 1 : 0);
    if (z) {
      notifyStatus(2);
    }


  }

  /**
   * The code indexes MeasureState.values(), so only 0 to size-1 are valid; this class sends 0, 1
   * and 2.
   */
  public static void notifyStatus(int statusCode) {
    mainHandler.post(() -> {
      if (callback != null) {
        callback.onMeasureState(MeasureState.values()[statusCode], null);
      }
    });

  }
  /**
   * Turns the real-time stream on or off; callback receives false when the ring is disconnected or
   * the SDK throws, and otherwise it is handed to RingResponseCallback.
   */
  public static void requestRealData(boolean open, Function1 callback) {
    Object result;
    if (!isConnected()) {
      if (callback != null) {
        callback.invoke(Boolean.FALSE);
      }
      return;

    }
    try {
      YCBTClient.appRealDataFromDevice(
          open ? 1 : 0, 0, new RingResponseCallback(callback, open));
      result = Unit.INSTANCE;
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);
    }
    Throwable error = exceptionOrNull(result);
    if (error != null) {
      Log.e(
          "RingBleBusinessClient",
          "appRealDataFromDevice failed: enabled=" + open,
          error);
      if (callback != null) {
        callback.invoke(Boolean.FALSE);
      }
    }

  }




  /**
   * Numbers are truncated; strings are parsed as int, then as double and truncated, so "72.9"
   * gives 72; anything else, including null or unparsable text, gives null.
   */
  public static Integer toInteger(Object value) {
    if (value instanceof Number) {
      return Integer.valueOf(((Number) value).intValue());
    }
    if (value instanceof String) {
      String text = (String) value;
      Integer intValue = StringsKt.toIntOrNull(text);
      if (intValue != null) {
        return intValue;
      }
      Double doubleValue = StringsKt.toDoubleOrNull(text);
      if (doubleValue != null) {
        return Integer.valueOf((int) doubleValue.doubleValue());
      }
    }
    return null;
  }
}
