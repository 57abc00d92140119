/*
 * Binds the views of LoginActivityBak's layout to that activity's fields, and clears them again.
 * The one-argument constructor uses the window's decor view as the search root and delegates to
 * the two-argument one. That one looks up each id and assigns the typed view, and a required view
 * that is missing or of another type makes the lookup throw. unbind() drops the target and nulls
 * every field, and it can succeed only once per binding.
 */
package com.drarezo.start.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class LoginActivityBak_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
    */
   private LoginActivityBak target;

   @UiThread
   public LoginActivityBak_ViewBinding(LoginActivityBak target) {
      // Searching from the decor view covers the whole window, so the activity's content view must
      // already be set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public LoginActivityBak_ViewBinding(LoginActivityBak target, View source) {
      this.target = target;
      // Each lookup is by layout id; the quoted string only names the field in the exception
      // message when the view is missing or has the wrong type.
      target.login_username_et = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'login_username_et'", EditText.class);
      target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", EditText.class);
      target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
      target.login_can_not = Utils.findRequiredViewAsType(source, R.id.login_can_not, "field 'login_can_not'", TextView.class);
      target.login_forget_password = Utils.findRequiredViewAsType(source, R.id.login_forget_password, "field 'login_forget_password'", TextView.class);
      target.tv_gesture_tips = Utils.findRequiredViewAsType(source, R.id.tv_gesture_tips, "field 'tv_gesture_tips'", TextView.class);
      target.login_user_clear = Utils.findRequiredViewAsType(source, R.id.login_user_clear, "field 'login_user_clear'", ImageButton.class);
      target.login_pwd_clear = Utils.findRequiredViewAsType(source, R.id.login_pwd_clear, "field 'login_pwd_clear'", ImageButton.class);
      target.login_pwd_show = Utils.findRequiredViewAsType(source, R.id.login_pwd_show, "field 'login_pwd_show'", ImageButton.class);
      target.login_scrollview = Utils.findRequiredViewAsType(source, R.id.login_scrollview, "field 'login_scrollview'", ScrollView.class);
      target.code_layout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'code_layout'", LinearLayout.class);
      target.login_img_code = Utils.findRequiredViewAsType(source, R.id.login_img_code, "field 'login_img_code'", ImageView.class);
      target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
      target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
      target.login_logo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'login_logo'", ImageView.class);
      // Fetched without a class argument, so this view is not cast to a specific widget type.
      target.layout_safe_first_recognize = Utils.findRequiredView(source, R.id.layout_safe_first_recognize, "field 'layout_safe_first_recognize'");
      target.login_href_left = Utils.findRequiredViewAsType(source, R.id.login_href_left, "field 'login_href_left'", LinearLayout.class);
      target.login_href_center = Utils.findRequiredViewAsType(source, R.id.login_href_center, "field 'login_href_center'", LinearLayout.class);
      target.login_href_right = Utils.findRequiredViewAsType(source, R.id.login_href_right, "field 'login_href_right'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // The local copy lets the fields be cleared after the member is nulled; a second call finds
      // null and throws.
      LoginActivityBak target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling drops the target's references to these views; any field added to the
         // constructor must also be cleared here.
         this.target = null;
         target.login_username_et = null;
         target.login_password_et = null;
         target.login = null;
         target.login_can_not = null;
         target.login_forget_password = null;
         target.tv_gesture_tips = null;
         target.login_user_clear = null;
         target.login_pwd_clear = null;
         target.login_pwd_show = null;
         target.login_scrollview = null;
         target.code_layout = null;
         target.login_img_code = null;
         target.login_code_et = null;
         target.version = null;
         target.login_logo = null;
         target.layout_safe_first_recognize = null;
         target.login_href_left = null;
         target.login_href_center = null;
         target.login_href_right = null;
      }
   }
}
