/*
 * Serves map page resources from an in-memory map first, then from files. cacheBitmap and
 * cacheDefaultMarker PNG-encode bitmaps once and store them under their id. getResource looks up
 * that map by the request URL with the asset-URL prefix stripped. Ids containing
 * localhost_amap_bimap are answered only from memory, so they must be registered before they are
 * requested. Other ids are loaded under the app cache directory, falling back to the asset
 * directory.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class MapAssetCache {
    private HashMap<String, CachedResource> resourceCache = new HashMap<>();
    private final String cacheDir;
    private final String assetDir;
    private final Context context;

    public MapAssetCache(Context context) {
        this.cacheDir = context.getCacheDir() + File.separator + "amap_web_res";
        this.assetDir = "map_assets";
        this.context = context;
    }

    public void cacheBitmap(BitmapDescriptor bitmapDescriptor) {
        if(bitmapDescriptor == null){
            return;
        }

        try {
            String id = bitmapDescriptor.getId();
            // Quick check outside the lock; it is repeated inside the lock so that two callers
            // racing on the same id encode the bitmap only once.
            if (resourceCache.containsKey(id)) {
                return;
            }
            synchronized (MapAssetCache.this) {
                if (resourceCache.containsKey(id)){
                    return;
                }
                Bitmap bitmap = bitmapDescriptor.getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                CachedResource cachedResource = new CachedBitmap(stream.toByteArray(), "image/png", "", bitmap.getWidth(), bitmap.getHeight());
                resourceCache.put(id, cachedResource);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CachedResource getResource(String url, String path, String mimeType,String encoding) {
        if(url == null) {
            return null;
        }

        String id = url.replace("file:///android_asset/","");
        synchronized (MapAssetCache.this) {
            if(resourceCache.containsKey(id)){
                return resourceCache.get(id);
            }
        }

        // Generated bitmap ids never fall through to the file lookup: a miss here returns null.
        if (id.contains("localhost_amap_bimap")) {
            synchronized (MapAssetCache.this) {
                return resourceCache.get(id);
            }
        }

        // Defaults are guessed only when the caller gave neither value; e.g. an id containing png
        // gets image/png with gzip, one containing /maps gets JavaScript with gzip, and anything
        // else gets empty strings.
        if(mimeType == null && encoding == null) {
            mimeType = id.contains("png") ? "image/png"
                    : id.contains("/maps") ?  "application/javascript;charset=utf-8"
                    : "";
            encoding = id.contains("png") ? "gzip"
                    : id.contains("/maps") ?  "gzip"
                    : "";
        }

        if(path == null) {
            try {
                URL urlObj = new URL(id);
                path = urlObj.getPath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // The replace collapses the doubled separator when path already starts with a slash, e.g.
        // cacheDir plus "/" plus "/maps/a.js".
        byte[] res = ExceptionHandler.b((cacheDir + File.separator + path).replace("//", "/"));
        if(res == null){
            String resPath = (assetDir + File.separator + path).replace("//", "/");
            res = ExceptionHandler.a(context, resPath);
        }
        if(res != null) {
            return new CachedResource(res, mimeType, encoding);
        }

        return null;
    }

    public void cacheDefaultMarker(String id) {
        try {
            if (resourceCache.containsKey(id)) {
                return;
            }
            synchronized (MapAssetCache.this) {
                if (resourceCache.containsKey(id)) {
                    return;
                }
                // Only this exact id is filled; any other id is ignored and stays absent.
                if ("localhost_amap_bimap:default_marker".equals(id)) {
                    Bitmap bitmap = BitmapDescriptorFactory.defaultMarker().getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    CachedResource cachedResource = new CachedBitmap(stream.toByteArray(), "image/png", "", bitmap.getWidth(), bitmap.getHeight());
                    resourceCache.put(id, cachedResource);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class CachedResource {
        public byte[] data;
        public String mimeType;
        public String encoding;

        public CachedResource(byte[] bytes, String mimeType, String encoding) {
            this.data = bytes;
            this.mimeType = mimeType;
            this.encoding = encoding;
        }
    }

    public class CachedBitmap extends CachedResource {

        public CachedBitmap(byte[] bytes, String mimeType, String encoding, int width, int height) {
            super(bytes, mimeType, encoding);
        }
    }
}
