/*
 * Serves JavaScript and related files to a WebView from two on-disk caches and a bundled asset
 * provider. jsFileCache holds the versioned JS bundle written by updateJsVersion, with a version
 * string and its MD5 stored beside it. jsDataCache holds responses recorded through cacheJsFile
 * and read back by loadFromCache. On the first shouldInterceptRequest, the asset version is
 * compared with the cached bundle version to decide, once, whether later requests read the bundle
 * cache or the assets. The asset version is read from the provider, so with no provider set only
 * the cache version is loaded.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceResponse;

import com.amap.api.maps.AMapCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

public class JsFileCache {
    private MapAssetCache assetProvider = null;
    private DiskCache jsFileCache;//js文件缓存目录 /jsFileCache
    private DiskCache jsDataCache;//js获取过的文件数据缓存目录 /jsDataCache
    private String jsVersionAssets = null;
    private String jsVersionCache = null; //jsFileCache 目录下保存的版本，通过 updateJsVersion 升级
    /**
     * Fixed by the first successful version comparison; reading the bundle cache also requires
     * assetsChecked to be true.
     */
    private boolean useAssets = false;
    private boolean assetsChecked = false; //是否比较过jsAssets和jsCache的版本
    /**
     * Most recent download; a newer update cancels it before starting another.
     */
    private DownloadTask downloadTask = null;
    private Context context;

    public JsFileCache(Context context, File cacheDir, long cacheSize, int appVersion) {
        this.context = context;
        // If opening either cache throws, that field stays null, and the read and clear paths
        // check for null and treat the cache as absent.
        try {
            jsFileCache = DiskCache.open(new File(cacheDir, "jsFileCache"), cacheSize, appVersion);
            jsDataCache = DiskCache.open(new File(cacheDir, "jsDataCache"), cacheSize, appVersion);
        } catch (Exception e) {
            Log.i("mapcore", "HTTP response cache installation failed:" + e);
        }
    }

    public void setAssetProvider(MapAssetCache assetProvider) {
        this.assetProvider = assetProvider;
    }

    /**
     * 记录获取到的js文件数据
     */
    public void cacheJsFile(String url, String mimeType, String encoding, byte[] data) {
        if (url == null || data == null) {
            return;
        }
        if (jsDataCache == null) {
            return;
        }
        String mi = mimeType == null ? "_" : mimeType; //如果对应的内容为空没法记录，因为分隔符是空，需要替换为"_"
        String en = encoding == null ? "_" : encoding;
        // The descriptor is mime + "_--_--_--_" + encoding, which readCache splits back apart to
        // rebuild the data key.
        String name = mi + "_--_--_--_" + en;
        //记录url-MimeType-encoding对应关系
        jsDataCache.putString(url, name);
        //key 加上 mimetype 保存防止同一个资源不同mimetype 出现混乱
        String flag = buildCacheKey(url, mimeType, encoding);
        //记录url-data对应关系
        jsDataCache.putBytes(flag, data);
    }


    /**
     * Concatenates url, mime type and encoding into the data key. A null mime type becomes "_" but
     * a null encoding becomes empty, unlike the descriptor where both become "_", and readCache
     * relies on this. Example: url "/a.js", mime "text/javascript", encoding null gives
     * "/a.jstext/javascript".
     */
    private String buildCacheKey(String url, String mimetype, String encoding) {
        mimetype = mimetype == null ? "_" : mimetype; //如果mimetype为空需要替换为"_"
        encoding = encoding == null ? "" : encoding;
        return url + mimetype + encoding;
    }

    /**
     * Reads a response that cacheJsFile stored earlier.
     */
    public WebResourceResponse loadFromCache(String url) {
        return readCache(jsDataCache, url);
    }

    public WebResourceResponse shouldInterceptRequest(final String folderName, final String url, final String mimeType, final String encoding) {
        // Repeats until a cache version is known. If jsFileCache failed to open, jsVersionCache
        // stays null, so this block runs on every request and the request falls through to the
        // assets.
        if (!assetsChecked) {
            //首次请求时比较assets版本和缓存目录下的版本
            loadAssetVersion();
            loadCacheVersion();
            if (jsVersionCache != null) {
                //assets版本不低于缓存版本时，使用assets资源
                int checkFlag = ExceptionHandler.compareVersions(jsVersionAssets, jsVersionCache);
                // A non-negative result from compareVersions selects the assets, and the decision
                // then holds for the life of this object.
                useAssets = checkFlag >= 0;
                assetsChecked = true;
                if (DebugConfig.enabled) {
                    Logger.log(111, new Object[]{"version assets " + jsVersionAssets + " fileCacheVersion " + jsVersionCache});
                    Logger.log(111, new Object[]{"isNeedUseAssets checkflag " + checkFlag + " isNeedUseAssets " + useAssets});
                }
            }
        }
        //当需要使用缓存里的文件时候，直接读取；缓存版本未知时使用assets资源
        if (assetsChecked && !useAssets) {
            // Bundle files are stored as raw bytes without a descriptor, so readCache returns them
            // with an empty mime type and encoding.
            return readCache(jsFileCache, url);
        }
        WebResourceResponse webResourceResponse = null;
        if(assetProvider != null){
            MapAssetCache.CachedResource resource = assetProvider.getResource(folderName,url,mimeType,encoding);
            if(resource != null){
                // A mime type or encoding supplied by the caller takes precedence over the value
                // stored with the asset.
                String usedMimeType = mimeType == null ? resource.mimeType : mimeType;
                String usedEncoding = encoding == null ? resource.encoding : encoding;
                webResourceResponse = new WebResourceResponse(usedMimeType, usedEncoding, new ByteArrayInputStream(resource.data));
            }
        }
        return webResourceResponse;
    }

    private void loadAssetVersion() {
        // Loads at most once. If the provider or the "js-version" resource is missing, the field
        // stays null and a later call retries.
        if (this.jsVersionAssets == null && assetProvider != null) {
            MapAssetCache.CachedResource resource = assetProvider.getResource("js-version","js-version",null,null);
            if(resource != null){
                if(resource.data != null) {
                    jsVersionAssets = new String(resource.data);
                    jsVersionAssets = jsVersionAssets.trim();
                }
            }
        }
    }

    /**
     * 从文件缓存获取js数据
     */
    private WebResourceResponse readCache(DiskCache cache, String url) {
        if (url == null) {
            return null;
        }
        if (cache == null) {
            return null;
        }
        //获取对应的 url 是否记录过 mimetype及其对应的encoding，没记录过就直接读取url对应的数据
        String flagName = cache.getString(url);
        // No descriptor means the data was stored under the bare url, as updateJsVersion does for
        // bundle files.
        if (flagName == null) {
            //有些文件需要动态获取，就直接读取文件目录就好了
            byte[] data = cache.getBytes(url);
            if (data != null) {
                return new WebResourceResponse("", "", new ByteArrayInputStream(data));
            }
            return null;
        }
        //记录的是 mimeType_--_--_--_encoding
        String mimetype = "";
        String encoding = "";
        // The separator contains no regex metacharacters, so split matches it literally. Example:
        // "text/javascript_--_--_--__" splits into "text/javascript" and "_", and the "_" encoding
        // then becomes empty.
        String[] after = flagName.split("_--_--_--_");
        if (after.length == 2) {
            mimetype = after[0];//加载进来文件的类型
            encoding = after[1];//加载进来文件的编码
            mimetype = mimetype.equals("_") ? "" : mimetype;
            encoding = encoding.equals("_") ? "" : encoding;
        }
        //然后通过url+mimetype+encoding获取记录文件
        String flag = buildCacheKey(url, after.length == 2 ? after[0] : mimetype, encoding);
        //读取url-data对应关系
        byte[] data = cache.getBytes(flag);
        // The key is rebuilt from the raw mime part, so a stored "_" mime type gives the same key
        // cacheJsFile wrote. An encoding of "_", already turned empty, matches buildCacheKey's
        // empty default. In the example the key is url + "text/javascript".
        return data != null ? new WebResourceResponse(mimetype, encoding,
                new ByteArrayInputStream(data)) : null;
    }

    private void loadCacheVersion() {
        // Loads once per instance, so a version later written by updateJsVersion is not read here
        // while jsVersionCache is already set.
        if (this.jsVersionCache == null && this.jsFileCache != null) {
            String md5Cache = this.jsFileCache.getString("js-version-md5");
            String version = this.jsFileCache.getString("js-version");
            if (version != null) {
                version = version.replace("\n", "");
                version = version.trim();
            }
            String md5 = Md5Util.md5(version);
            //与加载的version 进行md5校验
            if (md5Cache != null && md5Cache.equals(md5)) {
                // The stored version is accepted only when its trimmed text hashes to the stored
                // MD5; a missing MD5 falls to the else branch.
                this.jsVersionCache = version;
            } else {
                //当前本地版本文件被修改，返回最低版本
                this.jsVersionCache = "0.0.0";
            }
        }
    }

    /**
     * 更新js，cleanReason 为0时清空js文件缓存，为1时同时清空js文件缓存和js获取过的文件缓存
     */
    public void updateJsVersion(final String version, String url, final int cleanReason, final AMapCallback<Boolean> updateCallback) {

        // A null version reports failure at once without touching either cache.
        if (version == null) {
            if (updateCallback != null) {
                updateCallback.onCallback(false);
            }
            return;
        }
        loadAssetVersion();
        loadCacheVersion();
        //新版本高于assets版本和缓存版本时才去下载
        int assetsFlag = ExceptionHandler.compareVersions(version, jsVersionAssets);
        int cacheFlag = ExceptionHandler.compareVersions(version, jsVersionCache);
        // Downloads only when the offered version compares greater than both the asset version and
        // the cached bundle version; otherwise the callback receives false.
        boolean isNeedUpdate = assetsFlag > 0 && cacheFlag > 0;
        if (DebugConfig.enabled) {
            Logger.log(111, new Object[]{"updateJsVersion  version " + version + " assetsJsVersion " + jsVersionAssets + " fileCacheVersion " + jsVersionCache});
            Logger.log(111, new Object[]{"updateJsVersion needUpdate " + isNeedUpdate});
        }
        if (isNeedUpdate) {
            //如果有js文件正在下载取消已有下载，准备后续新的下载任务
            if (downloadTask != null) {
                // Cancels the earlier download before replacing it, so only the latest task is
                // tracked.
                downloadTask.cancel();
            }
            if (DebugConfig.enabled) {
                Logger.log(111, new Object[]{"start download new js version " + url});
                Logger.log(111, new Object[]{"clean js cache reason " + cleanReason});
            }
            downloadTask = new DownloadTask(context, new AMapCallback() {
                @Override
                public void onCallback(Object data) {
                    GeoRequest.ResponseData dataResult = (GeoRequest.ResponseData)data;
                    if (DebugConfig.enabled) {
                        ExceptionHandler.logMessage("JAVA-JS数据下载完成");
                    }
                    // Nothing has been cleared yet, so a failed download or an empty archive
                    // leaves the existing bundle usable.
                    if (dataResult == null || dataResult.data == null) {
                        notifyResult(false);
                        return;
                    }
                    if (DebugConfig.enabled) {
                        Logger.log(111, new Object[]{"start unzip new js file "});
                    }
                    Map<String, byte[]> unzipData = JsZipUtil.unzip(dataResult.data, null);
                    if (unzipData == null || unzipData.size() == 0) {
                        if (DebugConfig.enabled) {
                            Logger.log(112, new Object[]{"js file is null, when udpate js file!!"});
                        }
                        notifyResult(false);
                        return;
                    }
                    // Clearing happens only after a non-empty unzip. A cleanReason other than 0 or
                    // 1 clears nothing, and the new files are written alongside the old ones.
                    if (cleanReason == 0) {
                        clearJsFileCache(JsFileCache.this);
                    } else if (cleanReason == 1) {
                        clearJsFileCache(JsFileCache.this);
                        clearJsDataCache(JsFileCache.this);
                    }
                    if (DebugConfig.enabled) {
                        Logger.log(111, new Object[]{"clear cache finish!! reason " + cleanReason});
                    }
                    for (String fileName : unzipData.keySet()) {
                        byte[] fileData = unzipData.get(fileName);
                        if (fileData == null) {
                            continue;
                        }
                        // Keys are normalized to start with "/", so "a.js" and "/a.js" in the
                        // archive map to the same entry.
                        if (!fileName.startsWith("/")) {
                            fileName = "/" + fileName;
                        }
                        if (DebugConfig.enabled) {
                            Logger.log(111, new Object[]{"save new js file " + fileName + " len " + fileData.length});
                        }
                        JsFileCache.this.jsFileCache.putBytes(fileName, fileData);
                    }
                    // The version text comes from the download result, not the requested version.
                    // It is written after all files, together with the MD5 that loadCacheVersion
                    // checks. If it is null, the files are replaced but the stored version and MD5
                    // stay as they were.
                    String newVersion = dataResult.text;
                    if (newVersion != null) {

                        String md5 = Md5Util.md5(newVersion);
                        JsFileCache.this.jsFileCache.putString("js-version", newVersion);
                        JsFileCache.this.jsFileCache.putString("js-version-md5", md5);
                        if (DebugConfig.enabled) {
                            Logger.log(111, new Object[]{"save new js version " + newVersion + " verMd5 " + md5});
                        }
                    }

                    if (DebugConfig.enabled) {
                        ExceptionHandler.logMessage("JAVA-JS数据解压更新完成");
                    }

                    notifyResult(true);
                }

                // 通知更新结果
                private void notifyResult(boolean result) {
                    if(updateCallback != null){
                        updateCallback.onCallback(result);
                    }
                }
            }, url, version);
            // The download runs through the shared TaskExecutor, and its result arrives through
            // the callback above.
            TaskExecutor.getInstance().execute(downloadTask);
        } else if (updateCallback != null) {
            updateCallback.onCallback(false);
        }
    }

    public static void clearJsFileCache(JsFileCache JsFileCache) {
        // Static helpers used by the download callback; each one skips a cache that failed to
        // open.
        if (JsFileCache.jsFileCache != null) {
            JsFileCache.jsFileCache.clear();
        }
    }

    public static void clearJsDataCache(JsFileCache JsFileCache) {
        if (JsFileCache.jsDataCache != null) {
            JsFileCache.jsDataCache.clear();
        }
    }
}
