/*
 * Switches the status bar icons between dark and light. applyStatusBarMode asks RomHelper for a
 * strategy once, caches it in the static statusBarMode (-1 means not yet asked), and routes to one
 * of three paths: MIUI extra flags, the Meizu LayoutParams field, or plain system UI visibility
 * flags. Below API 23 nothing happens. The helpers accept an Activity or a Window; any other
 * object makes them a no-op. Reflection failures are swallowed, so on a ROM without the hidden
 * members the call silently leaves the bar as it was.
 */
package app.display;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
   public static final StatusBarHelper INSTANCE = new StatusBarHelper();
   public static int statusBarMode = -1;

   public final void applyStatusBarMode(Activity activity, boolean isDarkFont, boolean useAndroidDefault) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 23) {
         // The cache is shared by all callers and is never reset, so the first call on API 23 or
         // higher fixes the mode for the life of the process.
         if (statusBarMode == -1) {
            statusBarMode = RomHelper.INSTANCE.getStatusBarMode();
         }

         // 1: MIUI extra flag, 2: Meizu flag below API 24, 3: system UI flags
         switch(statusBarMode) {
         case 1:
            this.setMiuiDarkStatusBar(activity, isDarkFont);
            break;
         case 2:
            // Under mode 2, API 24 and above use the standard flags, and only API 23 itself goes
            // through the Meizu reflection path.
            if (sdkInt > 23) {
               this.applySystemUiFlags(activity, isDarkFont, useAndroidDefault);
            } else {
               this.setMeizuDarkStatusBar(activity, isDarkFont);
            }
            break;
         case 3:
            this.applySystemUiFlags(activity, isDarkFont, useAndroidDefault);
         }
      }

   }

   public final void applySystemUiFlags(Object obj, boolean isDarkFont, boolean useAndroidDefault) {
      View decorView;
      if (obj instanceof Activity) {
         decorView = ((Activity)obj).getWindow().getDecorView();
      } else if (obj instanceof Window) {
         decorView = ((Window)obj).getDecorView();
      } else {
         decorView = null;
      }

      if (decorView != null) {
         // setSystemUiVisibility replaces the whole flag set, so any flags set earlier on this
         // view are cleared. 9216 is 8192 plus bit 1024, and 1280 is 256 plus that same bit, so
         // useAndroidDefault adds bit 1024 to each choice.
         if (isDarkFont) {
            if (useAndroidDefault) {
               decorView.setSystemUiVisibility(9216);
            } else {
               decorView.setSystemUiVisibility(8192);
            }
         } else if (useAndroidDefault) {
            decorView.setSystemUiVisibility(1280);
         } else {
            decorView.setSystemUiVisibility(256);
         }
      }

   }

   public final void setMiuiDarkStatusBar(Object obj, boolean isDarkFont) {
      Window window;
      if (obj instanceof Activity) {
         window = ((Activity)obj).getWindow();
      } else {
         window = obj instanceof Window ? (Window)obj : null;
      }

      if (window != null) {
         Class windowClass = window.getClass();

         try {
            // MIUI exposes the dark status bar flag through a hidden extra-flags API
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Class[] parameterTypes = new Class[]{Integer.TYPE, Integer.TYPE};
            // setExtraFlags takes a value and a mask. Passing (flag, flag) sets the bit, and
            // passing (0, flag) clears only that bit while leaving other extra flags alone.
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", parameterTypes);
            if (isDarkFont) {
               setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } else {
               setExtraFlags.invoke(window, 0, darkModeFlag);
            }

            // On top of the MIUI flag, the standard visibility flags are also applied when
            // RomHelper reports light status bar support.
            if (Build.VERSION.SDK_INT >= 23 && RomHelper.INSTANCE.supportsLightStatusBar()) {
               if (isDarkFont) {
                  window.getDecorView().setSystemUiVisibility(9216);
               } else {
                  window.getDecorView().setSystemUiVisibility(1280);
               }
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Returns true only when the field update succeeded. applyStatusBarMode ignores this result.
    */
   public final boolean setMeizuDarkStatusBar(Object obj, boolean isDarkFont) {
      Window window;
      if (obj instanceof Activity) {
         window = ((Activity)obj).getWindow();
      } else {
         window = obj instanceof Window ? (Window)obj : null;
      }

      if (window != null) {
         try {
            // Meizu keeps the dark icon flag in hidden LayoutParams fields
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field darkIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkIconField.setAccessible(true);
            meizuFlagsField.setAccessible(true);
            int darkIconFlag = darkIconField.getInt(null);
            int meizuFlags = meizuFlagsField.getInt(attributes);
            // Sets or clears only the dark-icon bit. For example, flags 0b0101 with bit 0b0010
            // become 0b0111 when dark and 0b0101 when light.
            meizuFlagsField.setInt(attributes, isDarkFont ? meizuFlags | darkIconFlag : ~darkIconFlag & meizuFlags);
            // The modified attributes are written back here, because changing the field alone does
            // not update the window.
            window.setAttributes(attributes);
            return true;
         } catch (Exception ignored) {
         }
      }

      return false;
   }
}
