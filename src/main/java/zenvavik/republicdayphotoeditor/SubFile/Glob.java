/*
 * Static values and helpers shared across screens: app name and store links, a list of image paths
 * that listAllImages fills, bitmaps handed from one screen to the next, folder creation under
 * external storage, and a connectivity check. All fields are static and mutable, so any screen
 * that reads them sees whatever another screen wrote last.
 */
package zenvavik.republicdayphotoeditor.SubFile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Glob {

    public static String app_name = "Republic Day Photo Editor";
    public static String Edit_Folder_name = "Republic Day Photo Editor";
    public static String GSM_link = "";
    public static String privacy_link = "";
    public static String shareuri;
    public static int appID = 583;
    /**
     * listAllImages only appends to this list and never clears it, so scanning the same folder
     * twice adds every path twice.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    public static String package_name = "https://play.google.com/store/apps/details?id=zenvavik.republicdayphotoeditor";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String app_link = "https://play.google.com/store/apps/details?id=zenvavik.republicdayphotoeditor";
    /**
     * These bitmaps stay referenced until they are reassigned, which is how one screen hands an
     * image to the next.
     */
    public static Bitmap bitmap, finalBitmap,txtBitmap;

    /**
     * The path is resolved under the external storage root. If the folder is missing, mkdir runs
     * first and mkdirs then covers any missing parents. The result is false only when neither call
     * produced a directory. For example, with "A/B" and A missing, mkdir fails, mkdirs creates
     * both levels, and the result is true.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), "/" + path);
        if (!file.exists()) {
            file.mkdir();
            if (!file.mkdirs() && !file.isDirectory()) {
                ret = false;
            }
        } else {
            // Reached only when the folder already exists, and the result stays true.
            Log.d("MAINDATADEV","DEV"+"Can't create folder");
            System.out.println("Can't create folder");
        }
        return ret;
    }

    /**
     * Walks the folder's entries from last to first, so paths are appended in reverse of listFiles
     * order. listFiles returns null for a non-directory or on an I/O error.
     */
    public static void listAllImages(File path) {
        String beforeImgWholePath;
        File file;
        File[] files = path.listFiles();
        if (files != null) {
            for (int i = (files.length - 1); i >= 0; i--) {
                beforeImgWholePath = files[i].toString();
                file = new File(beforeImgWholePath);
                Log.d("" + file.length(), "" + file.length());
                // Files of 1024 bytes or less are skipped. Larger files are kept if the path
                // contains ".jpg", ".png" or ".jpeg" anywhere, with case counted, so "a.JPG" is
                // skipped and "a.jpg.bak" is kept.
                if (file.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        IMAGEALLARY.add(beforeImgWholePath);
                    }
                }

                System.out.println(beforeImgWholePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Returns true when an active network exists and is connected or connecting, and false when
     * there is no active network. Reading it requires the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetwork(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr
                .getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    public static final float HUE_CYAN = 180.0f;
}
