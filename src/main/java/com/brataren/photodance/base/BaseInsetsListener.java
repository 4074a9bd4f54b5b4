/*
 * Forwards every window-insets dispatch to the static BaseActivity.onApplyInsets and returns its
 * result; the listener keeps no state, and the int constructor ignores its argument.
 */
package com.brataren.photodance.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BaseInsetsListener implements OnApplyWindowInsetsListener {
   public BaseInsetsListener() {
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      return BaseActivity.onApplyInsets(view, insets);
   }

   public BaseInsetsListener(int unused) {
   }
}
