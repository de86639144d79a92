/*
 * Turns location results from a listener-based request into AMapLocation objects and posts them to
 * a Handler. requestLocationUpdates builds a LocationRequest that uses a FusionCallback as its
 * listener and registers it with the ErrorReporter. The callback hands each result to
 * handleLocation, which converts and checks the fix, caches it and passes it to dispatchLocation,
 * which sends message 23. The static lastLocation and lastGeoLocation are shared by all instances
 * under their locks. stop() unregisters the request, detaches the callback and resets the
 * counters, so the next request builds a new listener.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.autonavi.aps.amapapi.filters.LocFilter;
import com.autonavi.aps.amapapi.model.AMapLocationServer;
import com.autonavi.aps.amapapi.utils.AuthUtil;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.DateUtil;
import com.autonavi.aps.amapapi.utils.DebugUtils;
import com.autonavi.aps.amapapi.utils.OffsetUtil;
import com.autonavi.aps.amapapi.utils.ReportUtil;
import com.autonavi.aps.amapapi.utils.SPUtil;
import com.autonavi.aps.amapapi.utils.Utils;

public class FusionLocation implements LocationService {
	private ErrorReporter locationManager;
	private Context context;
	private LocationRequest locationRequest;

	/**
	 * Counts valid fixes since the last stop(); the shake filter runs only once this reaches 3.
	 */
	private int fixCount = 0;
	LocFilter locFilter = null;
	/**
	 * A new fix closer than maxGeoDistance to the cached address copies that address. A fix must
	 * be farther than minGeoDistance before a reverse-geocode message 24 is sent.
	 * restoreFromBundle can override both.
	 */
	int maxGeoDistance = 240;
	int minGeoDistance = 80;

	/**
	 * Shared by all instances and guarded by lastLocationLock together with lastLocationTime;
	 * useCachedLocation replays it when it is under 5 seconds old.
	 */
	static AMapLocation lastLocation;
	static Object lastLocationLock = new Object();
	/**
	 * Most recent location carrying an address; nearby fixes that lack one copy its address from
	 * it.
	 */
	public static volatile AMapLocation lastGeoLocation;

	static long lastLocationTime;
	static long cachedTime;
	AMapLocation previousLocation = null;
	Object geoLock = new Object();
	Object previousLock = new Object();

	/**
	 * Refreshed from SatelliteInfo on each fix and reset to 0 by stop(), an OUT_OF_SERVICE status
	 * or a disabled "fused" provider; it drives the GPS accuracy status.
	 */
	private int satelliteCount = 0;
	AMapLocationClientOption clientOption;
	AMapLocationClientOption.GeoLanguage geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;
	/**
	 * Boot time of the last dispatch made outside distance-filter mode; sendLocationMessage
	 * throttles geocode requests against it.
	 */
	long lastRequestTime = 0;
	/**
	 * Counts mock fixes in a row that were dropped while mocking is disabled; any non-mock fix
	 * resets it.
	 */
	int mockCount = 0;
	Handler handler;
	FusionCallback callback = null;


	public FusionLocation(Context context, final Handler locationHandler, ErrorReporter locationManager) {
		this.context = context;
		this.handler = locationHandler;
		this.locationManager = locationManager;
		locFilter = new LocFilter();
	}

	@Override
	public void restoreFromBundle(Bundle extras) {
		try {
			if(extras != null) {
				// The class loader must be set before getParcelable so the bundle can rebuild an
				// AMapLocation.
				extras.setClassLoader(AMapLocation.class.getClassLoader());
				this.maxGeoDistance = extras.getInt("I_MAX_GEO_DIS", this.maxGeoDistance);
				this.minGeoDistance = extras.getInt("I_MIN_GEO_DIS", this.minGeoDistance);
				AMapLocation oldLocation = extras.getParcelable("loc");
				// Only a stored location with a non-empty ad code becomes the cached address. Any
				// exception here, including from a missing "loc" entry, is reported, and
				// thresholds already read keep their new values.
				if(!TextUtils.isEmpty(oldLocation.getAdCode())) {
					synchronized (geoLock) {
						lastGeoLocation = oldLocation;
					}
				}
			}
		} catch (Throwable e) {
			CoreUtil.reportError(e, "FusionLocation", "setLastGeoLocation");
		}
	}

	@Override
	public void requestLocationUpdates(AMapLocationClientOption clientOption) {
		this.clientOption = clientOption;
		// A null option is replaced by default settings so later calls can read it without null
		// checks.
		if (this.clientOption == null) {
			this.clientOption = new AMapLocationClientOption();
		}
		try {
			cachedTime = SPUtil.getPrefsLong(context, "pref", "lagt", cachedTime);
		}catch (Throwable t){
			// 忽略
		}
		try {
			// A fix cached less than 5 seconds ago is delivered at once, before the listener is
			// registered.
			useCachedLocation();
			Utils.getTimeBoot();
			if (null == callback) {
				this.callback = new FusionCallback(this);
			}
			// The request is built only once per start, so option changes made later do not reach
			// it until stop() clears it. The protocol becomes 1 for HTTPS and 0 otherwise; the
			// language becomes 2 for English and 1 otherwise.
			if (locationRequest == null) {
				this.locationRequest = new LocationRequest();
				this.locationRequest.setProviderType(4);
				this.locationRequest.setListener(callback);
				this.locationRequest.setDistanceFilter(this.clientOption.getDeviceModeDistanceFilter());// 触发阀值内，不报点。
				this.locationRequest.setProtocol(this.clientOption.getLocationProtocol().equals(AMapLocationClientOption.AMapLocationProtocol.HTTPS) ? 1 : 0);// 协议
				this.locationRequest.setInterval(this.clientOption.getInterval());// 时间触发
				this.locationRequest.setLanguage(this.clientOption.getGeoLanguage().equals(AMapLocationClientOption.GeoLanguage.EN) ? 2 : 1);// 语言
				this.locationRequest.setNeedCache(true);// 需要兼容，缓存定位
				this.locationRequest.setSensorEnable(this.clientOption.isSensorEnable());// 是否开启传感器
				this.locationRequest.setNeedAddress(this.clientOption.isNeedAddress());
				this.locationRequest.setHttpTimeOut(this.clientOption.getHttpTimeOut());// 网络超时
			}

			// Registration happens on every call, even when the request object is being reused.
			locationManager.addListener(locationRequest);
		} catch (SecurityException e) {
			DebugUtils.writeCat("FusionLocation | no location permission");
			// A missing location permission is reported with code 2121 instead of being thrown to
			// the caller.
			ReportUtil.reportLocError(null, 2121);
		} catch (Throwable e) {
			DebugUtils.writeCat("FusionLocation | requestLocationUpdates error: " + e.getMessage());
			CoreUtil.reportError(e, "FusionLocation", "requestLocationUpdates part2");
		}
	}


	@Override
	public void updateOption(AMapLocationClientOption option) {
		if(option == null) {
			option = new AMapLocationClientOption();
		}
		this.clientOption = option;
		// Message 26 is used only in high-accuracy mode, so any pending one is cancelled when
		// another mode is chosen.
		if(this.clientOption.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
			if(this.handler != null) {
				this.handler.removeMessages(26);
			}
		}
		// Cached addresses are in the old language, so a language change drops them.
		if(this.geoLanguage != this.clientOption.getGeoLanguage()) {
			synchronized (geoLock) {
				lastGeoLocation = null;
			}
		}
		this.geoLanguage = this.clientOption.getGeoLanguage();
	}

	@Override
	public void stop() {
		try {
			// Clearing both fields makes the next requestLocationUpdates build a new listener.
			// Detaching the old callback makes it ignore any result that is still in flight.
			if(callback != null && locationRequest != null) {
				locationManager.removeListener(locationRequest);
				callback.detach();
				callback = null;
				locationRequest = null;
			}
		} catch (Throwable e) {

		}

		try {
			if(handler != null) {
				handler.removeMessages(26);
			}
		} catch (Throwable e) {

		}
		// Counters and the shake filter start over, so the next session again needs 3 fixes before
		// filtering begins.
		satelliteCount = 0;
		lastRequestTime = 0;
		fixCount = 0;
		mockCount = 0;
		locFilter.reset();
		previousLocation = null;
	}


	/**
	 * Static helper that takes its instance explicitly. Only OUT_OF_SERVICE changes state; other
	 * statuses are ignored.
	 */
	public static void handleStatusChanged(FusionLocation self, String provider, int status, Bundle extras) {
		try {
			if(status == LocationProvider.OUT_OF_SERVICE) {
				self.satelliteCount = 0;
			}
		} catch (Throwable e) {
		}

	}

	public static void resetFusedStatus(FusionLocation self, String provider) {
		try {
			if("fused".equalsIgnoreCase(provider)) {
				self.satelliteCount = 0;
			}
		} catch (Throwable e) {
		}

	}


	/**
	 * Runs for each result: message 26 is cancelled, the fix is converted and checked, then it is
	 * cached and dispatched. Errors are reported and the fix is dropped.
	 */
	public static void handleLocation(FusionLocation self, com.amap.location.support.bean.location.AmapLocation mLocation, long arg1, String arg2, String arg3) {

		if(self.handler != null) {
			//发送定位超时的消息，在重新设置信息前
			self.handler.removeMessages(26);
		}
		if(mLocation != null) {
			try {
				AMapLocation apiLocation = null;
				// Network results become AMapLocationServer objects. The network-specific
				// constructor is used only when an address is needed. The reversegeo flag records
				// whether an ad code came with the result.
				if(mLocation instanceof AmapLocationNetwork) {
					AmapLocationNetwork httpFix = (AmapLocationNetwork) mLocation;
					if(self.clientOption.isNeedAddress()) {
						apiLocation = new AMapLocationServer(httpFix);
					} else {
						apiLocation = new AMapLocationServer(mLocation);
					}
					if(TextUtils.isEmpty(apiLocation.getAdCode())) {
						apiLocation.setReversegeo(false);
					} else {
						apiLocation.setReversegeo(true);
					}
				} else {
					apiLocation = new AMapLocation(mLocation);
				}

				apiLocation.setLocationType(mLocation);
				apiLocation.setAMapErrorCode(arg2, (int) arg1);
				// Detail text comes from the caller if given; otherwise it is derived from the
				// error code.
				if (!TextUtils.isEmpty(arg3)) {
					apiLocation.setLocationDetail(arg3);
				} else {
					apiLocation.setLocationDetail(Utils.getLocDetail(apiLocation.getErrorCode()));
				}

				// A non-zero diagnosis type marks the fix as mocked, with trusted level 4.
				if (mLocation.getDiagnosisType() != 0) { //事实Mock
					apiLocation.setMock(true);
					apiLocation.setTrustedLevel(4);

					// With mocking disabled, the first four mock fixes are dropped silently
					// (mockCount goes 0→1→2→3→4). The fifth and every later one find mockCount 4 >
					// 3 and are sent as error 15 with zeroed values. With mocking enabled, mock
					// fixes go through normally.
					if (!self.clientOption.isMockEnable()) {
						if(self.mockCount > 3) {
							//上报定位被mock
							ReportUtil.reportLocError(null, 2152);
							apiLocation.setErrorCode(15);
							apiLocation.setLocationDetail("GpsLocation has been mocked!" + "#1501");
							apiLocation.setLatitude(0);
							apiLocation.setLongitude(0);
							apiLocation.setAltitude(0);
							apiLocation.setSpeed(0);
							apiLocation.setAccuracy(0);
							apiLocation.setBearing(0);
							apiLocation.setExtras(null);
							self.dispatchLocation(apiLocation);
							return;
						} else {
							self.mockCount ++;
							return;
						}
					}

				} else {
					self.mockCount = 0;
				}
				SensorData sensorData = SensorData.getLatest();
				// Sensor values fill only fields the fix left at 0; real readings are kept.
				if(self.clientOption.isSensorEnable() && sensorData != null) {
					if (apiLocation.getAltitude() == 0) {
						apiLocation.setAltitude(sensorData.altitude);
					}
					if (apiLocation.getBearing() == 0) {
						apiLocation.setBearing(sensorData.getBearing());
					}
					if (apiLocation.getSpeed() == 0) {
						apiLocation.setSpeed((float)sensorData.getSpeed());
					}
				}

				SatelliteInfo satelliteInfo = SatelliteInfo.getInstance();
				self.satelliteCount = satelliteInfo.getSatelliteCount();
				apiLocation.setSatellites(self.satelliteCount);

				self.applyOffset(apiLocation);


				// 暴露APP判断GPS质量的状态
				try {
					// Status is 1 with 4 or more satellites, -1 with none and 0 with 1 to 3.
					if (self.satelliteCount >= 4) {
						apiLocation.setGpsAccuracyStatus(1);
					} else if (self.satelliteCount == 0) {
						apiLocation.setGpsAccuracyStatus(-1);
					} else {
						apiLocation.setGpsAccuracyStatus(0);
					}
				} catch (Throwable e) {

				}

				// redress time accuracy
				if (Utils.locCorrect(apiLocation) && AuthUtil.isNeedCheckGpsTime()) {
					long oldTime = apiLocation.getTime();
					long netTime = System.currentTimeMillis();
					long newGpsTime = DateUtil.getCorrectedGpsTime(oldTime, netTime, AuthUtil.getCheckGPSTimeOffsetYear());
					if (newGpsTime != oldTime) {
						apiLocation.setTime(newGpsTime);
						// 上报更改的时间
						ReportUtil.reportCheckGPSTime(oldTime, netTime);
					}
				}


				// Negative or Float.MAX_VALUE accuracy and speed are set to 0 before filtering, so
				// the shake filter never sees sentinel values.
				if(Utils.locCorrect(apiLocation) && self.fixCount >= 3) {
					if(apiLocation.getAccuracy() < 0 || apiLocation.getAccuracy() == Float.MAX_VALUE) {
						apiLocation.setAccuracy(0);
					}
					if(apiLocation.getSpeed() < 0 || apiLocation.getSpeed() == Float.MAX_VALUE) {
						apiLocation.setSpeed(0);
					}
					apiLocation = self.locFilter.filterGPSShake(apiLocation);
				}


				if(Utils.locCorrect(apiLocation)) {
					Utils.getTimeBoot();
					// A clone is cached so later changes to apiLocation cannot alter the shared
					// copy.
					synchronized (lastLocationLock) {
						lastLocationTime = Utils.getTimeBoot();
						lastLocation = apiLocation.clone();
					}
					self.fixCount ++;
				}

				// When an address is needed but missing, a reverse geocode is requested. Meanwhile
				// the cached address is copied if it lies within maxGeoDistance: with the default
				// 240, a distance of 100 copies it and 300 does not.
				if(self.clientOption.isNeedAddress() && TextUtils.isEmpty(apiLocation.getAdCode())) {
					self.sendLocationMessage(apiLocation);
					//如果lastGeoLgtLat的经纬度与apiLocation接近，则取得lastGeoLocation中的地址放入apiLocation中
					synchronized (self.geoLock) {
						final AMapLocation lastGeo = lastGeoLocation;
						if(lastGeo != null && self.clientOption.isNeedAddress()) {
							final double distance = Utils.dist(apiLocation, lastGeo);
							if(distance < self.maxGeoDistance) {
								CoreUtil.transformAddress(apiLocation, lastGeo);
								apiLocation.setReversegeo(true);
							} else {
								apiLocation.setReversegeo(false);
							}
						}
					}
				}
				try {
					if(Utils.locCorrect(apiLocation)) {
						if(self.previousLocation != null) {
							long time = mLocation.getLocationUtcTime();
							long preTime = self.previousLocation.getTime();
							double distance = Utils.dist(self.previousLocation, apiLocation);
						}
						// A clone is stored as the previous fix so the dispatched object can
						// change without affecting it.
						synchronized (self.previousLock) {
							self.previousLocation = apiLocation.clone();
						}
					}
				} catch (Throwable e) {
					CoreUtil.reportError(e, "FusionLocation", "onLocationChangedLast");
				}
				self.dispatchLocation(apiLocation);
			} catch (Throwable e) {
				CoreUtil.reportError(e, "FusionLocation", "onLocationChanged");
			}
		}
	}
	/**
	 * Sends message 24 with the fix's coordinates, radius, time and type to ask for a reverse
	 * geocode; invalid fixes are ignored.
	 */
	public void sendLocationMessage(AMapLocation location) {
		if(!Utils.locCorrect(location)) {
			return;
		}
		if(handler != null) {
			final long curTime = Utils.getTimeBoot();
			// Intervals of 8000 or less always qualify. With an interval of 30000, more than 22000
			// must have passed since lastRequestTime.
			if(!(clientOption.getInterval() > 8*1000) || ((curTime - lastRequestTime) > clientOption.getInterval() - 8*1000)) {
				Bundle bundle = new Bundle();
				bundle.putDouble("lat", location.getLatitude());
				bundle.putDouble("lon", location.getLongitude());
				bundle.putBoolean("isOffset", location.isOffset());
				bundle.putFloat("radius", location.getAccuracy());
				bundle.putLong("time", location.getTime());
				bundle.putInt("locationType", location.getLocationType());
				Message msg = Message.obtain();
				msg.setData(bundle);
				msg.what = 24;
				synchronized (geoLock) {
					// With no cached address the request always goes out. Otherwise it goes out
					// only when the fix is farther than minGeoDistance (default 80) from that
					// address.
					if(lastGeoLocation == null) {
						handler.sendMessage(msg);
					} else {
						final double distance = Utils.dist(location, lastGeoLocation);
						if(distance > minGeoDistance) {
							// 地址比较远，则发送地址消息
							handler.sendMessage(msg);
						}
					}
				}
			}
		}
	}

	private void applyOffset(AMapLocation location) {
		try {
			// Only fixes inside China with offset enabled are converted to GCJ02. All others, and
			// any failed conversion, are marked WGS84 and not offset.
			if(CoreUtil.isChina(location.getLatitude(), location.getLongitude()) && clientOption.isOffset()) {
				DPoint outPoint = OffsetUtil.offset(context, new DPoint(location.getLatitude(), location.getLongitude()));
				location.setLatitude(outPoint.getLatitude());
				location.setLongitude(outPoint.getLongitude());
				location.setOffset(clientOption.isOffset());
				location.setCoordType("GCJ02");
			} else {
				location.setOffset(false);
				location.setCoordType("WGS84");
			}
		} catch (Throwable e) {
			location.setOffset(false);
			location.setCoordType("WGS84");
		}
	}


	private void useCachedLocation() {

		long now = Utils.getTimeBoot();
		final long gap = now - lastLocationTime;
		// Gaps are measured on the boot-time clock; a cached fix more than 5000 old is not
		// replayed.
		if(gap > 5 * 1000) { // 5 * 1000 5 seconds
			return;
		}

		if(!Utils.locCorrect(lastLocation)) {
			return;
		}

		// A cached mock fix is not replayed while mocking is disabled.
		if(!clientOption.isMockEnable() && lastLocation.isMock()) {
			return;
		}

		// cached location
		now = Utils.getTimeBoot();

		dispatchLocation(lastLocation);
	}


	private void dispatchLocation(AMapLocation location) {
		// Error 15 (a rejected mock fix) is delivered only in high-accuracy mode.
		if (location.getErrorCode() == 15 && !AMapLocationClientOption.AMapLocationMode.Hight_Accuracy.equals(clientOption.getLocationMode())) {
			return;
		}
		// In high-accuracy mode with a positive distance filter, the fix is sent without updating
		// lastRequestTime, so these dispatches do not reset the geocode throttle.
		if((clientOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) && clientOption.getDeviceModeDistanceFilter() > 0f)) {
			if(handler != null) {
				Message msg = Message.obtain();
				msg.obj = location;
				msg.what = 23;
				handler.sendMessage(msg);
			}
			return;
		} else {
			lastRequestTime = Utils.getTimeBoot();
			if(handler != null) {
				Message msg = Message.obtain();
				msg.obj = location;
				msg.what = 23;
				handler.sendMessage(msg);
			}
		}
	}


	/**
	 * Listener that forwards results to its host until detach() clears the reference. Each handler
	 * reads the field once into a local variable, so a concurrent detach cannot null it in the
	 * middle of a call.
	 */
	public static class FusionCallback extends LocationListener {
		private FusionLocation reference;

		public FusionCallback(FusionLocation host) {
			this.reference = host;
		}

		public void detach() {
			reference = null;
		}

		@Override
		public void onLocationChanged(AmapLocation location) {
		}

		@Override
		public void onLocationResult(AmapLocation httpLocation, long errPriLocation, String err, String locationDetail) {
			FusionLocation fusionLocation = reference;
			if(fusionLocation != null) {
				handleLocation(fusionLocation, httpLocation, errPriLocation, err, locationDetail);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			try {
				FusionLocation fusionLocation = reference;
				if(fusionLocation != null) {
					resetFusedStatus(fusionLocation, provider);
				}
			} catch (Throwable e) {
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status) {
			try {
				FusionLocation fusionLocation = reference;
				if(fusionLocation != null) {
					handleStatusChanged(fusionLocation, provider, status, null);
				}
			} catch (Throwable e) {
			}
		}
	}
}
