/*
 * Static helpers over platform APIs: they set a view's transition visibility, save styleable
 * attribute data on a CoordinatorLayout, and turn on session tickets for an SSLSocket.
 */
package app.compat2;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelledor.smartbox.R;

import javax.net.ssl.SSLSocket;

public abstract class CoordinatorCompat {
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void saveDefaultAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Saves attributes with no default style attribute, using the app's CoordinatorLayout
        // widget style as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveAttributeDataWithDefStyle(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // Saves attributes resolved through the given default style attribute, with no default
        // style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Passes true so the socket uses TLS session tickets for resumption.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
