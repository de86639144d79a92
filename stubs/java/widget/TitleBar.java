// Stand-in for the title-bar view `widget.TitleBar` that BaseKotlinActivity puts above each page
// (its library is not in the tree): a horizontal bar; the program sets nothing on it.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TitleBar extends LinearLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
