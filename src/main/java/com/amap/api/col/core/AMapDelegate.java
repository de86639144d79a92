/*
 * Implements the map delegate by forwarding calls to a JavaScript map page in a web view. The
 * constructor wires shared collaborators in a fixed order: a web bridge, an overlay manager,
 * camera state, and a JS callback object that the page reaches under the name "amapjs". Overlays
 * are added from cloned options with generated ids and kept in the overlay manager. Listeners are
 * stored in one listener manager, keyed by the hashCode of the listener interface's class.
 * Main-thread work goes through a main-looper handler that drops messages once destroy() has set
 * the destroyed flag.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapCallback;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.IAMapWebView;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.AMapJSCallBack;
import com.autonavi.amap.mapcore.AmapDelegateListenerManager;

import java.util.ArrayList;

public class AMapDelegate implements IMapDelegate {

	/**
	 * Application context derived from the constructor argument; shared with the auth thread,
	 * helpers and approval-number lookups.
	 */
	private final Context context;
	private final IAMapWebView webView;
	private final MapWebViewClient webViewClient;
	private final MapWebBridge mapEngine;
	private final OverlayManager overlayManager;
	private final CameraState cameraState;
	/**
	 * Shared with the JS callback, the location layer and the gesture handler, so listeners set
	 * here are the ones those components see.
	 */
	private AmapDelegateListenerManager listenerManager = new AmapDelegateListenerManager();

	/**
	 * Started at most once per instance; authStarted becomes true only if start() returned
	 * normally.
	 */
	private Thread authThread;
	private boolean authStarted = false;
	private MapOverlayViewGroup mapView;
	private MapGestureHandler gestureHandler;
	private Projection projection;
	private UiSettings uiSettings;
	/**
	 * Set by destroy(); the handler and the location and info-window setters check it and return
	 * early.
	 */
	private boolean destroyed = false;
	private MyLocationLayer locationDelegate;
	private ModeController mapTypeController;
	private InfoWindowAdapter infoWindowManager;
	private final AMapJSCallBack jsCallBack;

	/**
	 * Order matters: the overlay manager needs the bridge and the web client, camera state needs
	 * the overlay manager, and the JS callback needs all of them before initJsBridge registers it.
	 * The info window manager is linked to mapView only after mapView is built.
	 */
	public AMapDelegate(IAMapWebView view, Context ctx) {
		if (DebugConfig.enabled) {
			ExceptionHandler.log("JAVA对象初始化:");
		}
		this.context = ctx.getApplicationContext();
		this.webView = view;
		// Screen density is stored before any helper or view below is created.
		DisplayUtil.setDensity(this.context.getResources().getDisplayMetrics().density);
		webViewClient = new MapWebViewClient(this.context);
		// The auth thread starts before the bridge exists and receives this delegate.
		initAuthThread();
		mapEngine = new MapWebBridge(view, MapsInitializer.isContainsJsMapAssets());
		overlayManager = new OverlayManager(this, mapEngine, webViewClient.getClient());
		cameraState = new CameraState(this, overlayManager);
		jsCallBack = new AMapJSCallBack(this.context, listenerManager, overlayManager, cameraState, mapEngine);
		// With a null web view this registers nothing, but the bridge was still built with that
		// null view.
		initJsBridge();
		mapView = new MapOverlayViewGroup(this.context, this, overlayManager);
		infoWindowManager = new InfoWindowAdapter(this.context);
		infoWindowManager.setMapView(mapView);
		overlayManager.setInfoWindowManager(infoWindowManager);
		initComponents();
		if (DebugConfig.enabled) {
			ExceptionHandler.log("JAVA对象初始化完成:");
		}
	}

	/**
	 * If start() throws, the error is logged and authStarted stays false, but authThread is
	 * already set, so a later call would not retry.
	 */
	private void initAuthThread() {
		if (authThread == null) {
			authThread = new AuthThread(this.context, this);
			if (!authStarted) {
				try {
					authThread.setName("AuthThread");
					authThread.start();
					authStarted = true;
				} catch (Throwable ex) {
					ex.printStackTrace();
					ExceptionHandler.log(ex);
				}
			}
		}
	}

	private void initComponents() {
		uiSettings = new UiSettings(new UiSettingsHelper(this));
		projection = new Projection(new ProjectionHelper(this, mapEngine));
		locationDelegate = new MyLocationLayer(this, listenerManager);
		mapTypeController = new ModeController(this, this.context, mapEngine);
		gestureHandler = new MapGestureHandler(this, this.context, listenerManager, overlayManager);
	}

	/**
	 * Registers the JS callback under the name "amapjs" and installs the map web client; does
	 * nothing when no web view was supplied.
	 */
	private void initJsBridge() {
		if (webView == null) {
			return;
		}
		webView.addAMapJavascriptInterface(jsCallBack, "amapjs");
		webView.setWebViewClient(webViewClient);
	}

	@Override
	public Projection getProjection() throws RemoteException {
		return this.projection;
	}

	@Override
	public void setLogoPosition(int position) {
	}

	@Override
	public CameraPosition getCameraPosition() throws RemoteException {
		return cameraState.getPosition();
	}

	@Override
	public void clear() throws RemoteException {
		// A null filter is passed, the same call destroy() makes.
		overlayManager.clearOverlays((String[]) null);
	}

	@Override
	public void reloadOverlays(boolean keepLocation) throws RemoteException {
		// When keepLocation is true and a location layer exists, the layer's location texts go to
		// clearOverlays in place of null; otherwise this behaves like clear().
		if (keepLocation && this.locationDelegate != null) {
			this.overlayManager.clearOverlays(this.locationDelegate.getLocationTexts());
		} else {
			overlayManager.clearOverlays((String[]) null);
		}

	}

	@Override
	public void destroy() {
		// The flag is set first so handler messages still queued are dropped and later location or
		// info-window setters return early.
		destroyed = true;
		overlayManager.clearOverlays((String[]) null);
		mapEngine.destroy();
	}

	@Override
	public void setScaleControlsEnabled(boolean enable) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public int getMapType() throws RemoteException {
		// Falls back to 1 when no mode controller exists.
		return mapTypeController != null ? mapTypeController.getMode() : 1;
	}

	@Override
	public float getMaxZoomLevel() {
		return cameraState.getMaxZoom();
	}

	@Override
	public Location getMyLocation() throws RemoteException {
		Location location = null;
		if (locationDelegate != null) {
			location = locationDelegate.getMyLocation();
		}

		return location;
	}

	@Override
	public String getMapContentApprovalNumber() {
		// A number is returned only when the mode controller reports it is unsupported; otherwise
		// null. The stored value under "mc" wins over the built-in string when non-empty.
		if (mapTypeController != null && !mapTypeController.isSupported()) {
			ApprovalChecker.prepare(context);
			String number = (String) Logger.getValue(context, "approval_number", "mc", "");
			if (!TextUtils.isEmpty(number)) {
				return number;
			}
			// built-in fallback when no stored approval number exists
			return "GS(2019)6379号";
		}
		return null;
	}

	@Override
	public View getMapViewObject() throws RemoteException {
		return mapView;
	}

	@Override
	public void onCreate() {
		if (mapEngine != null) {
			// On the main thread the map is created directly; otherwise message 1 is queued unless
			// one is already pending, so repeated off-thread calls schedule one creation.
			if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
				mapEngine.createMap();
			} else if (!handler.hasMessages(1)) {
				// retried on the main thread by the handler
				handler.sendEmptyMessage(1);
			}
		}
	}

	public View getWebView() {
		// Null when the supplied web view is not an Android View.
		return webView instanceof View ? (View) webView : null;
	}

	/**
	 * Static accessors used from the anonymous handler and license callback to reach this
	 * instance's state.
	 */
	public static boolean isDestroyed(AMapDelegate delegate) {
		return delegate.destroyed;
	}

	public static MapWebBridge getEngine(AMapDelegate delegate) {
		return delegate.mapEngine;
	}

	@Override
	public void setCompassEnabled(boolean enabled) {
		mapEngine.setBuildingVisible(enabled);
	}

	@Override
	public MyLocationStyle getMyLocationStyle() throws RemoteException {
		return this.locationDelegate != null ? this.locationDelegate.getMyLocationStyle() : null;
	}

	@Override
	public void setTrafficEnabled(boolean enabled) throws RemoteException {
		mapEngine.setTrafficVisible(enabled);
	}

	@Override
	public void runOnMainThread(Runnable runnable) {
		if (runnable != null) {
			// Runs synchronously on the main thread, otherwise posts to the main-looper handler; a
			// null runnable is ignored.
			if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
				runnable.run();
			} else {
				handler.post(runnable);
			}
		}

	}

	@Override
	public void animateCamera(CameraUpdate update) throws RemoteException {
		if (mapEngine != null) {
			// Passes true to animate and the current zoom from camera state; moveCamera passes
			// false with the same zoom.
			mapEngine.moveCamera(update, true, cameraState.getState().zoom);
		}
	}

	@Override
	public float getMinZoomLevel() {
		return cameraState.getMinZoom();
	}

	@Override
	public void setMyLocationEnabled(boolean enabled) throws RemoteException {
		// After destroy() the call is ignored; otherwise locationDelegate is non-null because
		// initComponents always builds it.
		if (destroyed) {
			return;
		}
		locationDelegate.setMyLocationEnabled(enabled);
	}

	@Override
	public void setMinZoomLevel(float zoom) {
		// Both limits are read back from camera state after the update and sent together, so the
		// engine receives whatever values camera state holds.
		cameraState.setMinZoom(zoom);
		mapEngine.setZooms(cameraState.getMinZoom(), cameraState.getMaxZoom());
	}

	@Override
	public void moveCamera(CameraUpdate update) throws RemoteException {
		if (mapEngine != null) {
			mapEngine.moveCamera(update, false, cameraState.getState().zoom);
		}
	}

	@Override
	public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) throws RemoteException {
		if (listenerManager != null) {
			// Each listener type uses its own key, the hashCode of its interface class.
			listenerManager.setListener(AMap.OnCameraChangeListener.class.hashCode(), listener);
		}
	}

	@Override
	public String getSatelliteImageApprovalNumber() {
		// Unlike the content number, this lookup runs unconditionally, refreshes first, reads the
		// "si" entry and falls back to a built-in string when empty.
		ApprovalChecker.refresh(context);
		String number = (String) Logger.getValue(context, "approval_number", "si", "");
		return !TextUtils.isEmpty(number) ? number : "GS(2020)617号";
	}

	@Override
	public void setOnMapClickListener(AMap.OnMapClickListener listener) throws RemoteException {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMapClickListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnMapLongClickListener(AMap.OnMapLongClickListener listener) throws RemoteException {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMapLongClickListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnMapTouchListener(AMap.OnMapTouchListener listener) throws RemoteException {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMapTouchListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnMapReadyListener(AMap.OnMapReadyListener listener) throws RemoteException {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMapReadyListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMarkerClickListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnMarkerDragListener(AMap.OnMarkerDragListener listener) throws RemoteException {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMarkerDragListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) throws RemoteException {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnInfoWindowClickListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setOnPolylineClickListener(AMap.OnPolylineClickListener listener) {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnPolylineClickListener.class.hashCode(), listener);
		}
	}

	@Override
	public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) throws RemoteException {
		if (destroyed) {
			return;
		}
		if (infoWindowManager != null) {
			infoWindowManager.setAdapter(adapter);
		}
	}

	@Override
	public Polyline addPolyline(PolylineOptions options) throws RemoteException {
		// The overlay and the manager get the clone, not the caller's object; a null options
		// throws here, unlike addMarker, which returns null.
		PolylineOptions copy = options.clone();
		// Ids come from the overlay manager with a type prefix, so each overlay kind draws from
		// nextId with its own label.
		String id = overlayManager.nextId("POLYLINE");
		Polyline polyline = new Polyline(overlayManager, copy, id);
		overlayManager.addOverlay(id, polyline, copy);
		return polyline;
	}

	@Override
	public Polygon addPolygon(PolygonOptions options) throws RemoteException {
		PolygonOptions copy = options.clone();
		String id = overlayManager.nextId("POLYGON");
		Polygon polygon = new Polygon(overlayManager, copy, id);
		overlayManager.addOverlay(id, polygon, copy);
		return polygon;
	}

	@Override
	public Circle addCircle(CircleOptions options) {
		CircleOptions copy = options.clone();
		String id = overlayManager.nextId("CIRCLE");
		Circle circle = new Circle(overlayManager, copy, id);
		overlayManager.addOverlay(id, circle, copy);
		return circle;
	}

	@Override
	public Marker addMarker(MarkerOptions options) throws RemoteException {
		// Null options give a null marker instead of an exception.
		if (options == null) {
			return null;
		}
		MarkerOptions copy = options.clone();
		// The clone is prepared by the overlay manager before an id is taken and the marker is
		// built.
		overlayManager.prepareMarker(copy);
		String id = overlayManager.nextId("MARKER");
		Marker marker = new Marker(overlayManager, copy, id);
		overlayManager.addOverlay(id, marker, copy);
		return marker;
	}

	@Override
	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> optionsList, boolean moveToFit) throws RemoteException {
		try {
			ArrayList<Marker> markers = new ArrayList<>();
			LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

			for (int i = 0; i < optionsList.size(); i++) {
				MarkerOptions options = optionsList.get(i);
				if (optionsList.get(i) != null) {
					markers.add(this.addMarker(options));
					if (options.getPosition() != null) {
						boundsBuilder.include(options.getPosition());
					}
				}
			}

			// The camera moves only when moveToFit is set and at least one marker was added,
			// fitting the collected bounds with padding 50.
			if (moveToFit && markers.size() > 0) {
				moveCamera(
						CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
			}
			return markers;
		} catch (Throwable th) {
			ExceptionHandler.log(th);
		}
		return null;
	}

	@Override
	public void removeOverlay(String id) {
		overlayManager.removeOverlayById(id);
	}

	@Override
	public void setMapType(int type) {
		if (mapTypeController != null) {
			mapTypeController.setMode(type);
		}
	}

	@Override
	public void setLocationSource(LocationSource source) throws RemoteException {
		if (destroyed) {
			return;
		}
		locationDelegate.setLocationSource(source);
	}

	@Override
	public void setMyLocationStyle(MyLocationStyle style) throws RemoteException {
		if (destroyed) {
			return;
		}
		locationDelegate.setMyLocationStyle(style);
	}

	@Override
	public void setMaxZoomLevel(float zoom) {
		cameraState.setMaxZoom(zoom);
		mapEngine.setZooms(cameraState.getMinZoom(), cameraState.getMaxZoom());
	}

	@Override
	public void setMapStatusLimits(LatLngBounds bounds) {
		if (bounds != null) {
			mapEngine.setLimitBounds(bounds.northeast, bounds.southwest);
		}
	}

	@Override
	public void setBuildingEnabled(boolean enabled) {
		mapEngine.setBuildingVisible(enabled);
	}

	@Override
	public void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
		if (listenerManager != null) {
			listenerManager.setListener(AMap.OnMyLocationChangeListener.class.hashCode(), listener);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Forwards every event to the gesture handler and always returns false, so the event is
		// never reported as consumed.
		gestureHandler.handleTouch(event);
		return false;
	}

	@Override
	public void verifyLicense(String key, String value, int type) {
		if (webViewClient != null) {
			// The callback result is cast to Boolean and unboxed; only true loads the map page
			// through the bridge.
			webViewClient.checkLicense(key, value, type, new AMapCallback() {
				@Override
				public void onCallback(Object result) {
					if ((Boolean) result) {
						getEngine(AMapDelegate.this).loadMapPage();
					}
				}
			});
		}
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public UiSettings getUiSettings() throws RemoteException {
		return uiSettings;
	}

	@Override
	public MapWebBridge getMapEngine() {
		return mapEngine;
	}

	/**
	 * Bound to the main looper; only message 1 is acted on, by calling onCreate() again on the
	 * main thread, and every message is dropped after destroy().
	 */
	protected final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (AMapDelegate.isDestroyed(AMapDelegate.this))
				return;
			if (msg.what == 1) {
				onCreate();
			}
			super.handleMessage(msg);
		}
	};
}
