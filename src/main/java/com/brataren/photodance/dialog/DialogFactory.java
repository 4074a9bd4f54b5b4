package com.brataren.photodance.dialog;

import event.EventParams;

public final class DialogFactory {

      /**
       * Returns a new params map with one entry, dialogType stored under tag.
       */
      public static EventParams createDialog(final String tag, final String dialogType) {
           EventParams p = new EventParams();
           p.put(tag, dialogType);
           return p;
          }
}
