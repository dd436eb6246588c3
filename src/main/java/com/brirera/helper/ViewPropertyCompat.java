/*
 * Gives one static entry point per animatable View property (alpha, position, pivot, rotation,
 * scale, scroll and translation), so callers read and write them the same way whatever the
 * platform. Each public method tests one library flag. It then forwards either to the
 * AnimatorProxy wrapper of the view or to the nested class that calls View itself. Nothing is
 * stored here; each value lives on the view or its wrapper.
 */
package com.brirera.helper;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

// Routes view property access through NineOldAndroids' AnimatorProxy where the platform needs it, otherwise straight to the View.
public final class ViewPropertyCompat {
   /**
    * Every getter and setter checks AnimatorProxy.NEEDS_PROXY and calls wrap on each use. Within
    * one call, the read and the write both go to the same route.
    */
   public static float getAlpha(View view) {
      // Alpha runs from 0, fully transparent, to 1, fully opaque.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getAlpha() : DirectViewPropertyAccess.getAlpha(view);
   }

   public static float getX(View view) {
      // X is the layout left plus translationX: a view laid out at left 100 with translationX 20
      // reports 120.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getX() : DirectViewPropertyAccess.getX(view);
   }

   public static float getPivotX(View view) {
      // The pivot is the point, in the view's own pixels, that rotation and scale act around; for
      // a view 200 wide whose pivot was never set, this is 100, the centre.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getPivotX() : DirectViewPropertyAccess.getPivotX(view);
   }

   public static float getY(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getY() : DirectViewPropertyAccess.getY(view);
   }

   public static float getPivotY(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getPivotY() : DirectViewPropertyAccess.getPivotY(view);
   }

   public static float getRotation(View view) {
      // Rotation is in degrees in the screen plane, positive turning clockwise; getRotationX and
      // getRotationY tilt around the horizontal and vertical axes instead.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotation() : DirectViewPropertyAccess.getRotation(view);
   }

   public static float getRotationX(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotationX() : DirectViewPropertyAccess.getRotationX(view);
   }

   public static float getRotationY(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotationY() : DirectViewPropertyAccess.getRotationY(view);
   }

   public static float getScaleX(View view) {
      // Scale 1 is natural size; at 0.5 a 200-wide view with pivotX 100 is drawn from 50 to 150.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleX() : DirectViewPropertyAccess.getScaleX(view);
   }

   public static float getScaleY(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleY() : DirectViewPropertyAccess.getScaleY(view);
   }

   public static float getScrollX(View view) {
      // Scroll offsets are ints on View and come back widened to float, so 37 returns 37.0f, while
      // the matching setters still take int.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScrollX() : DirectViewPropertyAccess.getScrollX(view);
   }

   public static float getScrollY(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScrollY() : DirectViewPropertyAccess.getScrollY(view);
   }

   public static float getTranslationX(View view) {
      // Translation moves where the view is drawn without changing its layout position.
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationX() : DirectViewPropertyAccess.getTranslationX(view);
   }

   public static float getTranslationY(View view) {
      return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationY() : DirectViewPropertyAccess.getTranslationY(view);
   }

   public static void setAlpha(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setAlpha(value);
      } else {
         DirectViewPropertyAccess.setAlpha(view, value);
      }
   }

   public static void setPivotX(View view, float value) {
      // A new pivot takes effect at once with the current scale and rotation: on a 200-wide view
      // scaled 0.5, moving pivotX from 100 to 0 shifts the drawn span from 50–150 to 0–100.
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setPivotX(value);
      } else {
         DirectViewPropertyAccess.setPivotX(view, value);
      }
   }

   public static void setPivotY(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setPivotY(value);
      } else {
         DirectViewPropertyAccess.setPivotY(view, value);
      }
   }

   public static void setRotation(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setRotation(value);
      } else {
         DirectViewPropertyAccess.setRotation(view, value);
      }
   }

   public static void setRotationX(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setRotationX(value);
      } else {
         DirectViewPropertyAccess.setRotationX(view, value);
      }
   }

   public static void setRotationY(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setRotationY(value);
      } else {
         DirectViewPropertyAccess.setRotationY(view, value);
      }
   }

   public static void setScaleX(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setScaleX(value);
      } else {
         DirectViewPropertyAccess.setScaleX(view, value);
      }
   }

   public static void setScaleY(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setScaleY(value);
      } else {
         DirectViewPropertyAccess.setScaleY(view, value);
      }
   }

   public static void setTranslationX(View view, float value) {
      // The value is in pixels, added to the layout position; 0 puts the view back where layout
      // placed it.
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setTranslationX(value);
      } else {
         DirectViewPropertyAccess.setTranslationX(view, value);
      }
   }

   public static void setTranslationY(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setTranslationY(value);
      } else {
         DirectViewPropertyAccess.setTranslationY(view, value);
      }
   }

   public static void setX(View view, float value) {
      // Setting X changes only translationX: with left 100, setX(150) leaves left at 100 and sets
      // translationX to 50.
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setX(value);
      } else {
         DirectViewPropertyAccess.setX(view, value);
      }
   }

   public static void setY(View view, float value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setY(value);
      } else {
         DirectViewPropertyAccess.setY(view, value);
      }
   }

   public static void setScrollX(View view, int value) {
      // Takes an int like View.setScrollX, so a fractional animated value must be rounded or cast
      // by the caller.
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setScrollX(value);
      } else {
         DirectViewPropertyAccess.setScrollX(view, value);
      }
   }

   public static void setScrollY(View view, int value) {
      if (AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setScrollY(value);
      } else {
         DirectViewPropertyAccess.setScrollY(view, value);
      }
   }

   /**
    * These are plain pass-throughs to View with no flag check. Because the class is public,
    * calling it directly skips AnimatorProxy even where it is needed.
    */
   public static final class DirectViewPropertyAccess {
      public static float getAlpha(View view) {
         return view.getAlpha();
      }

      /**
       * Top plus translationY, the vertical counterpart of getX.
       */
      public static float getY(View view) {
         return view.getY();
      }

      public static float getX(View view) {
         return view.getX();
      }

      public static float getPivotX(View view) {
         return view.getPivotX();
      }

      public static float getPivotY(View view) {
         return view.getPivotY();
      }

      public static float getRotation(View view) {
         return view.getRotation();
      }

      public static float getRotationX(View view) {
         return view.getRotationX();
      }

      public static float getRotationY(View view) {
         return view.getRotationY();
      }

      public static float getScaleX(View view) {
         return view.getScaleX();
      }

      public static float getScaleY(View view) {
         return view.getScaleY();
      }

      public static float getScrollX(View view) {
         return view.getScrollX();
      }

      public static float getScrollY(View view) {
         return view.getScrollY();
      }

      public static float getTranslationX(View view) {
         return view.getTranslationX();
      }

      public static float getTranslationY(View view) {
         return view.getTranslationY();
      }

      public static void setAlpha(View view, float value) {
         view.setAlpha(value);
      }

      /**
       * View.setX stores x minus the current left as translationX, so a later layout that moves
       * left moves the drawn view by the same amount.
       */
      public static void setX(View view, float value) {
         view.setX(value);
      }

      public static void setY(View view, float value) {
         view.setY(value);
      }

      public static void setPivotX(View view, float value) {
         view.setPivotX(value);
      }

      public static void setPivotY(View view, float value) {
         view.setPivotY(value);
      }

      public static void setRotation(View view, float value) {
         view.setRotation(value);
      }

      public static void setRotationX(View view, float value) {
         view.setRotationX(value);
      }

      public static void setRotationY(View view, float value) {
         view.setRotationY(value);
      }

      /**
       * A scale of 0 collapses the view to nothing along that axis, and a negative scale mirrors
       * it about the pivot.
       */
      public static void setScaleX(View view, float value) {
         view.setScaleX(value);
      }

      public static void setScaleY(View view, float value) {
         view.setScaleY(value);
      }

      /**
       * View.setScrollX scrolls to the new X and keeps the current Y, so only the horizontal
       * offset changes.
       */
      public static void setScrollX(View view, int value) {
         view.setScrollX(value);
      }

      public static void setScrollY(View view, int value) {
         view.setScrollY(value);
      }

      public static void setTranslationX(View view, float value) {
         view.setTranslationX(value);
      }

      /**
       * Unlike setY, this ignores where layout placed the view: 30 means drawn 30 pixels below the
       * layout position.
       */
      public static void setTranslationY(View view, float value) {
         view.setTranslationY(value);
      }
   }
}
