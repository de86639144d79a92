/*
 * Wraps a target object and two ints in a Runnable so that a static call taking both ints can run
 * later. The kind code decides both how the target is cast and which method receives arg1 and
 * arg2.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.bluetooth.RingBleBusinessClient;
import com.superrtc.SurfaceTextureHelper;
import com.superrtc.SurfaceViewRenderer;
import com.superrtc.sdk.RtcConnection;
import runtime.ArgumentChecks;

public final class SwitchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int arg1;
   public final int arg2;

   public SwitchRunnable(int arg1, int arg2, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int arg2 = this.arg2;
      int arg1 = this.arg1;
      Object target = this.target;
      // Kind 0 passes arg1 and arg2 to VideoPlayerActivity.onVideoSizeChanged; kinds 2 and 3 and
      // all others pass the pair unchanged to c, a and u with their cast targets.
      switch (kind) {
         case 0:
            VideoPlayerActivity.onVideoSizeChanged((VideoPlayerActivity)target, arg1, arg2);
            return;
         case 1:
            RingBleBusinessClient client = (RingBleBusinessClient)target;
            target = RingBleBusinessClient.INSTANCE;
            ArgumentChecks.checkNotNullParameter(client, "$this_runCatching");
            // This is the only kind that changes an argument: arg2 becomes a boolean that is true
            // only when arg2 is 0, so 0 passes true and 5 passes false.
            RingBleBusinessClient.onStateChanged(arg1, arg2 == 0);
            return;
         case 2:
            SurfaceTextureHelper.c((SurfaceTextureHelper)target, arg1, arg2);
            return;
         case 3:
            SurfaceViewRenderer.a((SurfaceViewRenderer)target, arg1, arg2);
            return;
         default:
            RtcConnection.u((RtcConnection)target, arg1, arg2);
      }
   }
}
