// Stand-in for the Facebook app-events logger: there is no Facebook service here, so activation does nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context, String applicationId) {
    }
}
