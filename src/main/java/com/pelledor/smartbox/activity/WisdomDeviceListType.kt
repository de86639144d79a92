/*
 * Subclassing TypeToken keeps the List<WisdomDeviceListBean> element type at runtime, so Gson can
 * deserialize the list's items.
 */
package com.pelledor.smartbox.activity

import com.google.gson.reflect.TypeToken
import com.pelledor.smartbox.bean.WisdomDeviceListBean

class WisdomDeviceListType : TypeToken<List<WisdomDeviceListBean>>()
