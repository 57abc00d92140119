// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
package io.dcloud;

public class RInformation {
    public static int DRAWABLE_ICON = android.R.drawable.sym_def_app_icon;
}
