// Stand-in for androidx.core (not served here; the app itself uses the support libraries): the one member that the
// served flexbox 3.0.0's FlexboxLayout calls while it lays out.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
