package net.priralia.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/*
 * This object is intended to be used as an individual section within a View.
 */
public abstract class ApplicationPanel extends Component implements HapticFeedbackPerformer, SoundPlayer, ResolutionMeasurer{
	public static final String HIGH_SCORE_URL = "http://games.example/servlet/HighScore";
	/**
	 * System property that points the high-score submission and pages at another server.
	 */
	public static final String HIGH_SCORE_URL_PROPERTY = "net.priralia.highScoreURL";
	private static String HIGH_SCORE_KEY = "highScore";
	private static String HIGH_SCORE_NAME_KEY = "highScoreName";
	private static String HAPTIC_FEEDBACK_KEY = "hapticFeedback";
	private static String SOUND_EFFECTS_KEY = "soundEffects";
	private static String MUSIC_KEY = "music";
	private static String SUBMIT_SCORES_KEY = "submitScores";
	private static final int SOUND_EFFECTS_DISABLED_ID = -1;


	/**
	 * Resolution ids are also indices into per-resolution arrays such as GAME_WIDTH, so
	 * renumbering them shifts every such array. This id lies past the last index, so getValue
	 * never reads an array entry for it.
	 */
	public static final int USE_HDPI_ASSETS_DPI = 10;
	public final static int HDPI = 0;
	public final static int MDPI = 1;
	public final static int LDPI = 2;
	public static final int XHDPI = 3;
	public static final int HTC_ONE_DPI = 4;
	public static final int QUAD_HD_DPI = 5;
	public static final int NEXUS_10_DPI = 6;
	public static final int AMAZON_TV_720 = 7;
	public static final int AMAZON_TV_1080= 8;
	public static final int AMAZON_TV_2160 = 9;
	/**
	 * Milliseconds, used as the connect timeout.
	 */
	public static final int NETWORK_TIMEOUT = 5000;

	/**
	 * Starts off; the constructor does not load the stored haptic preference, so it stays off
	 * until setHapticFeedback or toggleHapticFeedback changes it.
	 */
	private boolean mHapticFeedbackEnabled=false;
	protected boolean mSubmitScores=true;
	protected boolean mPlaySoundEffects=true;
	protected SoundManager mSoundManager;

	//This gets set to true when the alert removes itself, so that
	//a future iteration casued by Object thread invalidation does not
	//pop the dialog up again
	protected boolean alertClosed=false;
	
	private Rect mOffsetRect = new Rect();

	protected View mParentView;
	/**
	 * Static, so every panel shares one resolution; holds one of the id constants above.
	 */
	protected static int mResolution;

	private static final float SCALE_FACTOR_NEXUS_10 = 25/7.5f;
	/**
	 * One entry per resolution id 0 to 9, in the order of the constants above.
	 */
	protected static final int[] GAME_WIDTH = { 480, 320, 240, 720, 1080, 1440 , 1600, 1280, 1920, 3840 };

	//Scale factor applied to values on Amazon TV 1080 devices
	public static float gAMAZON_TV_1080_RATIO = 1.000f;
	

	private SharedPreferences mPreferences;
	private boolean mAlertVisible=false;

	public static final boolean gAmazonDistribution = false;

	/*
	 *	Name of the game that is sent to the server with submitted scores.
	 */
	protected abstract String getGameName();

	/**
	 * preferences may be null; then sound and score submission keep their defaults (on), but every
	 * save and read method dereferences it.
	 */
	public ApplicationPanel(View parentView, SharedPreferences preferences){
		mParentView = parentView;
		mPreferences=preferences;
		setLocation(0,0);
		setSize(parentView.getWidth(), parentView.getHeight());
		if( mPreferences != null ){
			mPlaySoundEffects=readSoundEffectPreference();
			mSubmitScores = readSubmitHighScorePreference();
		}
	}

	protected boolean alertIsVisible(){
		return this.mAlertVisible;
	}

	public static void showPrivacyPolicy(Activity activity){
		showWebpage(activity, "http://games.example/PrivacyPolicy.html");
	}

	public static void showWebpage(Activity activity, String url){
		Intent webpageIntent = new Intent(Intent.ACTION_VIEW);
		webpageIntent.setData(Uri.parse(url));
		// A URL no app can open throws ActivityNotFoundException to the caller.
		activity.startActivity(webpageIntent);
	}

	/**
	 * Unlike getValue, per-resolution entries are never read; only scalable[HDPI] is used, so a
	 * one-element array is enough. The result is truncated: 100 at MDPI gives 65, 7 at MDPI gives
	 * (int)4.55 = 4.
	 */
	public static int getScaledValue(int[] scalable){
		if( mResolution==USE_HDPI_ASSETS_DPI){
			return scalable[HDPI];
		}else if(mResolution == NEXUS_10_DPI ){
			return (int)(scalable[HDPI]*SCALE_FACTOR_NEXUS_10);
		}else if(mResolution == QUAD_HD_DPI){
			return (int)(scalable[HDPI]*3f);
		}else if(mResolution == HTC_ONE_DPI){
			return (int)(scalable[HDPI]*2.25f);
		}else if(mResolution == XHDPI){
			return (int)(scalable[HDPI]*1.5f);
		}else if(mResolution == MDPI){
			return (int)(scalable[HDPI]*0.65f);
		}else if(mResolution == LDPI){
			return (int)(scalable[HDPI]*0.5f);
		}else if(mResolution == AMAZON_TV_1080){
			return (int)(scalable[HDPI]*gAMAZON_TV_1080_RATIO);
		}
		return scalable[HDPI];
	}

	public boolean isXhdpiOrLower(){
		// USE_HDPI_ASSETS_DPI and the Amazon TV ids return false here and in isHdpiOrLower.
		return (mResolution==XHDPI || mResolution==HDPI || mResolution == LDPI || mResolution == MDPI);
	}
	public boolean isHdpiOrLower(){
		return (mResolution==HDPI || mResolution == LDPI || mResolution == MDPI);
	}

	// This is 2560x1440
	public boolean supportsQuadHd(){
		// Returning true lets determineResolutionNew pick QUAD_HD_DPI, and quad HD bitmaps then
		// come only from quad_hd_bitmaps/ with no scaled fallback.
		return false;
	}

	public boolean isQuadHD(){
		return mResolution == QUAD_HD_DPI;
	}

	public boolean isNexus10Resolution(){
		return mResolution == NEXUS_10_DPI;
	}

	public static Bitmap rotateNon90(Bitmap original, float degrees){
		Matrix matrix = new Matrix();
		matrix.postRotate( degrees );
		// For angles that are not multiples of 90 the result grows to the rotated bounds, so it is
		// larger than the original.
		return Bitmap.createBitmap(original, 0,0, original.getWidth(), original.getHeight(), matrix, true);
	}


	public static Bitmap getRotatedBitmap(Bitmap bitmap, int orientation) {
		
		// The rotation is a fixed 90 degrees, so width and height swap in the result.
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static int getValue(int[] scalable){
		
		// mResolution doubles as the index into scalable, so an array ordered by the resolution
		// ids can give a per-resolution value directly. An entry of -100 means no override and
		// falls through to scaling the HDPI entry. USE_HDPI_ASSETS_DPI (10) is past the end of a
		// ten-entry array, so it always takes the scaled path. With GAME_WIDTH, XHDPI (3) returns
		// its entry 720 as is.
		if( mResolution<scalable.length && scalable[mResolution] != -100 ){
			//Allows a per-application override of the value for this resolution
			return scalable[mResolution];
		}

		// The fallback derives everything from the HDPI entry, truncating toward zero. With an
		// HDPI value of 480: Nexus 10 gives 480*25/7.5 = 1600, quad HD 1440, HTC one 1080, XHDPI
		// 720, MDPI 312, LDPI 240. AMAZON_TV_720 and AMAZON_TV_2160 get the HDPI value unscaled.
		if( mResolution == AMAZON_TV_1080){
			return (int)(scalable[HDPI]*gAMAZON_TV_1080_RATIO);
		}else if( mResolution == USE_HDPI_ASSETS_DPI){
			return scalable[HDPI];
		}else if(mResolution == NEXUS_10_DPI ){
			return (int)(scalable[HDPI]*SCALE_FACTOR_NEXUS_10);
		}else if(mResolution == QUAD_HD_DPI){
			return (int)(scalable[HDPI]*3f);
		}else if(mResolution == HTC_ONE_DPI){
			return (int)(scalable[HDPI]*2.25f);
		}else if(mResolution == XHDPI){
			return (int)(scalable[HDPI]*1.5f);
		}else if(mResolution == MDPI){
			return (int)(scalable[HDPI]*0.65f);
		}else if(mResolution == LDPI){
			return (int)(scalable[HDPI]*0.5f);
		}
		return scalable[HDPI];
	}

	public static float getFloatValue(int[] scalable){
		// Same lookup as getValue but without truncation, so 7 at MDPI gives 4.55.
		if( mResolution<scalable.length && scalable[mResolution] != -100 ){
			//Allows a per-application override of the value for this resolution
			return scalable[mResolution];
		}
		if(mResolution == USE_HDPI_ASSETS_DPI){
			return scalable[HDPI];
		}else if( mResolution == AMAZON_TV_1080){
			return scalable[HDPI]*gAMAZON_TV_1080_RATIO;
		}else if(mResolution == NEXUS_10_DPI){
			return scalable[HDPI]*SCALE_FACTOR_NEXUS_10;
		}else if(mResolution == QUAD_HD_DPI){
			return scalable[HDPI]*3f;
		}else if(mResolution == HTC_ONE_DPI){
			return scalable[HDPI]*2.25f;
		}else if(mResolution == XHDPI){
			return scalable[HDPI]*1.5f;
		}else if(mResolution == MDPI){
			return scalable[HDPI]*0.65f;
		}else if(mResolution == LDPI){
			return scalable[HDPI]*0.5f;
		}else if( mResolution == HDPI){
			return scalable[HDPI];
		}else{
			// Ids with no factor here, such as the Amazon 720 and 2160 ids, log a stack trace on
			// every call but still get the unscaled HDPI value.
			System.err.println("Warning, this resolution is not supported in ApplicationPanel.getFloatValue()");
			new Throwable().printStackTrace(System.err);
			return scalable[HDPI];
		}
	}

    public static String saveObjectToString( Serializable obj ) throws IOException {
        ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteArrayOut);
        out.writeObject(obj);
        out.close();

        byte[] data = byteArrayOut.toByteArray();

        // Base64.DEFAULT inserts line breaks into long output; readObjectFromString decodes with
        // the same flag, so the two stay paired.
        return new String( Base64.encode(data, Base64.DEFAULT));
    }

    public static Object readObjectFromString( String data) throws IOException, ClassNotFoundException{

        // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is not
        // among the declared exceptions.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(bytes);
        ObjectInputStream in = new ObjectInputStream(byteArrayIn);
        Object retVal = in.readObject();
        in.close();

        return retVal;
    }

	public static void showLeadBoltAppWall(Context context, String url){
		try{
			Intent appWallIntent = new Intent(Intent.ACTION_VIEW); 
			appWallIntent.setData(Uri.parse(url));
			// Failures such as no app handling the URL are swallowed, so nothing happens.
			context.startActivity(appWallIntent); 
		}catch(Exception e){

		}
	}

	/**
	 * Get's the static value of mResolution
	 */
	public static int getResolution() {
		return mResolution;
	}
	
	public static int getScreenSizeW(Context c){
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		int size = 320;
		try {
			// Read through reflection; if the field lookup fails the width stays 320, and the
			// height below stays 480.
			size = DisplayMetrics.class.getField("widthPixels").getInt(metrics);
		} catch (Exception e) {
		}
		return size;
	}
	
	public boolean isTVDevice(){
		// Any model name containing "AFT" counts as a TV device.
		return Build.MODEL.contains( "AFT" );
	}
	
	public static int getScreenSizeH(Context c){
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		int size = 480;
		try {
			size = DisplayMetrics.class.getField("heightPixels").getInt(metrics);
		} catch (Exception e) {
		}
		return size;
	}


    /*
     * Updated version of determine resolution that takes into account the size of
     * the available screen when determining the correct resolution setting
     */
    public int determineResolutionNew(){
        return determineResolutionNew( getContext(), this, isTVDevice() );
    }

	/**
	 * This overload always passes supportsQuadHd = true, while the instance path uses
	 * supportsQuadHd(), which is false unless a subclass overrides it.
	 */
	public static int determineResolutionStatic( Context context, ResolutionMeasurer measurer, boolean isTVDevice){
		return determineResolutionStatic( getScreenSizeW(context), getScreenSizeH(context),true,measurer, isTVDevice);
	}

    public int determineResolutionNew( Context context, ResolutionMeasurer measurer, boolean isTVDevice){
        return determineResolutionNew( getScreenSizeW(context), getScreenSizeH(context), measurer, isTVDevice);
    }
	
	public boolean screenIs1200Wide(){
		Context context = this.getContext();
		int availableWidth = getScreenSizeW(context);
		int availableHeight = getScreenSizeH(context);
		System.err.println("screenIs1200Wide: "+availableWidth+" x "+availableHeight);
		// True only for exactly 1200 pixels on one side with more than 1800 on the other, in
		// either orientation.
		if( availableWidth == 1200 && availableHeight > 1800){
			return true;
		}else if( availableWidth > 1800 && availableHeight == 1200){
			return true;
		}
		return false;
		
	}

    protected int determineResolutionNew( int availableWidth, int availableHeight, ResolutionMeasurer measurer, boolean isTVDevice){
        return determineResolutionStatic( availableWidth, availableHeight, supportsQuadHd(), measurer, isTVDevice );
    }

    /**
     * Picks the first tier, from largest to smallest, whose shorter side and longer side both
     * reach the thresholds, so orientation does not matter. With this class as measurer, 1080x1920
     * misses 1600 and 1440, then meets 1080 with 1920 >= 1695, giving HTC_ONE_DPI; 1200x1920 also
     * lands there because 1920 < 2314 fails the Nexus 10 tier. A shorter side under 240 gives
     * HDPI.
     */
    public static int determineResolutionStatic( int availableWidth, int availableHeight, boolean supportsQuadHd, ResolutionMeasurer measurer, boolean isTVDevice ){
		System.err.println("Determine Resolution: isTVDevice "+isTVDevice);
		// Callers may pass null; the default thresholds are used then.
		if( measurer == null ){
			measurer = new DefaultResolutionMeasurer();
		}
		int smallerSize = Math.min(availableWidth, availableHeight);
		int biggerSize = Math.max(availableWidth, availableHeight);
		System.err.println("2017a availableWidth is "+availableWidth);
		System.err.println("2017a availableHeight is "+availableHeight);

		String model = Build.MODEL;
		// Only TV devices get the exact 1080-line check, which returns AMAZON_TV_1080 for
		// 1080x1920 or 1080x1794 before the generic tiers are tried.
		if( isTVDevice ){
			System.err.println("biggerSize is "+biggerSize);
			System.err.println("The Model is "+model);
			if( smallerSize == 1080 && (biggerSize == 1920 || biggerSize == 1794)){
				System.err.println("AMAZON_TV_1080..");
				return ApplicationPanel.AMAZON_TV_1080;
			}
			if( smallerSize == 1920 && biggerSize == 1080){
				System.err.println("AMAZON_TV_1080..");
				return ApplicationPanel.AMAZON_TV_1080;
			}
		}
		
		if( smallerSize>=1600 && biggerSize >= measurer.getMinimumNexus10Height() ){
			return NEXUS_10_DPI;
		}else if( smallerSize>=1440 && biggerSize >= measurer.getMinimumQuadHDHeight() && supportsQuadHd ){
			return QUAD_HD_DPI;
		}else if( smallerSize>=1080 && biggerSize >= measurer.getMinimumHtcOneHeight() ){
			return HTC_ONE_DPI;
		}else if( smallerSize>=720 && biggerSize >= measurer.getMinimumNexus7Height() ){
			return XHDPI;
		}else if( smallerSize>=480 && biggerSize >= measurer.getMinimumHDPIHeight() ){
			return HDPI;
		}else if( smallerSize>=320 && biggerSize >= measurer.getMinimumMDPIHeight() ){
			return MDPI;
		}else if( smallerSize >= 240 ){
			return LDPI;
		}
		return HDPI;

	}

	/**
	 * Only the seven density tiers have a height; other ids, such as USE_HDPI_ASSETS_DPI and the
	 * Amazon TV ids, log a stack trace and return 0.
	 */
	protected int getHeightForResolution(){		
		if( mResolution == NEXUS_10_DPI ){
			return getMinimumNexus10Height();
		}else if( mResolution == QUAD_HD_DPI ){
			return getMinimumQuadHDHeight();
		}else if( mResolution == HTC_ONE_DPI ){
			return getMinimumHtcOneHeight();
		}else if( mResolution == XHDPI ){
			return getMinimumNexus7Height();
		}else if( mResolution == HDPI ){
			return getMinimumHDPIHeight();
		}else if( mResolution == MDPI ){
			return getMinimumMDPIHeight();
		}else if( mResolution == LDPI ){
			return getMinimumLDPIHeight();
		}
		System.err.println("We should not have gotten here");
		new Throwable().printStackTrace();
		
		return 0;
	}

	/**
	 * Same rule as getHeightForResolution: 0 for ids outside the seven tiers.
	 */
	protected int getWidthForResolution(){
		if( mResolution == NEXUS_10_DPI ){
			return DefaultResolutionMeasurer.getNexus10Width();
		}else if( mResolution == QUAD_HD_DPI ){
			return DefaultResolutionMeasurer.getQuadHDWidth();
		}else if( mResolution == HTC_ONE_DPI ){
			return DefaultResolutionMeasurer.getHTCOneWidth();
		}else if( mResolution == XHDPI ){
			return DefaultResolutionMeasurer.getXHDPIWidth();
		}else if( mResolution == HDPI ){
			return DefaultResolutionMeasurer.getHDPIWidth();
		}else if( mResolution == MDPI ){
			return DefaultResolutionMeasurer.getMDPIWidth();
		}else if( mResolution == LDPI ){
			return DefaultResolutionMeasurer.getLDPIWidth();
		}
		
		System.err.println("We should not have gotten here");
		new Throwable().printStackTrace();
		return 0;
		
	}

	/**
	 * Decides from the shorter side of a sample bitmap, except that any screen at least 1600
	 * pixels wide gets NEXUS_10_DPI first. A 600-wide screen with a 320 bitmap, or a 480-wide
	 * screen with a 240 bitmap, uses HDPI assets unchanged. Unmatched sizes give HDPI.
	 */
	protected int determineResolution(Bitmap sampleBitmap){

		int backgroundWidth = sampleBitmap.getWidth();
		int backgroundHeight = sampleBitmap.getHeight();
		if( backgroundHeight<backgroundWidth ){
			//Use the smaller of the two sides
			backgroundWidth = backgroundHeight;
		}
		int screenWidth = getScreenSizeW(getContext());
		int screenHeight = getScreenSizeH(getContext());
		System.err.println("backgroundWidth is "+backgroundWidth);
		System.err.println("backgroundHeight is "+backgroundHeight);
		if( screenWidth >= 1600 ){
			return NEXUS_10_DPI;
		}else if( screenWidth == 600 && backgroundWidth == 320 ){
			return USE_HDPI_ASSETS_DPI;
		}else if( screenWidth == 480 && backgroundWidth==240 ){
			return USE_HDPI_ASSETS_DPI;
		}else if( backgroundWidth==1080 ){
			return HTC_ONE_DPI;
		}else if( backgroundWidth>=720 ){
			return XHDPI;
		}else if( backgroundWidth==240 ){
			return LDPI;
		}else if( backgroundWidth==320 ){
			return MDPI;
		}else if( backgroundWidth==480 ){
			return HDPI;
		}
		return HDPI;
	}

	/**
	 * By default no id maps to an asset path, so every int-based asset lookup returns null and the
	 * int getBitmap variants load from resources instead.
	 */
	public String getPathForResource( int resourceId ){
		return null;
	}

	//Override these methods to enable asset bitmaps on the Nexus 10
	protected boolean hasNexus10Assets() {
		return false;
	}

	//Override these methods to enable asset bitmaps on the htc one
	protected boolean hasHTCOneAssets() {
		return false;
	}

	/*
	 * Removes script and tag patterns from a string before it is sent to the High Score servlet
	 */
	public static String makeXssSafe( String dirty ){
		// Patterns are applied in list order with replaceAll, each to the output of the one
		// before, and matching is case-sensitive, so only the spellings listed are removed. None
		// holds a regex metacharacter, so each matches literally. Because "&lt" comes before
		// "&lt;", the shorter pattern removes that text first and leaves the semicolon. A null
		// input throws NullPointerException.
		String[] patterns = new String[]{"jav&#x0A;ascript:","jav&#x0D;ascript:","jav&#x09;ascript:","<!-","<",">","%3C",
				"&lt","&lt;","&LT","&LT;","&#60","&#060","&#0060","&#00060","&#000060","&#0000060",
				"&#60;","&#060;","&#0060;","&#00060;","&#000060;","&#0000060;","&#x3c","&#x03c",
				"&#x003c","&#x0003c","&#x00003c","&#x000003c","&#x3c;","&#x03c;","&#x003c;",
				"&#x0003c;","&#x00003c;","&#x000003c;","&#X3c","&#X03c","&#X003c",
				"&#X0003c","&#X00003c","&#X000003c","&#X3c;","&#X03c;","&#X003c;",
				"&#X0003c;","&#X00003c;","&#X000003c;","&#x3C","&#x03C","&#x003C","&#x0003C",
				"&#x00003C","&#x000003C","&#x3C;","&#x03C;","&#x003C;","&#x0003C;",
				"&#x00003C;","&#x000003C;","&#X3C","&#X03C","&#X003C","&#X0003C",
				"&#X00003C","&#X000003C","&#X3C;","&#X03C;","&#X003C;","&#X0003C;",
				"&#X00003C;","&#X000003C;","<","<"
		};
		String clean = dirty;
		for( String pattern : patterns ){
			clean = clean.replaceAll( pattern, "");
		}
		return clean;
	}

    /*
     *  This is for dynamically loaded fonts from a compatible asset directory
     */
    public static Typeface createTypefaceFromAssets( AssetManager am, String filePath, Typeface typeface ){
        try {
            return Typeface.createFromAsset(am, filePath);
        }catch(Throwable t){
            // The backup typeface must be non-null here, because its class name is built into the
            // message.
            System.err.println(t.getMessage()+" loading Typeface "+filePath+" from Assets. " +
                    "Will return the backup Typeface of "+typeface.getClass().getName());
        }
        return typeface;
    }

    @Override
    public int playSound(final String fileName) {
        // Returns -1, the same value as SOUND_EFFECTS_DISABLED_ID, so stopSound treats it as
        // nothing to stop. mSoundManager must be set before sounds play while enabled.
        if( !mPlaySoundEffects ){
            System.err.println("Sound effects are disabled");
            return -1;
        }
        System.err.println("I'm actually gonna play the sound");
		return mSoundManager.playSound(fileName);
    }
	
	/**
	 * Plays a sound with given volume (0.0 to 1.0)
	 */
	public int playSound(String soundPath, float volume) {
		System.err.println("ApplicationPanel.playSound(), mPlaySoundEffects: "+mPlaySoundEffects);
		if( !mPlaySoundEffects ){
			return SOUND_EFFECTS_DISABLED_ID;
		}
		return mSoundManager.playSound(soundPath, volume);
	}
	
	/**
	 * Cancels a CountDownTimer on a separate thread.
	 */
	public static void cancelTimer( final CountDownTimer timer ){
		if( timer==null ){
			return;
		}
		// cancel() runs on a new thread, so this returns before the timer is stopped.
		new Thread(){
			@Override
			public void run(){
				if( timer!=null ){
					timer.cancel();
				}
			}
		}.start();
	}

	public void stopSound(int soundId){
		if ( soundId==SOUND_EFFECTS_DISABLED_ID ){
			return;
		}
		mSoundManager.stopSoundPool(soundId);
	}

	public void toggleSoundEffects(){
		mPlaySoundEffects = !mPlaySoundEffects;
		saveSoundEffectPreference(mPlaySoundEffects);
		showToast(mPlaySoundEffects ? "Sound Effects On" : "Sound Effects Off" );
	}
	
	public boolean submitScore(long score){
		return submitScore(score, false);
	}

	/**
	 * Returns true only when the options dialog was shown and submission is left to its OK button;
	 * false when submission is off, after a direct submission, or on error. An empty stored name
	 * counts as settings not chosen yet.
	 */
	public boolean submitScore(long score, boolean force){
		if( !mSubmitScores ){
			System.err.println("The preference is to not submit scores... so skip");
			alertClosed = true;
			return false;
		}
		
		try{
			System.err.println("The preference is to submit scores so do it");
			String hs = readHighScoreNameFromPreferences();
			if( hs == null || hs.equals("")){
				//If the user has not chosen high score submission settings, we need to ask them
				this.getHighScoreOptions(score, force);
				//The rest of the submission happens when the dialog's OK button is pressed
				hs = this.readHighScoreNameFromPreferences();
				// show() does not wait for the user, so the name read here is still the one stored
				// before the dialog.
				System.err.println("after forcing dialog, high score name is "+hs);
				return true;
			}else{
				//Submit score with the right high score name
				alertClosed=true;
				submitScore(hs, score, force);
			}

		}catch( Exception e ){
			e.printStackTrace();
		}
		return false;
	}

	private void submitScore(String name, long score, boolean force){
		// Failures are only printed; the caller is never told the submission failed. The request
		// is sent from a new thread, so neither the OK handler nor the round's end waits on the
		// network on the UI thread.
		try {
			String force_update;
			if (force == true) {
				force_update = "true";
			} else {
				force_update = "false";
			}
			// Every name and value is URL-encoded, so spaces or '&' in the player name cannot
			// break the form body. The force flag travels under the "duration" field name.
			String data = URLEncoder.encode("action", "UTF-8") + "=" + URLEncoder.encode("submit", "UTF-8");
			data += "&" + URLEncoder.encode("score", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(score), "UTF-8");
			data += "&" + URLEncoder.encode("name", "UTF-8") + "=" + URLEncoder.encode(name, "UTF-8");
			data += "&" + URLEncoder.encode("game", "UTF-8") + "=" + URLEncoder.encode(getGameName(), "UTF-8");
			data += "&" + URLEncoder.encode("duration", "UTF-8") + "=" + URLEncoder.encode(force_update, "UTF-8");
			final String formData = data;
			new Thread(){
				@Override
				public void run(){
					try{
						getRemoteXML(getHighScoreURL(),null,formData);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sends the form data to the given URL with POST and returns the response text.
	 */
	public static String getRemoteXML( final String urlString, String cookieText, final String formData ) throws Exception{
		// Defaults to POST.
		return getRemoteXML( urlString, cookieText, formData, true );
	}  

	/**
	 * Requests the given URL and returns the response text.
	 */
	public static String getRemoteXML( final String urlString, final String cookieText, final String formData, final boolean isPost ) throws Exception{

		// A 500 response becomes an Exception carrying the server's detail: the response message
		// when the Server header names Coyote, otherwise the error body when the status text is
		// only the generic "Internal Server Error". A 204 returns null. Any IOException is
		// rethrown as a plain Exception keeping only its message.
		System.err.println("getRemoteXML() URL: "+urlString);

		URL remoteURL;
		try{
			remoteURL = new URL(urlString);
			URLConnection con = remoteURL.openConnection();
			String response = "";
			con.setConnectTimeout( ApplicationPanel.NETWORK_TIMEOUT );
			HttpURLConnection httpCon=null;

			// A blank cookie string sends no Cookie header.
			if( cookieText!=null && !cookieText.trim().equals("") ){
				con.setRequestProperty("Cookie", cookieText);
			}

			if( con instanceof HttpURLConnection){
				httpCon = (HttpURLConnection)con;
			}
			if( !isPost ){
				//When accessing through GET, the URL provided as a parameter for method must be a complete URL
				httpCon.setRequestMethod("GET");
			}else{
				httpCon.setRequestMethod("POST");
			}
			httpCon.setDoInput(true);
			// setDoOutput must be set before getOutputStream is called below; a GET sends no body.
			httpCon.setDoOutput(isPost);

			if( isPost ){
				DataOutputStream wr = new DataOutputStream( httpCon.getOutputStream() );
				wr.writeBytes( formData );
				wr.flush();
				wr.close();
			}

			if( httpCon!=null && httpCon.getResponseCode()==HttpURLConnection.HTTP_INTERNAL_ERROR ){
				System.err.println("Object requested from "+urlString+" not found!");
				String serverType = httpCon.getHeaderField("Server");
				String serverMessage = httpCon.getResponseMessage();
				if( serverType!=null && serverType.indexOf("Coyote")>-1){
					//If coyote, then the descriptive message will be in the response message
					response = serverMessage;
				}else{
					response = ClientServerIO.readStringFromInputStream(httpCon.getErrorStream());
					if( serverMessage.equalsIgnoreCase("Internal Server Error")){
						//No detail in the response message, so use the error body instead
						serverMessage = response;
					}
				}
				System.err.println(response);
				throw new Exception(serverMessage);					
			}else if( httpCon!=null && httpCon.getResponseCode()==HttpURLConnection.HTTP_NO_CONTENT){
				return null;
			}
			
			response = ClientServerIO.readStringFromInputStream(con.getInputStream());

			return response;
		}catch( IOException ce){
			System.err.println("Object requested from "+urlString+" not found!");
			throw new Exception(ce.getMessage());
		}
	}

	/**
	 * MDPI, LDPI, quad HD and the Amazon ids are not handled here and always load from resources.
	 */
	protected Bitmap getBitmapScaled(int resourceId, BitmapFactory.Options options){
		Bitmap b=null;
		if( getResolution() == ApplicationPanel.HDPI){
			b = getHdpiAssetBitmap( resourceId, options);
		}
		if( getResolution() == ApplicationPanel.XHDPI){
			b = get720Bitmap( resourceId, options);
		}
		if( getResolution() == ApplicationPanel.HTC_ONE_DPI){
			b = getHTCONEBitmap( resourceId, options);
		}
		if( getResolution() == ApplicationPanel.NEXUS_10_DPI){
			b = getScaledHDPIBitmap( resourceId,SCALE_FACTOR_NEXUS_10, options);
		}
		if( b!=null ){
			return b;
		}
		return getBitmapFromResources(resourceId);
	}

	public Bitmap getBitmapScaled(String path){
		return getBitmapScaled( path, null );
	}

	/**
	 * Returns null when nothing loads; paths have no resource fallback.
	 */
	public Bitmap getBitmapScaled(String path, BitmapFactory.Options options){
		Bitmap b=null;
		if( getResolution() == ApplicationPanel.HDPI){
			b = getHdpiAssetBitmap( path, options);
		}
		if( getResolution() == ApplicationPanel.XHDPI){
			b = getLargeBitmap( path, options);
		}
		if( getResolution() == ApplicationPanel.HTC_ONE_DPI){
			b = getHTCONEBitmap( path, options);
		}
		if( getResolution() == ApplicationPanel.QUAD_HD_DPI){
            b = getQuadHdBitmap( path, options);
        }
		if( getResolution() == ApplicationPanel.NEXUS_10_DPI){
			b = getNexus10Bitmap( path, options);
		}
		if( getResolution() == ApplicationPanel.MDPI){
			b = getScaledHDPIBitmap( path,0.65f, options);
		}
		if( getResolution() == ApplicationPanel.LDPI){
			b = getScaledHDPIBitmap( path,0.5f, options);
		}
		if( b!=null ){
			return b;
		}
		return null;
	}

	/*
	 * This is the method that returns the size of image that works best on the Nexus 7 Tablet
	 */
	protected Bitmap get720Bitmap( int resourceId, BitmapFactory.Options options ){
		return getScaledHDPIBitmap( resourceId, 1.5f, options);
	}

	/*
	 * This is the method that returns the size of image that works best on the HTC ONE
	 */
	protected Bitmap getHTCONEBitmap( int resourceId, BitmapFactory.Options options ){
		if( hasHTCOneAssets() ){
			return getAssetPathBitmap( resourceId, "htc_one_bitmaps/", options );
		}else{
			return getScaledHDPIBitmap( resourceId, 2.25f, options);
		}
	}
	/*
	 * This is the method that returns the size of image that works best on the HTC ONE
	 */
	protected Bitmap getHTCONEBitmap( String resourceLocation, BitmapFactory.Options options ){
		if( hasHTCOneAssets() ){
			return getAssetPathBitmap( resourceLocation, "htc_one_bitmaps/", options );
		}else{
			return getScaledHDPIBitmap( resourceLocation, 2.25f, options);
		}
	}

	protected Bitmap getBitmapNew(int resourceId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		return getBitmapNew( resourceId, options );
	}

	protected Bitmap getBitmapNew(int resourceId, BitmapFactory.Options options){
		Bitmap b=null;
		if( getResolution() == ApplicationPanel.HDPI){
			b = getHdpiAssetBitmap( resourceId, options);
		}
		if( getResolution() == ApplicationPanel.XHDPI){
			b = getLargeBitmap( resourceId, options);
		}
		if( getResolution() == ApplicationPanel.HTC_ONE_DPI){
			b = getHTCONEBitmap( resourceId, options);
		}
		if( getResolution() == ApplicationPanel.NEXUS_10_DPI){
			b = getNexus10Bitmap( resourceId, options);
		}
		if( b!=null ){
			return b;
		}
		return getBitmapFromResources(resourceId);
	}

	public Bitmap getBitmap( int resourceId ){
		return getBitmap( resourceId, new BitmapFactory.Options());
	}

	/*
	 * This is the method that will return the correctly scaled version of the image.
	 */
	public Bitmap getBitmap( int resourceId, BitmapFactory.Options options ){
	    
		// getContext() must be an Activity for this cast. Only XHDPI, NEXUS_10_DPI and
		// USE_HDPI_ASSETS_DPI try asset folders; other ids, and any asset miss, load the resource
		// itself without scaling.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int height = metrics.heightPixels;
	    int width = metrics.widthPixels;
	    
		Bitmap b=null;
		if( getResolution() == ApplicationPanel.XHDPI){
			b = getLargeBitmap( resourceId, options);
			if( b!=null ){
				return b;
			}
		}
		if( getResolution() == ApplicationPanel.NEXUS_10_DPI){
			b = getNexus10Bitmap( resourceId, options);
			if( b!=null ){
				return b;
			}
		}
		
		if( getResolution() == ApplicationPanel.USE_HDPI_ASSETS_DPI ){
			b = getHdpiAssetBitmap( resourceId, options);
			if( b!=null ){
				return b;
			}
		}
		
		//Fall back to the bitmap from the resources
		return getBitmapFromResources(resourceId);
	}

	public Bitmap getBitmap( String resourceLocation ){
		return getBitmap( resourceLocation, new BitmapFactory.Options() );
	}

	/**
	 * Get the correctly scaled version of the image.
	 *
	 * @param resourceLocation This is the location of the image with respect to
	 *	the resolution specific folder inside the "assets" folder.
	 */
	public Bitmap getBitmap( String resourceLocation, BitmapFactory.Options options ){
		// Each id matches at most one branch. A miss returns null, never a resource bitmap; HDPI
		// and USE_HDPI_ASSETS_DPI share hdpi_assets/.
		Bitmap b=null;
		
		if( getResolution() == ApplicationPanel.AMAZON_TV_2160 ){
			b = getAmazon2160Bitmap(resourceLocation, options);
			if( b!=null ){
				return b; 
			}
		}
		
		if( getResolution() == ApplicationPanel.AMAZON_TV_1080 ){
			b = getAmazon1080Bitmap(resourceLocation, options);
			if( b!=null ){
				return b;
			}
		}
		
		if( getResolution() == ApplicationPanel.AMAZON_TV_720 ){
			b = getAmazon720Bitmap(resourceLocation, options);
			if( b!=null ){
				return b;
			}
		}
		
		if( getResolution() == ApplicationPanel.XHDPI ){
			b = getLargeBitmap( resourceLocation, options );
			if( b!=null ){
				return b;
			}
		}

		if( getResolution() == ApplicationPanel.NEXUS_10_DPI ){
			b = getNexus10Bitmap( resourceLocation, options );
			if( b!=null ){
				return b;
			}
		}
		
		// Returns whatever quad_hd_bitmaps/ gives, including null; this resolution has no scaled
		// HDPI fallback.
		if( getResolution() == ApplicationPanel.QUAD_HD_DPI){
            b = getQuadHdBitmap( resourceLocation, options );
            return b;
        }
		
		if( getResolution() == ApplicationPanel.USE_HDPI_ASSETS_DPI ||
			getResolution() == ApplicationPanel.HDPI){
			b = getHdpiAssetBitmap( resourceLocation, options );
			if( b!=null ){
				return b;
			}
		}
		if( getResolution() == ApplicationPanel.HTC_ONE_DPI){
			b = getHTCONEBitmap( resourceLocation, options );
			if( b!=null ){
				return b;
			}
		}
		if( getResolution() == ApplicationPanel.MDPI){
			b = getScaledHDPIBitmap(resourceLocation,0.65f, options);
			if( b!=null ){
				return b;
			}
		}
		if( getResolution() == ApplicationPanel.LDPI){
			b = getScaledHDPIBitmap(resourceLocation,0.5f, options);
			if( b!=null ){
				return b;
			}
		}
		return null;
	}
	
	private Bitmap getAmazon720Bitmap(String resourceLocation, BitmapFactory.Options options) {
		return getAssetPathBitmap(resourceLocation, "amazon_720_bitmaps/", options);
	}
	
	private Bitmap getAmazon1080Bitmap(String resourceLocation, BitmapFactory.Options options) {
		return getAssetPathBitmap(resourceLocation, "amazon_1080_bitmaps/", options);
	}

	private Bitmap getAmazon2160Bitmap(String resourceLocation, BitmapFactory.Options options) {
		return getAssetPathBitmap(resourceLocation, "amazon_2160_bitmaps/", options);
	}

	/*
	 * This is to get image assets that will look good on the nexus 7
	 */
	public Bitmap getLargeBitmap( int resourceId, BitmapFactory.Options options ){
		return getAssetPathBitmap( resourceId, "nexus_bitmaps/", options );
	}

	/*
	 * This is to get image assets that will look good on the nexus 7
	 */
	public Bitmap getLargeBitmap( String resourcePath, BitmapFactory.Options options ){
		return getAssetPathBitmap( resourcePath, "nexus_bitmaps/", options );
	}

	/*
	 * This is the method that returns the size of image that works best on the Nexus 10
	 */
	protected Bitmap getNexus10Bitmap( int resourceId, BitmapFactory.Options options ){
		if( hasNexus10Assets() ){
			return getAssetPathBitmap( resourceId, "nexus_10_bitmaps/", options );
		}else{
			return getScaledHDPIBitmap( resourceId, SCALE_FACTOR_NEXUS_10, options);
		}
	}

	/*
	 * This is the method that returns the size of image that works best on the Nexus 10
	 */
	protected Bitmap getNexus10Bitmap( String resourcePath, BitmapFactory.Options options ){
		if( hasNexus10Assets() ){
			return getAssetPathBitmap( resourcePath, "nexus_10_bitmaps/", options );
		}else{
			return getScaledHDPIBitmap( resourcePath, SCALE_FACTOR_NEXUS_10, options);
		}
	}
    
    /**
     * This is the method that returns the quad HD version of the image
     */
    protected Bitmap getQuadHdBitmap( String resourcePath, BitmapFactory.Options options ){
            return getAssetPathBitmap( resourcePath, "quad_hd_bitmaps/", options );
    }
    

	/*
	 * 	Loads the HDPI image and scales it by the given fraction.
	 */
	protected Bitmap getScaledHDPIBitmap( String path, float fractionScaled, BitmapFactory.Options options ){
		Bitmap hdpiBitmap = getAssetPathBitmap( path, "hdpi_assets/", options);
		return scaleBitmap(hdpiBitmap, fractionScaled);
	}

	/*
	 * 	Loads the HDPI image and scales it by the given fraction.
	 */
	protected Bitmap getScaledHDPIBitmap( int resourceId, float fractionScaled, BitmapFactory.Options options ){
		Bitmap hdpiBitmap = getAssetPathBitmap( resourceId, "hdpi_assets/", options);
		return scaleBitmap(hdpiBitmap, fractionScaled);
	}

	protected Bitmap scaleBitmap( Bitmap bitmap, float fractionScaled ){
		// A failed load passes through as null.
		if( bitmap==null ){
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Rounded to the nearest pixel: 100x40 at 0.65 gives 65x26, 101x41 gives 66x27. Filtering
		// is off, so pixels are sampled without smoothing.
		int newWidth = Math.round(width*fractionScaled);
		int newHeight = Math.round(height*fractionScaled);

		// set necessary scale according to the fraction
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
	}

	/*
	 * This is used to load the HDPI Images from the assets folder.
	 */
	public Bitmap getHdpiAssetBitmap( int resourceId, BitmapFactory.Options options ){
		return getAssetPathBitmap( resourceId, "hdpi_assets/", options);
	}

	/*
	 * This is used to load the HDPI Images from the assets folder.
	 */
	public Bitmap getHdpiAssetBitmap( String resourcePath, BitmapFactory.Options options){
		return getAssetPathBitmap( resourcePath, "hdpi_assets/", options );
	}

	/*
	 * Loads the asset image for the given resource id from the given folder.
	 */
	public Bitmap getAssetPathBitmap( int resourceId, String folderLocation, BitmapFactory.Options options ){
		return getAssetPathBitmap( getPathForResource(resourceId),folderLocation, options);
	}

	public Bitmap getAssetPathBitmap( String imagePath, String resourceLocation, BitmapFactory.Options options){
		Bitmap bitmap = null;
		// Null or blank returns null without opening assets, so int-id lookups return null
		// whenever getPathForResource has no mapping.
		if(imagePath==null || imagePath.trim().equals("")){
			return null;
		}

		AssetManager am = getContext().getAssets();

		// resourceLocation must end in "/", because it is joined to imagePath with no separator,
		// as in "hdpi_assets/" + "bg.png".
		String path = resourceLocation+imagePath;
		// Any Throwable, including running out of memory while decoding, is printed and null
		// returned, which lets callers fall back.
		try (InputStream is = am.open(path)) {
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		return bitmap;
	}


	/*
	 * Loads the bitmap directly from the resources without scaling.
	 */
	public Bitmap getBitmapFromResources( int resourceId ){
		return BitmapFactory.decodeResource( getContext().getResources(), resourceId);
	}

	/*
	 * Returns the context of the parent view
	 */
	protected Context getContext(){
		return mParentView.getContext();
	}

	/*
	 * Set the parent of this component after instantiation.
	 */
	public void setParentView( View parentView ){
		mParentView = parentView;
	}

	protected void saveHighScore(int highScore){
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putInt(HIGH_SCORE_KEY, highScore);
		edit.commit();
	}

	protected void saveHighScoreName(String name){
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putString(HIGH_SCORE_NAME_KEY, name);
		edit.commit();
	}

	protected void saveSoundEffectPreference(boolean pref){
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putBoolean(SOUND_EFFECTS_KEY, pref);
		edit.commit();
	}

	protected void saveHapticFeedbackPreference(boolean pref){
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putBoolean(HAPTIC_FEEDBACK_KEY, pref);
		edit.commit();
	}

	protected void saveSubmitScorePreference(boolean pref){
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putBoolean(SUBMIT_SCORES_KEY, pref);
		edit.commit();
	}

	protected int readHighScoreFromPreferences(){
		return getPreferences().getInt(HIGH_SCORE_KEY, 0);
	}

	protected String readHighScoreNameFromPreferences(){
		return getPreferences().getString(HIGH_SCORE_NAME_KEY, "");
	}

	protected boolean readSubmitHighScorePreference(){
		return getPreferences().getBoolean(SUBMIT_SCORES_KEY, true);
	}

	protected boolean readSoundEffectPreference(){
		return getPreferences().getBoolean(SOUND_EFFECTS_KEY, true);
	}

	protected boolean readHapticFeedbackPreference(){
		return getPreferences().getBoolean(HAPTIC_FEEDBACK_KEY, true);
	}

	public SharedPreferences getPreferences(){
		return mPreferences;
	}

	@Override
	public void invalidate() {
		mParentView.invalidate();
	}

	/**
	 * Converts into the parent's coordinates by subtracting this panel's offsets: a dirty left of
	 * 100 with xOffset 20 becomes 80.
	 */
	@Override
	public void invalidate(Rect dirty) {
		//Translate the dirty rectangle by this panel's offset before invalidating the parent
		mOffsetRect.left = dirty.left - xOffset;
		mOffsetRect.top = dirty.top - yOffset; 
		mOffsetRect.right = dirty.right - xOffset;
		mOffsetRect.bottom= dirty.bottom - yOffset;
		try{
			mParentView.invalidate(mOffsetRect);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Size follows the parent on every draw, so a parent resize takes effect at the next
		// frame.
		setSize(mParentView.getWidth(), mParentView.getHeight());
	}

	public void performHapticFeedback(int feedbackConstant, int flags) {
		mParentView.performHapticFeedback(feedbackConstant,  flags);
	}

	protected void toggleHapticFeedback(){
		mHapticFeedbackEnabled = !mHapticFeedbackEnabled;
		saveHapticFeedbackPreference(mHapticFeedbackEnabled);
		showToast(mHapticFeedbackEnabled ? "Haptic Feedback Enabled" : "Haptic Feedback Disabled" );
	}

	public void showToast( String message ){
		Toast.makeText( getContext(), message, Toast.LENGTH_SHORT).show();
	}

	public void setHapticFeedback( boolean allowed ){
		mHapticFeedbackEnabled = allowed;
	}

	/*
	 * 	Performs the long press feedback if haptic feedback is enabled
	 */
	@Override
	public void performHapticFeedback(){
		if( mHapticFeedbackEnabled ){
			mParentView.performHapticFeedback( HapticFeedbackConstants.LONG_PRESS , HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
	}

	public void performHapticFeedback(int feedbackConstant) {
		mParentView.performHapticFeedback(feedbackConstant);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		return false;
	}

	/**
	 * Read on every use, so a change of the setting takes effect at the next submission or page.
	 */
	public String getHighScoreURL(){
		return System.getProperty(HIGH_SCORE_URL_PROPERTY, HIGH_SCORE_URL);
	}

	public void onResume(){}

	public void onPause(){}
	
	/**
	 * Shows the dialog for choosing whether to submit scores and the high score name.
	 * The score is submitted when the dialog is confirmed, unless it is 0.
	 */
	public void getHighScoreOptions(long score, boolean force ){
		// The OK handler saves the submit choice and the trimmed, sanitized name, at most 18
		// characters from the input filter, then submits the score unless it is 0 by re-entering
		// submitScore with the new settings. If the saved name is empty, that call opens this
		// dialog again.
		String title = "High Score Options";
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
		alertDialog.setTitle(title);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(getContext());
		String message = "Would you like scores to be submitted to the High Score server?";
		tv.setText( message );
		layout.addView(tv);

		RadioGroup rg = new RadioGroup( getContext() );
		rg.setEnabled(true);
		rg.setClickable(true);
		rg.setOrientation(LinearLayout.VERTICAL);
		final RadioButton optAccept = new RadioButton( getContext() );
		optAccept.setText("Yes, submit scores to server.");
		final RadioButton optDecline = new RadioButton( getContext() );
		optDecline.setText("No, don't submit scores to server.");
		rg.addView(optAccept);
		rg.addView(optDecline);
		// The radio selection starts from the in-memory setting, not the stored preference.
		if( mSubmitScores ){
			rg.check(optAccept.getId());
		}else{
			rg.check(optDecline.getId());
		}
		layout.addView(rg);

		TextView tv2 = new TextView( getContext() );
		tv2.setText("Use this name for the High Score List");
		layout.addView(tv2);

		final EditText input = new EditText(getContext());
		input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		String hs = this.readHighScoreNameFromPreferences();
		input.setText(hs);
		layout.addView(input);

		alertDialog.setView(layout);

		alertDialog.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				alertClosed = true;
				mSubmitScores = optAccept.isChecked();
				saveSubmitScorePreference(mSubmitScores);

				String name = input.getText().toString().trim();
				name = makeXssSafe(name);
				saveHighScoreName(name);
				if ( score!=0 )
					submitScore(score, force);

				doDialogClosed();
			}
		});

		// Set before show(); doDialogClosed, called from the OK handler, clears it.
		this.mAlertVisible= true;
		System.err.println("About to show the alert so, mAlertVisible: "+alertIsVisible());
		alertDialog.show();
	}

	protected void doDialogClosed() {
		this.mAlertVisible=false;
	}
	
	public int getGameWidth() {
		return this.getValue(ApplicationPanel.GAME_WIDTH);
	}

	public int getGameHeight() {
		// Raw screen height in pixels, not scaled like getGameWidth.
		return ApplicationPanel.getScreenSizeH(getContext());
	}
	
	/**
	 * Serialize an object to string.
	 */
	public static String serialize(Object obj) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(obj);
			out.flush();
			// ISO-8859-1 maps each byte 0-255 to exactly one char and back, so deserialize gets
			// the same bytes. Returns null if writing fails.
			return baos.toString("ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	* Deserialize an object from string.
	*/
	public static <T> T deserialize(String string, Class<T> clazz) {
		// Null or blank input returns null, as does any read failure or a result that clazz.cast
		// rejects.
		if( string==null || string.trim().equals("") ){
			System.err.println("Returning null from deserialize()...");
			return null;
		}
		try {
			byte[] b = string.getBytes("ISO-8859-1");
			ByteArrayInputStream bais = new ByteArrayInputStream(b);
			ObjectInputStream in = new ObjectInputStream(bais);
			return clazz.cast(in.readObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none.
	 */
	public static Bitmap getCroppedBitmap(Bitmap bitmap) {
		// left tracks the smallest x and top the smallest y, each starting above any reachable
		// value so the first visible pixel replaces it. A pixel counts when its alpha byte is
		// above 0. A 10x10 bitmap whose only visible pixel is at (3,5) gives a 1x1 crop at x 3, y
		// 5. Every pixel is read with getPixel, so cost grows with width*height.
		int left = bitmap.getWidth();
		int top = bitmap.getHeight();
		
		int right = -1; 
		int bottom = -1; 
	    for (int y = 0; y < bitmap.getHeight(); y++){
	        for (int x = 0; x < bitmap.getWidth(); x++){
	             if (((bitmap.getPixel(x, y)>>24)&0xff) > 0){
	                    if (x < left) left = x;
	                    if (x > right) right = x;
	                    if (y < top) top = y;
	                    if (y > bottom) bottom = y;
	             } 
	        }
	    }
	    // right and bottom stay -1 only when no pixel was visible, which makes left > right and
	    // returns null.
	    if( left>right || top>bottom ){
	    	return null;
	    }
	    return Bitmap.createBitmap(bitmap, left, top, right-left+1, bottom-top+1);
	}
	
	private static String getMoreAppsURL(){
		String dev = "Example+Games";
		// Uses the market: scheme, which needs an app that handles it; "+" stands for a space in
		// the query.
		return "market://search?q=pub:"+dev;
	}

    @Override
    public int getMinimumLDPIHeight(){
        // These minimums are the longer-side thresholds determineResolutionStatic applies when
        // this panel is the measurer; 686 means a 480-wide screen needs a longer side of at least
        // 686 for HDPI.
        return 240;
    }

    @Override
    public int getMinimumMDPIHeight(){
        return 404;
    }

    @Override
    public int getMinimumHDPIHeight(){
        return 686;
    }

    @Override
    public int getMinimumNexus7Height(){
        return 1106;
    }

    @Override
    public int getMinimumHtcOneHeight(){
        return 1695;
    }
    
    @Override
    public int getMinimumQuadHDHeight(){
        return 2260;
    }

    @Override
    public int getMinimumNexus10Height() {
        return 2314;
    }
}
