/*
 * Being a subclass lets Gson read List<LoginHref> from the superclass's generic signature, since a
 * plain List loses its element type at runtime.
 */
package com.drarezo.start.activity;

import com.google.gson.reflect.TypeToken;
import com.branoro.map.sdk.rest.result.LoginHref;

import java.util.List;

/**
 * A Gson TypeToken that captures the generic type List<LoginHref> for deserialization. The
 * activity field is kept but not read here.
 */
class LoginActivityBakLoginHrefListType extends TypeToken<List<LoginHref>> {
   final LoginActivityBak activity;

   LoginActivityBakLoginHrefListType(LoginActivityBak activity) {
      this.activity = activity;
   }
}
