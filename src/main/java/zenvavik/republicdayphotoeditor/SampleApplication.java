/*
 * Application class that gains multidex support by extending MultiDexApplication and adds nothing
 * else.
 */
package zenvavik.republicdayphotoeditor;

import android.support.multidex.MultiDexApplication;

public class SampleApplication extends MultiDexApplication
{

}
