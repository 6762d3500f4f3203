/*
 * Tests SplashScreen against a MockWebServer that RetroClient is pointed at. During setup the
 * splash requests /api/GetAllAdvertisement and stores ad ids, which GetAdsId reads back. It also
 * creates the edit folder and, after seven seconds on the main looper, starts MainActivity and
 * finishes. The server is shut down after each test.
 */
package zenvavik.republicdayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zenvavik.republicdayphotoeditor.Activity.MainActivity;
import zenvavik.republicdayphotoeditor.Rest.GetAdsId;
import zenvavik.republicdayphotoeditor.Rest.RetroClient;
import zenvavik.republicdayphotoeditor.SubFile.Glob;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final MockWebServer server = new MockWebServer();
    private SplashScreen splash;

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    // Serves 93 advertisements whose ids name their index, and waits (bounded) for the ads' native id to be stored.
    private GetAdsId start(String returnValue) throws Exception {
        // Builds 93 entries, each with ids n<i>, f<i>, b<i> and g<i>, inside a body of the form
        // {"ReturnValue":..., "Data":[...]}.
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < 93; i++) {
            data.append(i == 0 ? "" : ",").append(String.format(
                    "{\"FbNativeId\":\"n%d\",\"FbInterstitial\":\"f%d\",\"GBannerId\":\"b%d\",\"GInterstitialid\":\"g%d\"}", i, i, i, i));
        }
        server.enqueue(new MockResponse().setBody("{\"ReturnValue\":\"" + returnValue + "\",\"Data\":[" + data + "]}"));
        // Has to be set before the activity is built, since the request goes out during setup.
        // BASE_URL is static, so the value carries into later tests.
        RetroClient.BASE_URL = server.url("/").toString();
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits up to five seconds for the request and checks its path.
        assertEquals("/api/GetAllAdvertisement", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        GetAdsId ids = new GetAdsId(splash);
        // Polls up to 20 times at 50 ms, about one second, and idles the main looper so a response
        // handled there can run. With ReturnValue "0" nothing is stored, so the loop runs all 20
        // rounds.
        for (int i = 0; i < 20 && ids.mPrefFbNative() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ids;
    }

    @Test
    public void storesEntry92sAdIdsCreatesTheFolderAndStartsMainAfterSevenSeconds() throws Exception {
        // Only entry 92, the last of 93, is expected to be stored for each of the four ids.
        GetAdsId ids = start("1");
        assertEquals("n92", ids.mPrefFbNative());
        assertEquals("f92", ids.mPrefFbIntertitial());
        assertEquals("b92", ids.mPrefGBanner());
        assertEquals("g92", ids.mPrefGInteritial());
        assertTrue(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).isDirectory());

        // The launcher intent must resolve to SplashScreen.
        Intent launch = splash.getPackageManager().getLaunchIntentForPackage(splash.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        // Nothing starts before the delay; advancing the main looper seven seconds starts
        // MainActivity and finishes the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returnValueZeroStoresNoAdIds() throws Exception {
        // ReturnValue "0" leaves every stored id null.
        GetAdsId ids = start("0");
        assertNull(ids.mPrefFbNative());
        assertNull(ids.mPrefGBanner());
    }
}
