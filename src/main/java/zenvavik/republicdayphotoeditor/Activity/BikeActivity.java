/*
 * Takes the bitmap already stored in Glob.bitmap, shows it in main_image, and lets the user layer
 * a bike image (frame2), a background (frame3) and a semi-transparent overlay (overlayimage) with
 * it inside main_frame. Three toggle buttons open horizontal picker panels, and opening one hides
 * the other two. Each picker's item listener copies the clicked model's getFrame() drawable into
 * its target ImageView. Two radio buttons decide whether main_image or frame2 gets the multitouch
 * handler and the flip action. Done hides the panels, renders main_frame into a bitmap cropped to
 * its opaque pixels, stores it in Glob.finalBitmap and opens TextStickerActivity.
 */
package zenvavik.republicdayphotoeditor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zenvavik.republicdayphotoeditor.Adapter.OverlayAdpter;
import zenvavik.republicdayphotoeditor.Adapter.StickerAdapter;
import zenvavik.republicdayphotoeditor.Modal.overlayModel;
import zenvavik.republicdayphotoeditor.MyTouch.FrontOnMultitouch;
import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.Rest.GetAdsId;
import zenvavik.republicdayphotoeditor.SubFile.Glob;
import zenvavik.republicdayphotoeditor.View.HorizontalListView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own View.OnClickListener, so every button registered in bindview is routed to the
 * single onClick switch, keyed on view id.
 */
public class BikeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static copy of Glob.bitmap taken in onCreate. bitmap(), setBitmap() and the refresh in
     * onActivityResult all read it, so it must be non-null before any of them runs.
     */
    public static Bitmap Edit_bit;
    public static boolean galleryimages = false;
    EditText ET_text;
    FrameLayout FLText;
    TextView TV_Text;
    private LinearLayout adView;
    String admobBanner;
    String admobIntertitial;
    ImageView back;
    ArrayList<overlayModel> backgrlist;
    LinearLayout bike;
    ArrayList<overlayModel> bikearrylist;
    HorizontalListView bikelist;
    /**
     * Clipped copy of Edit_bit made by bitmap(); bit1 is its horizontal mirror from prescale().
     * Both are rebuilt in onCreate and again when the eraser returns.
     */
    private Bitmap bit;
    private Bitmap bit1;
    TextView btn;
    ImageView close_overlay;
    ImageView closebike;
    ImageView closeframe;
    ImageView closesticker;
    LinearLayout done;
    LinearLayout eraser;
    String fbIntertitial;
    String fbNative;
    HorizontalListView fmoverlay;
    HorizontalListView fmsticker;
    LinearLayout frame;
    ImageView frame2;
    ImageView frame3;
    HorizontalListView framelist;
    /**
     * Source height read from Edit_bit in onCreate; together with width it sizes the canvas in
     * bitmap().
     */
    private int hight;
    private InterstitialAd interstitialAd;
    LinearLayout listbike;
    LinearLayout listframe;
    LinearLayout liststicker;
    LinearLayout ll_flip;
    private AdView mAdView;
    private int mHeight;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    RadioGroup mRG;
    private int mWidth;
    FrameLayout main_frame;
    ImageView main_image;
    private NativeAd nativeAd;
    private LinearLayout nativeAdLayout;
    LinearLayout overlay;
    LinearLayout overlay_list;
    SeekBar overlay_seekbar;
    ImageView overlayimage;
    ArrayList<overlayModel> overlaylist;
    RadioGroup radio;
    RadioButton radiobike;
    RadioButton radiophoto;
    LinearLayout setdata;
    private Shader shader;
    private SeekBar size;
    LinearLayout sticker;
    private StickerAdapter stickerAdaptr;
    private Integer stickerId;
    ArrayList<Integer> stikerlist2;
    public String str;
    LinearLayout text;
    private int width;
    /**
     * Flip toggle state, one flag per layer. True means the next flip press mirrors the layer
     * (rotationY 180); false means the press restores it (360). Each radio listener sets its own
     * flag to true.
     */
    private boolean flagForFlipStiker = false;
    private boolean flagForFlipPhoto = false;
    private Random mRandom = new Random();
    private ArrayList<View> mViews = new ArrayList<>();

    int textSize = 30;
    /**
     * Selects the flip target: 0 for main_image, 1 for frame2. Only the two radio listeners write
     * it.
     */
    int flip = 0;

    /**
     * Order matters here. bindview must run before setBitmap and the list builders, which use the
     * bound views. width and hight must be read from Edit_bit before bitmap() uses them, and bit
     * must exist before prescale mirrors it. Glob.bitmap must already be set by the caller, or
     * getWidth() throws a NullPointerException.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bike);
        // Ad unit ids come from GetAdsId; only the Facebook interstitial is constructed here,
        // using fbIntertitial.
        GetAdsId getAdsId = new GetAdsId(this);
        admobBanner = getAdsId.mPrefGBanner();
        admobIntertitial = getAdsId.mPrefGInteritial();
        fbIntertitial = getAdsId.mPrefFbIntertitial();
        fbNative = getAdsId.mPrefFbNative();
        interstitialAd = new InterstitialAd(this, fbIntertitial);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Edit_bit = Glob.bitmap;
        bindview();
        this.width = Edit_bit.getWidth();
        this.hight = Edit_bit.getHeight();
        this.bit = bitmap();
        this.bit1 = prescale(this.bit);
        setBitmap();
        showoverlaylist();
        showbikelist();
    }

    /**
     * Installs a listener whose onAdLoaded shows the ad, then starts loading. The ad therefore
     * appears asynchronously after this method returns. The callers carry on at once, and both the
     * eraser path and the Done path start another activity immediately after.
     */
    private void showFbInterstitial() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        interstitialAd.loadAd();
    }

    /**
     * Returns true when ConnectivityManager reports an active network that is connected or
     * connecting. getActiveNetworkInfo returns null when there is no network, which yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Displays Edit_bit itself in main_image. It is called again after the eraser returns so the
     * view shows whatever the static bitmap currently holds.
     */
    private void setBitmap() {
        this.main_image.setImageBitmap(Edit_bit);
    }

    /**
     * Allocates an ARGB canvas 80% as wide and 70% as tall as the source. It then draws the whole
     * source (null source rect) scaled into a destination rect of 90% by 90%, so the part beyond
     * the canvas is clipped. Example: a 1000x800 source gives an 800x560 bitmap and a 900x720
     * destination rect, cutting 100 px off the drawn right edge and 160 px off the bottom.
     */
    private Bitmap bitmap() {
        System.out.println();
        Bitmap outBit = Bitmap.createBitmap((int) (this.width * 0.8d), (int) (this.hight * 0.7d), Bitmap.Config.ARGB_8888);
        new Canvas(outBit).drawBitmap(Edit_bit, null, new Rect(0, 0, (int) (this.width * 0.9d), (int) (this.hight * 0.9d)), new Paint());
        return outBit;
    }

    /**
     * Mirrors left to right. preScale(-1, 1) negates x, and createBitmap applies the matrix to
     * produce a new bitmap of the same size with filtering off. The density is then set to
     * DENSITY_DEFAULT (160 dpi).
     */
    private Bitmap prescale(Bitmap scaleBit) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap = Bitmap.createBitmap(scaleBit, 0, 0, scaleBit.getWidth(), scaleBit.getHeight(), matrix, false);
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return bitmap;
    }

    /**
     * Looks up every view and registers this activity as the click listener for the toolbar
     * buttons and close icons. main_image starts with Glob.bitmap and its own FrontOnMultitouch,
     * which matches the photo mode selected by flip = 0.
     */
    private void bindview() {
        this.frame3 = (ImageView) findViewById(R.id.frame3);
        this.main_image = (ImageView) findViewById(R.id.main_image);
        this.main_image.setImageBitmap(Glob.bitmap);
        this.main_image.setOnTouchListener(new FrontOnMultitouch());
        this.frame2 = (ImageView) findViewById(R.id.frame2);
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.listbike = (LinearLayout) findViewById(R.id.listbike);
        this.ll_flip = (LinearLayout) findViewById(R.id.ll_flip);
        this.bikelist = (HorizontalListView) findViewById(R.id.bikelist);
        this.listframe = (LinearLayout) findViewById(R.id.listframe);
        this.framelist = (HorizontalListView) findViewById(R.id.framelist);
        this.eraser = (LinearLayout) findViewById(R.id.eraser);
        this.eraser.setOnClickListener(this);
        this.ll_flip.setOnClickListener(this);
        this.bike = (LinearLayout) findViewById(R.id.bike);
        this.bike.setOnClickListener(this);
        this.text = (LinearLayout) findViewById(R.id.text);
        this.text.setOnClickListener(this);
        this.frame = (LinearLayout) findViewById(R.id.frame);
        this.frame.setOnClickListener(this);
        this.done = (LinearLayout) findViewById(R.id.done);
        this.done.setOnClickListener(this);
        this.closeframe = (ImageView) findViewById(R.id.closeframe);
        this.closeframe.setOnClickListener(this);
        this.closebike = (ImageView) findViewById(R.id.closebike);
        this.closebike.setOnClickListener(this);
        this.sticker = (LinearLayout) findViewById(R.id.sticker);
        this.sticker.setOnClickListener(this);
        this.liststicker = (LinearLayout) findViewById(R.id.liststicker);
        this.fmsticker = (HorizontalListView) findViewById(R.id.fmsticker);
        this.main_frame = (FrameLayout) findViewById(R.id.main_frame);
        this.main_frame.setOnClickListener(this);
        this.closesticker = (ImageView) findViewById(R.id.closesticker);
        this.closesticker.setOnClickListener(this);
        this.radio = (RadioGroup) findViewById(R.id.radio);
        this.radiophoto = (RadioButton) findViewById(R.id.radiophoto);
        this.radiobike = (RadioButton) findViewById(R.id.radiobike);
        this.overlay = (LinearLayout) findViewById(R.id.overlay);
        this.overlay.setOnClickListener(this);
        this.overlay_seekbar = (SeekBar) findViewById(R.id.overlay_seekbar);
        this.overlayimage = (ImageView) findViewById(R.id.overlayimage);
        this.fmoverlay = (HorizontalListView) findViewById(R.id.fmoverlay);
        this.overlay_list = (LinearLayout) findViewById(R.id.overlay_list);
        this.close_overlay = (ImageView) findViewById(R.id.close_overlay);
        this.close_overlay.setOnClickListener(this);
        // The radio buttons switch which layer is touch-movable and flippable; see
        // PhotoCheckedListener and StickerCheckedListener.
        this.radiophoto.setOnCheckedChangeListener(new PhotoCheckedListener());
        this.radiobike.setOnCheckedChangeListener(new StickerCheckedListener());
    }

    /**
     * Every case returns at once. The sticker and text ids are registered in bindview but do
     * nothing here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Navigation goes through onBackPressed, which opens MainActivity with CLEAR_TOP.
                onBackPressed();
                finish();
                return;
            case R.id.bike:
                // Toggle: a visible panel is hidden; otherwise it is shown and the frame and
                // overlay panels are hidden. The list is rebuilt on every press, whether the panel
                // opens or closes.
                if (this.listbike.getVisibility() == View.VISIBLE) {
                    this.listbike.setVisibility(View.GONE);
                } else {
                    this.listbike.setVisibility(View.VISIBLE);
                    this.listframe.setVisibility(View.GONE);
                    this.overlay_list.setVisibility(View.GONE);
                }
                showbikelist();
                return;
            case R.id.close_overlay:
                this.overlay_list.setVisibility(View.GONE);
                return;
            case R.id.closebike:
                this.listbike.setVisibility(View.GONE);
                return;
            case R.id.closeframe:
                this.listframe.setVisibility(View.GONE);
                return;
            case R.id.closesticker:
                this.liststicker.setVisibility(View.GONE);
                return;
            case R.id.done:
                // The panels are hidden before create_Save_Image captures main_frame.
                VisibilityGone();
                create_Save_Image();
                return;
            case R.id.eraser:
                // The interstitial load starts and EraseActivity opens immediately. Request code 1
                // is the value onActivityResult matches to refresh the bitmaps.
                showFbInterstitial();
                startActivityForResult(new Intent(this, EraseActivity.class), 1);
                return;
            case R.id.frame:
                if (this.listframe.getVisibility() == View.VISIBLE) {
                    this.listframe.setVisibility(View.GONE);
                } else {
                    this.listframe.setVisibility(View.VISIBLE);
                    this.overlay_list.setVisibility(View.GONE);
                    this.listbike.setVisibility(View.GONE);
                }
                showBackgroundList();
                return;
            case R.id.ll_flip:
                // Photo mode. If the flag is true, the press mirrors main_image and clears the
                // flag. If it is false, the press sets rotationY to 360, which renders like 0, and
                // sets the flag. Since the radio sets the flag to true, presses then alternate
                // mirrored, normal, mirrored.
                if (this.flip == 0) {
                    if (this.flagForFlipPhoto) {
                        this.main_image.setRotationY(180.0f);
                        this.flagForFlipPhoto = false;
                        return;
                    }
                    this.flagForFlipPhoto = true;
                    this.main_image.setRotationY(360.0f);
                } else if (this.flagForFlipStiker) {
                    this.frame2.setRotationY(180.0f);
                    this.flagForFlipStiker = false;
                } else {
                    this.frame2.setRotationY(360.0f);
                    this.flagForFlipStiker = true;
                }
                return;
            case R.id.overlay:
                if (this.overlay_list.getVisibility() == View.VISIBLE) {
                    this.overlay_list.setVisibility(View.GONE);
                } else {
                    this.overlay_list.setVisibility(View.VISIBLE);
                    this.listbike.setVisibility(View.GONE);
                    this.listframe.setVisibility(View.GONE);
                }
                showoverlaylist();
                // On the first open, the listener is attached after setProgress(50), so that reset
                // does not pass through OverlaySeekBarListener. On later opens, the listener
                // attached earlier receives it. Both listeners are reattached on every press.
                this.overlay_seekbar.setProgress(50);
                this.overlay_seekbar.setOnSeekBarChangeListener(new OverlaySeekBarListener());
                this.fmoverlay.setOnItemClickListener(new OverlayItemClickListener());
                return;
            case R.id.sticker:
                return;
            case R.id.text:
                return;
            default:
                return;
        }
    }

    /**
     * Hides all four picker panels, including liststicker, which none of the toggles in onClick
     * shows.
     */
    public void VisibilityGone() {
        this.listbike.setVisibility(View.GONE);
        this.listframe.setVisibility(View.GONE);
        this.liststicker.setVisibility(View.GONE);
        this.overlay_list.setVisibility(View.GONE);
    }

    /**
     * Builds 16 models. The first pairs R.drawable.none with R.drawable.trans; the rest use one
     * drawable for both fields. The list and the adapter are replaced together, so
     * OverlayItemClickListener indexes the same list the view displays.
     */
    private void showoverlaylist() {
        this.overlaylist = new ArrayList<>();
        this.overlaylist.add(new overlayModel(R.drawable.none, R.drawable.trans));
        this.overlaylist.add(new overlayModel(R.drawable.over1, R.drawable.over1));
        this.overlaylist.add(new overlayModel(R.drawable.over2, R.drawable.over2));
        this.overlaylist.add(new overlayModel(R.drawable.over3, R.drawable.over3));
        this.overlaylist.add(new overlayModel(R.drawable.over4, R.drawable.over4));
        this.overlaylist.add(new overlayModel(R.drawable.over5, R.drawable.over5));
        this.overlaylist.add(new overlayModel(R.drawable.over6, R.drawable.over6));
        this.overlaylist.add(new overlayModel(R.drawable.over7, R.drawable.over7));
        this.overlaylist.add(new overlayModel(R.drawable.over8, R.drawable.over8));
        this.overlaylist.add(new overlayModel(R.drawable.over9, R.drawable.over9));
        this.overlaylist.add(new overlayModel(R.drawable.over10, R.drawable.over10));
        this.overlaylist.add(new overlayModel(R.drawable.over11, R.drawable.over11));
        this.overlaylist.add(new overlayModel(R.drawable.over12, R.drawable.over12));
        this.overlaylist.add(new overlayModel(R.drawable.over13, R.drawable.over13));
        this.overlaylist.add(new overlayModel(R.drawable.over14, R.drawable.over14));
        this.overlaylist.add(new overlayModel(R.drawable.over15, R.drawable.over15));
        this.fmoverlay.setAdapter(new OverlayAdpter(this, this.overlaylist));
    }

    /**
     * Rebuilds the 15 bike models and a fresh adapter on every call. BikeItemClickListener reads
     * bikearrylist by position, so the list and the adapter must stay in the same order.
     */
    private void showbikelist() {
        this.bikearrylist = new ArrayList<>();
        this.bikearrylist.add(new overlayModel(R.drawable.sc16, R.drawable.sc16));
        this.bikearrylist.add(new overlayModel(R.drawable.sc17, R.drawable.sc17));
        this.bikearrylist.add(new overlayModel(R.drawable.sc18, R.drawable.sc18));
        this.bikearrylist.add(new overlayModel(R.drawable.sc19, R.drawable.sc19));
        this.bikearrylist.add(new overlayModel(R.drawable.sc20, R.drawable.sc20));
        this.bikearrylist.add(new overlayModel(R.drawable.sc21, R.drawable.sc21));
        this.bikearrylist.add(new overlayModel(R.drawable.sc22, R.drawable.sc22));
        this.bikearrylist.add(new overlayModel(R.drawable.sc23, R.drawable.sc23));
        this.bikearrylist.add(new overlayModel(R.drawable.sc24, R.drawable.sc24));
        this.bikearrylist.add(new overlayModel(R.drawable.sc25, R.drawable.sc25));
        this.bikearrylist.add(new overlayModel(R.drawable.sc26, R.drawable.sc26));
        this.bikearrylist.add(new overlayModel(R.drawable.sc27, R.drawable.sc27));
        this.bikearrylist.add(new overlayModel(R.drawable.sc28, R.drawable.sc28));
        this.bikearrylist.add(new overlayModel(R.drawable.sc29, R.drawable.sc29));
        this.bikearrylist.add(new overlayModel(R.drawable.sc30, R.drawable.sc30));
        this.bikelist.setAdapter(new OverlayAdpter(this, this.bikearrylist));
        this.bikelist.setOnItemClickListener(new BikeItemClickListener());
    }

    /**
     * backgrlist stays null until the frame panel is first toggled. The item listener is attached
     * in this same call, after the list exists, so a click can never see null.
     */
    private void showBackgroundList() {
        BackgroundArrayList();
        this.framelist.setAdapter(new OverlayAdpter(this, this.backgrlist));
        this.framelist.setOnItemClickListener(new BackgroundItemClickListener());
    }

    /**
     * Replaces backgrlist with 29 models, in drawable order b1 to b29.
     */
    private void BackgroundArrayList() {
        this.backgrlist = new ArrayList<>();
        this.backgrlist.add(new overlayModel(R.drawable.b1, R.drawable.b1));
        this.backgrlist.add(new overlayModel(R.drawable.b2, R.drawable.b2));
        this.backgrlist.add(new overlayModel(R.drawable.b3, R.drawable.b3));
        this.backgrlist.add(new overlayModel(R.drawable.b4, R.drawable.b4));
        this.backgrlist.add(new overlayModel(R.drawable.b5, R.drawable.b5));
        this.backgrlist.add(new overlayModel(R.drawable.b6, R.drawable.b6));
        this.backgrlist.add(new overlayModel(R.drawable.b7, R.drawable.b7));
        this.backgrlist.add(new overlayModel(R.drawable.b8, R.drawable.b8));
        this.backgrlist.add(new overlayModel(R.drawable.b9, R.drawable.b9));
        this.backgrlist.add(new overlayModel(R.drawable.b10, R.drawable.b10));
        this.backgrlist.add(new overlayModel(R.drawable.b11, R.drawable.b11));
        this.backgrlist.add(new overlayModel(R.drawable.b12, R.drawable.b12));
        this.backgrlist.add(new overlayModel(R.drawable.b13, R.drawable.b13));
        this.backgrlist.add(new overlayModel(R.drawable.b14, R.drawable.b14));
        this.backgrlist.add(new overlayModel(R.drawable.b15, R.drawable.b15));
        this.backgrlist.add(new overlayModel(R.drawable.b16, R.drawable.b16));
        this.backgrlist.add(new overlayModel(R.drawable.b17, R.drawable.b17));
        this.backgrlist.add(new overlayModel(R.drawable.b18, R.drawable.b18));
        this.backgrlist.add(new overlayModel(R.drawable.b19, R.drawable.b19));
        this.backgrlist.add(new overlayModel(R.drawable.b20, R.drawable.b20));
        this.backgrlist.add(new overlayModel(R.drawable.b21, R.drawable.b21));
        this.backgrlist.add(new overlayModel(R.drawable.b22, R.drawable.b22));
        this.backgrlist.add(new overlayModel(R.drawable.b23, R.drawable.b23));
        this.backgrlist.add(new overlayModel(R.drawable.b24, R.drawable.b24));
        this.backgrlist.add(new overlayModel(R.drawable.b25, R.drawable.b25));
        this.backgrlist.add(new overlayModel(R.drawable.b26, R.drawable.b26));
        this.backgrlist.add(new overlayModel(R.drawable.b27, R.drawable.b27));
        this.backgrlist.add(new overlayModel(R.drawable.b28, R.drawable.b28));
        this.backgrlist.add(new overlayModel(R.drawable.b29, R.drawable.b29));
    }

    /**
     * Only request code 1, the eraser, is handled, and resultCode and data are ignored. The
     * bitmaps are therefore rebuilt from the current Edit_bit however the eraser ended.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                this.bit = bitmap();
                this.bit1 = prescale(this.bit);
                setBitmap();
                return;
            default:
                return;
        }
    }

    /**
     * Renders the view's current drawing into a new bitmap of its laid-out size, then trims
     * transparent margins. The view must have a nonzero width and height, because
     * Bitmap.createBitmap throws for zero sizes. The result is null when nothing opaque was drawn.
     */
    private Bitmap getbitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return CropBitmapTransparency(b);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if all are transparent.
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The bounds start inverted (min at the size, max at -1), so the first non-transparent
        // pixel sets all four.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int, and any alpha above 0 counts as content.
                // Example: on a 10x10 bitmap whose only such pixels are (2,3) and (5,7), the
                // bounds become x 2..5 and y 3..7, and the crop is 4x5 starting at (2,3).
                if (((sourceBitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // With no such pixel, maxX and maxY stay at -1, below minX and minY, which selects the
        // null return.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Captures main_frame after the panels were hidden and publishes the result through the static
     * Glob.finalBitmap, which can be null if the frame was fully transparent. It then starts
     * TextStickerActivity with NEW_TASK and CLEAR_TOP. The interstitial loads meanwhile and shows
     * whenever loading finishes.
     */
    private void create_Save_Image() {
        showFbInterstitial();
        Glob.finalBitmap = getbitmap(this.main_frame);
        Intent i = new Intent(this, TextStickerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always routes back to MainActivity with CLEAR_TOP, which removes activities above an
     * existing MainActivity instance in the task, then finishes this screen.
     */
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        super.onBackPressed();
    }


    private void showAdmobInterstitial() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId(admobIntertitial);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

        } catch (Exception e) {
        }

    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Photo mode gives main_image a fresh FrontOnMultitouch and removes frame2's handler, so only
     * one layer moves. It points flip at main_image and primes its flag so the next flip mirrors.
     * Unchecking does nothing; the other button's listener performs the switch.
     */
    private class PhotoCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                BikeActivity.this.main_image.setOnTouchListener(new FrontOnMultitouch());
                BikeActivity.this.frame2.setOnTouchListener(null);
                BikeActivity.this.flagForFlipPhoto = true;
                BikeActivity.this.flip = 0;
            }
        }
    }

    /**
     * Sticker mode mirrors PhotoCheckedListener: frame2 gets the touch handler, main_image loses
     * it, and flip becomes 1 with flagForFlipStiker primed.
     */
    private class StickerCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                BikeActivity.this.frame2.setOnTouchListener(new FrontOnMultitouch());
                BikeActivity.this.main_image.setOnTouchListener(null);
                BikeActivity.this.flagForFlipStiker = true;
                BikeActivity.this.flip = 1;
            }
        }
    }

    /**
     * Clears any mask filter and shader from the text paint before applying the colour, because a
     * Paint's shader overrides its colour when drawing.
     */
    class ColorPickerListener implements ColorPickerClickListener {
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            BikeActivity.this.TV_Text.getPaint().setMaskFilter(null);
            BikeActivity.this.TV_Text.getPaint().setShader(null);
            BikeActivity.this.TV_Text.setTextColor(selectedColor);
            if (allColors != null) {
                StringBuilder colorsN = null;
                for (Integer color : allColors) {
                    if (color != null) {
                        if (colorsN == null) {
                            colorsN = new StringBuilder("Color List:");
                        }
                        colorsN.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                }
            }
        }
    }

    class DialogClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Puts the chosen background's getFrame() drawable into frame3. i indexes backgrlist, which
     * showBackgroundList set before attaching this listener.
     */
    class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            BikeActivity.this.frame3.setImageResource(BikeActivity.this.backgrlist.get(i).getFrame());
        }
    }

    /**
     * Same pattern for the bike layer: the clicked model's getFrame() drawable goes into frame2.
     */
    class BikeItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            BikeActivity.this.frame2.setImageResource(BikeActivity.this.bikearrylist.get(i).getFrame());
        }
    }

    /**
     * Same pattern for overlayimage; position 0 loads R.drawable.trans.
     */
    class OverlayItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            BikeActivity.this.overlayimage.setImageResource(BikeActivity.this.overlaylist.get(i).getFrame());
        }
    }

    class OverlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress to alpha linearly with divisor 650. Progress 50 gives about 0.077 and
            // progress 100 about 0.154; full opacity would need progress 650.
            BikeActivity.this.overlayimage.setAlpha(progress / 650.0f);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

}
