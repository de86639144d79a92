/*
 * Wraps the server request for the monitor user list of the family id stored under key "fid" into
 * an Observable. Each subscription issues a fresh request through RequestUtils and ApiService.
 * RxHelper.handleResult unwraps the response before success reaches the emitter through a
 * NetCallBack.
 */
package com.pelledor.smartbox.montior;

import android.content.Context;

import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MontiorRequestManager {

    public static Observable<List<MontiorUserListModel>> getMontiorUserList(Context mContext) {

        // A failed request is passed on to this emitter as an error, so the returned stream
        // always terminates. The call is tied to the context's lifecycle.
        return Observable.create(emitter -> RequestUtils.create(ApiService.class)
                .getMontiorLists(KVUtil.getKVSaveStr("fid"))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(mContext))
                .doOnError(emitter::tryOnError)
                .subscribe(new NetCallBack<List<MontiorUserListModel>>() {
                    @Override
                    protected void onSuccess(List<MontiorUserListModel> data) throws UnsupportedEncodingException {
                        // A null payload emits no item but still completes, so subscribers see an
                        // empty stream rather than a null element.
                        if (data != null) {
                            emitter.onNext(data);
                        }
                        emitter.onComplete();
                    }
                }));
    }

}
