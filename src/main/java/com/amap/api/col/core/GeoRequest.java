/*
 * Describes an HTTP request to a fixed URL for the base request class. parseResponse wraps the raw
 * bytes unparsed in a ResponseData, and returns null when no data arrives. getParams sends the key
 * with a timestamp and a signature. getRequestHead adds platform, signing and encoding headers.
 * IPv6 is supported by prefixing the host with "dualstack-".
 */
package com.amap.api.col.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class GeoRequest extends BaseRequest3 {

	public GeoRequest(Context context, String url) {
		super(context, url);
		this.url = url;
		optionEnabled = false;
	}

	public static class ResponseData {
		public byte[] data;
		public String text;
	}

	@Override
	public Object parseResponse(byte[] data)
			throws CityItemAdapter {
		ResponseData ret = null;
		if (data != null) {
			ret = new ResponseData();
			ret.data = data;
		}
		return ret;
	}

	@Override
	public String getIPV6URL() {
		String ret = url;

		int mDomainIndex = ExceptionHandler.domainIndex;
		if(!TextUtils.isEmpty(ret)){
			try {
				Uri uri = Uri.parse(ret);
				String authority = uri.getAuthority();
				// The prefix is added only once. A parse failure, or a URL with no authority,
				// leaves the URL unchanged.
				if (!authority.startsWith("dualstack-")) {
					ret = uri.buildUpon().authority("dualstack-" + authority).build().toString();
				}
			} catch (Throwable t) {

			}
		}
		return ret;
	}

	@Override
	public boolean isSupportIPV6() {
		return true;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new Hashtable<String, String>(16);

		params.put("key", ApiKeys.getKey(context));

		String random = SignUtil.getTimestamp();
		// The signature covers only the key, because ts and scode are added after it is computed.
		String resultStr = ParamUtil.toParamString(params);
		String scode = SignUtil.getScode(context, random, resultStr);
		params.put("ts", random);
		params.put("scode", scode);

		return params;
	}

	@Override
	public Map<String, String> getRequestHead() {
		SdkVersion version = ExceptionHandler.getSdkVersion();
		String sdkVersion = null;
		if(version != null) {
			sdkVersion = version.getVersion();
		}

		Map<String, String> headers = new Hashtable<String, String>(16);
		headers.put("User-Agent", DateTabAdapter.userAgent);
		headers.put("Accept-Encoding", "gzip");
		String sb = "platform=Android&sdkversion=%s&product=%s";
		// A missing SDK version is formatted as the text "null".
		String pinfo = String.format(Locale.US, sb , sdkVersion, "3dmap-lite");
		headers.put("platinfo", pinfo);
		headers.put("x-INFO", SignUtil.getXInfo(context));
		headers.put("key", ApiKeys.getKey(context));
		headers.put("logversion", "2.1");
		return headers;
	}

	@Override
	public String getURL() {
		return url;
	}
}
