// Stand-in for Google Play services' App Indexing (com.google.android.gms.appindexing): its calls
// do nothing but keep their arguments.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static final class AppIndexApi {

        private Action lastAction;

        public void start(GoogleApiClient client, Action action) {
            lastAction = action;
        }

        public void end(GoogleApiClient client, Action action) {
            lastAction = action;
        }
    }
}
