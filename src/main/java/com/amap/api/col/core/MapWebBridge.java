/*
 * Drives a JavaScript map page inside an IAMapWebView. loadMapPage loads a local HTML asset whose
 * query parameters come from MapsInitializer. The other public methods become
 * "javascript:fn(args)" URLs built by buildScript. Scripts run at once on the main thread; from
 * other threads they are posted through a main-looper Handler. Messages with what 1 run
 * evaluateJavascript with a callback, and all others run loadUrl. createMap and onMapReady form a
 * handshake: a createMap issued before the page is ready is held in pendingCreate and replayed by
 * onMapReady.
 */
package com.amap.api.col.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.IAMapWebView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;

public class MapWebBridge {

    private final IAMapWebView webView;
    /**
     * Messages with what 1 carry the script in a Bundle under "js_call_key" and the ValueCallback
     * in obj. All other messages carry the script string in obj.
     */
    private Handler handler = null;
    /**
     * Set only by onMapReady and never cleared.
     */
    private boolean mapReady = false;
    private boolean pendingCreate = false;
    // 是否已经初始化网页地图
    private boolean initialized = false;


    public MapWebBridge(IAMapWebView iamapWebView, boolean isInitNow) {
        webView = iamapWebView;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    if (msg.what == 1) {
                        String jscall = msg.getData().getString("js_call_key");
                        // The cast relies on callJsWithCallback always storing the callback in obj
                        // for what 1.
                        ValueCallback<String> valueCallback = (ValueCallback<String>) msg.obj;
                        getWebView().evaluateJavascript(jscall, valueCallback);
                    } else {
                        if (getWebView() != null && msg.obj != null) {
                            getWebView().loadUrl(msg.obj.toString());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // When this is false, the page stays blank until loadMapPage is called.
        if (isInitNow) {
            loadMapPage();
        }
    }

    private IAMapWebView getWebView() {
        return webView;
    }

    // 加载网页地图的html页面
    public void loadMapPage() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        boolean isForeignMap = MapsInitializer.isLoadWorldVectorMap();
        String foreignStyle = MapsInitializer.getWorldVectorMapStyle();
        String customLanguage = MapsInitializer.getMapLanguage();
        // Both branches send the debug flag, the preload flag and the language. The world vector
        // map also adds foreignStyle. Booleans print as "true" or "false" through %s.
        if (isForeignMap) {
            // Sent through runJs, which uses loadUrl, so this file: URL loads the page rather than
            // running a script.
            runJs(String.format("file:///android_asset/liteAmap.html?platform=Androidf&foreignStyle=%s" +
                    "&isDebug=%s&isPreLoadWorkerJs=%s&language=%s",foreignStyle,
                    MapsInitializer.isDebugMode(),MapsInitializer.isPreLoadWorkerJS(),customLanguage));
        } else {
            runJs(String.format("file:///android_asset/liteAmap.html?platform=Androidf&" +
                            "isDebug=%s&isPreLoadWorkerJs=%s&language=%s",
                    MapsInitializer.isDebugMode(),MapsInitializer.isPreLoadWorkerJS(),customLanguage));
        }

    }

    // 销毁地图
    public void destroy() {
        if (handler != null) {
            // Drops every queued script first. When called off the main thread, destroyMap is
            // posted after the clear, so it still runs.
            handler.removeCallbacksAndMessages(null);
        }
        this.callJs("destroyMap");
    }



    public void setRotateEnabled(boolean rotateEnabled) {
        // The options literal is a String, so buildScript quotes it: the page receives
        // "{'rotateEnable' : true }" as a string argument.
        this.callJs("updateMapOptions", "{'rotateEnable' : " + rotateEnabled + " }");
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.callJs("updateMapOptions","{'dragEnable' : " + dragEnabled + " }");
    }


    public void setPitchEnabled(boolean pitchEnabled) {
        this.callJs("updateMapOptions","{'pitchEnable' : " + pitchEnabled + " }");
    }

    public void setTrafficVisible(boolean visible) {
        // Booleans go unquoted, as in javascript:showTraffic(true).
        this.callJs("showTraffic",visible);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.callJs("updateMapOptions","{'zoomEnable' : " + zoomEnabled + " }");
    }

    // 创建地图，当地图页面加载完成时，才能创建地图
    public void createMap() {
        if (mapReady) {
            this.callJs("createMap");
            pendingCreate = false;
        } else {
            pendingCreate = true;
        }
    }

    // 网页已经加载完成回调
    public void onMapReady() {
        mapReady = true;
        if (pendingCreate) {
            // mapReady is now true, so this call sends createMap and clears pendingCreate.
            createMap();
        }
    }



    public void addOverlay(String overlayType, String overlayData) {
        if (overlayData == null) {
            return;
        }
        // A null overlayType is skipped by buildScript. addOverlay(null, "d") therefore sends
        // addOverlay("d").
        this.callJs("addOverlay", overlayType, overlayData);
    }


    public void setMapLabelVisible(boolean visible) {
        this.callJs("showMapLabel", visible);
    }

    public void moveCamera(CameraUpdate update, boolean animated, float zoom) {
        if (update == null || update.getCameraUpdateFactoryDelegate() == null) {
            return;
        }
        // The ordinal of the update's type chooses the branch.
        int typeOrdinal = update.getCameraUpdateFactoryDelegate().nowType.ordinal();
        switch (typeOrdinal) {
            // these update types are turned into an absolute zoom level first
            case 1:
            case 7:
            case 9:
                // Example: zoom 10 with amount 1 becomes zoomTo(11).
                update = CameraUpdateFactory.zoomTo(zoom + update.getCameraUpdateFactoryDelegate().amount);
                this.callJs("moveCamera", update.toString(), animated);
                return;
            // bounds updates
            case 12:
            case 13:
                // Each padding is divided by the display density, in the order top, bottom, left,
                // right. For example, paddingTop 60 at density 3 gives 20.0.
                String jsRawString = String.format("[%s,%s,%s,%s]",
                        update.getCameraUpdateFactoryDelegate().paddingTop / DisplayUtil.getDensity(),
                        update.getCameraUpdateFactoryDelegate().paddingBottom / DisplayUtil.getDensity(),
                        update.getCameraUpdateFactoryDelegate().paddingLeft / DisplayUtil.getDensity(),
                        update.getCameraUpdateFactoryDelegate().paddingRight / DisplayUtil.getDensity());
                // The bounds corners are appended through toString. JsRawString is not a String,
                // so its toString() is appended without quotes.
                this.callJs("setBounds", update.getCameraUpdateFactoryDelegate().bounds.northeast,
                        update.getCameraUpdateFactoryDelegate().bounds.southwest,
                        animated, new JsRawString(jsRawString));
                return;
            default:
                break;
        }
        // All other types send update.toString(), which buildScript quotes because it is a String.
        this.callJs("moveCamera", update.toString(), animated);
    }

    public void updateOverlay(String id, String json) {
        // A null, empty or "{}" json sends nothing, and it is logged only in debug mode.
        if ("{}".equals(json) || TextUtils.isEmpty(json)) {
            if (DebugConfig.enabled) {
                Logger.log(111, new Object[]{"k0", "updateOverlay null json", json});
            }
            return;
        }
        this.callJs("updateOverlay", id, json);
    }

    public void removeOverlay(String id) {
        if (id == null) {
            return;
        }
        this.callJs("removeOverlay", id);
    }

    public void setBuildingVisible(boolean visible) {
        this.callJs("showMapBuilding", visible);
    }

    private String buildScript(String onFunction, Object... params) {
        // Null params are skipped. Strings are wrapped as they are in double quotes, and anything
        // else uses toString(). A comma follows each param except the one at the last index, so
        // ("a", 1) gives javascript:f("a",1).
        StringBuffer paramSb = new StringBuffer();
        if (params != null) {
            int paramCount = params.length;
            for (int idx = 0; idx < paramCount; idx++) {
                Object param = params[idx];
                if (param != null) {
                    if (param instanceof String) {
                        paramSb.append('"');
                        paramSb.append(param.toString());
                        paramSb.append('"');
                    } else {
                        paramSb.append(param.toString());
                    }

                    if (idx != paramCount - 1) {
                        paramSb.append(",");
                    }
                }
            }
        }
        return String.format("javascript:%s(%s)", onFunction, paramSb.toString());
    }

    public void screenToLngLat(float x, float y,ValueCallback<String> callback) {
        JsRawString jsRawString = new JsRawString(String.format("[%s,%s]",x,y));
        this.callJsWithCallback("screenToLngLat",callback,jsRawString);

    }

    public void lngLatToScreen(double lon, double lat,ValueCallback<String> callback) {
        // The array is ordered latitude first, then longitude, which is the reverse of the
        // argument order.
        JsRawString jsRawString = new JsRawString(String.format("[%s,%s]",lat,lon));
        this.callJsWithCallback("lngLatToScreen",callback,jsRawString);
    }

    public void setMapStyle(int style,String url) {
        // Sends the numeric style with an empty string as the second argument.
        this.callJs("setMapStyle",style,"");
    }

    public void setLimitBounds(LatLng min, LatLng max) {
        this.callJs("setLimitBounds",min,max);
    }

    public void setZooms(float min, float max) {
        // Floats are appended unquoted, for example setZooms(3.0,20.0).
        this.callJs("setZooms",min,max);
    }

    public void setTouchZoomCenterEnabled(boolean enable) {
        this.callJs("updateMapOptions","{'touchZoomCenter' : " + enable + " }");
    }

    private void callJs(String onFunction, Object... params) {
        // With no web view the call is dropped before any script is built.
        if (getWebView() == null) {
            return;
        }
        String script = this.buildScript(onFunction, params);
        if (DebugConfig.enabled) {
            Logger.log(111, new Object[]{"k0", "callJS", script});
        }
        runJs(script);
    }


    private void runJs(String script) {
        // Off the main thread the script is posted with the default what of 0, so the handler runs
        // it through loadUrl.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            getWebView().loadUrl(script);
        } else {
            Message msg = handler.obtainMessage();
            msg.obj = script;
            handler.sendMessage(msg);
        }
    }

    private void callJsWithCallback(String onFunction,ValueCallback<String> callback, Object... params) {
        if (getWebView() == null) {
            return;
        }
        String script = this.buildScript(onFunction, params);
        if (DebugConfig.enabled) {
            Logger.log(111, new Object[]{"k0", "callJsWithCallback", script});
        }
        // Same thread split as runJs, but evaluateJavascript passes the script's result to
        // callback.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            getWebView().evaluateJavascript(script,callback);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("js_call_key",script);
            Message msg = handler.obtainMessage(1);
            msg.setData(bundle);
            msg.obj = callback;
            handler.sendMessage(msg);
        }

    }

}
