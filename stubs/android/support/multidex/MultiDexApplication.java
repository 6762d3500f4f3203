// Stand-in for the support library's MultiDexApplication (not served by Maven Central): a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
