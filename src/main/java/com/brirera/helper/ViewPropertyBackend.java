package com.brirera.helper;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

// Hands view property access on to NineOldAndroids' AnimatorProxy where the platform needs it.
public final class ViewPropertyBackend {
   public static boolean enabled = AnimatorProxy.NEEDS_PROXY;

   public static AnimatorProxy wrap(View view) {
      return AnimatorProxy.wrap(view);
   }
}
