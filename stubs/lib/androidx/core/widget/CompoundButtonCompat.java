// Stand-in for androidx.core: the button-drawable lookup that the served flexbox 3.0.0's FlexboxLayout makes.
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonCompat {
    /**
     * This calls the API 23 method directly, unlike androidx, which reads the drawable by
     * reflection on older versions.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
