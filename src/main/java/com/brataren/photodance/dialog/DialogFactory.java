package com.brataren.photodance.dialog;

import android.os.Bundle;

public final class DialogFactory {

      /**
       * Analytics event parameters.
       */
      public static final class EventParams {
           public final Bundle bundle = new Bundle();

           public void put(final String key, final String value) {
                bundle.putString(key, value);
           }
      }

      /**
       * Returns a new params map with one entry, value stored under key.
       */
      public static EventParams createEventParams(final String key, final String value) {
           EventParams p = new EventParams();
           p.put(key, value);
           return p;
          }
}
