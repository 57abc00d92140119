/*
 * Finds branding resources by name at runtime, so an app package can supply its own drawables and
 * strings without code changes. Each getter tries a preferred name and then one or two fallback
 * names, using the rule that getIdentifier returns 0 when no resource matches. A getter whose
 * chain finds nothing returns 0, which callers must handle. The single instance is created when
 * the class loads and reads resources from the application's base context.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.res.Resources;

import com.branoro.commonui.CommonApplication;

public class DiffBean {

    /**
     * Created at class load, so CommonApplication.getApp() must already return the application the
     * first time this class is used.
     */
    private static DiffBean diffBean = new DiffBean();

    private Context context ;
    private Resources resources ;
    private String packageName ;
    private DiffBean(){
        context = CommonApplication.getApp().getBaseContext();
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public static DiffBean getInstance(){
        return diffBean ;
    }

    public int getAboutLogo() {
        // Falls back to ic_launcher when about_logo does not exist.
        int logo = resources.getIdentifier("about_logo","drawable", packageName);
        if(logo == 0){
            logo = resources.getIdentifier("ic_launcher","drawable", packageName);
        }
        return logo ;
    }

    public int getLoginLogo() {
        // Tries three names in order: mc_ic_login_logo, then login_logo, then ic_launcher.
        int logo = resources.getIdentifier("mc_ic_login_logo","drawable", packageName);
        if(logo == 0){
            logo = resources.getIdentifier("login_logo","drawable", packageName);
        }
        if(logo == 0){
            logo = resources.getIdentifier("ic_launcher","drawable", packageName);
        }
        return logo ;
    }

    public int getLoginUsernameHint() {
        int hint = resources.getIdentifier("login_username_hint","string", packageName);
        if(hint == 0){
            hint = resources.getIdentifier("login_input_account","string", packageName);
        }
        return hint ;
    }

    public int getLoginPasswordHint() {
        int hint = resources.getIdentifier("login_password_hint","string", packageName);
        if(hint == 0){
            hint = resources.getIdentifier("login_input_password","string", packageName);
        }
        return hint ;
    }

    public int getSplashLogo() {
        // Unlike the login logo, there is no ic_launcher fallback, so the result is 0 when neither
        // splash drawable exists.
        int logo = resources.getIdentifier("splash_logo","drawable", packageName);
        if(logo == 0){
            logo = resources.getIdentifier("mc_ic_splash_logo","drawable", packageName);
        }
        return logo ;
    }

    public int getSplashName() {
        int name = resources.getIdentifier("splash_name","string", packageName);
        if(name == 0){
            name = resources.getIdentifier("connect","string", packageName);
        }
        return name ;
    }

    public int getShareAppIcon() {
        int icon = resources.getIdentifier("share_app_icon","drawable", packageName);
        if(icon == 0){
            icon = resources.getIdentifier("mc_ic_share_meixin","drawable", packageName);
        }
        return icon ;
    }

    /**
     * The caller supplies the fallback, so orgIcon is returned unchanged when share_app_icon is
     * absent.
     */
    public int getShareAppIcon(int orgIcon) {
        int icon = resources.getIdentifier("share_app_icon","drawable", packageName);
        if(icon == 0){
            icon = orgIcon ;
        }
        return icon ;
    }

    public int getShareAppText() {
        int text = resources.getIdentifier("share_app_text","string", packageName);
        if(text == 0){
            text = resources.getIdentifier("mc_share_to_mc","string", packageName);
        }
        return text ;
    }

    @Deprecated
    public boolean isMission5(){

        return true;
    }

}
