package com.brataren.photodance.dialog;

import android.os.Bundle;

public final class DialogFactory {

      /**
       * Analytics event parameters; bundle, params and event are the same Bundle.
       */
      public static final class EventParams {
           public final Bundle bundle = new Bundle();
           public final Bundle params = bundle;
           public final Bundle event = bundle;

           public void put(final String key, final String value) {
                bundle.putString(key, value);
           }
      }

      /**
       * Returns a new params map with one entry, dialogType stored under tag.
       */
      public static EventParams createDialog(final String tag, final String dialogType) {
           EventParams p = new EventParams();
           p.put(tag, dialogType);
           return p;
          }
}
