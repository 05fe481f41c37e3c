/*
 * Application class whose onCreate only runs the MultiDexApplication setup.
 */
package int_.rimes.tnsmart;

import android.support.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
