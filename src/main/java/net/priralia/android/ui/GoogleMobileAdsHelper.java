package net.priralia.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for building AdMob requests and checking whether this device is one of the listed
 * test devices.
 */
public abstract class GoogleMobileAdsHelper {

	/**
	 * Each entry must be 32 uppercase hex characters, because getAdmobDeviceId returns that format
	 * and the match uses case-sensitive equals.
	 */
	private static final String[] TEST_DEVICE_IDS = { 
		"0AEE48CFD4ABE3CC58F15F22BDC3FBB2",
		"64B04C8F95EF7465C56293CCDE3AA20C",
		"F60A115A1429C02D26484CE6F8B0C797",
		"10B9A9F1BA74611D1C3C40C73F5ACF2D",
		"56D7D036618F9D42E8B67E023DEAEADB",
		"CC35AFF21AB08D65394AC05A0B3162A5",
		"AC1EA3084CBC8DB5A27F33F220EA9D4A",
		"E02D6435812B35D15027CF40CBB9F698",
		"8B60DBFBE6FE67BE3CDFE8A26C44DCDB", 
		"CF7E49A6DB02E9396977867929D92315",
		"B41A0DA3DE2A7EA62EE724A79B4FEDEB",
		"3768C4A5BCCD4AF814F4766F363A279C",
		"B0C8D7AAA402CE0A3E639F07EADC484A",
		"484C87389319C0C19659BB9693A22AE1",
		"2DDA4617A434D9FD094582E3A446FDA4",
		"CEF74A0820E5178D35A8B60B520CE95A",
		"627C1ECB11908EE2B670D8DA3BECCE31",
		"91BCD89F01911E9C6A185445C5B56B10",
		"1C5F552A29366CF90C9C04B598007631",
		"11C7CE1BCE7261F432465ED55952AD30",
		"34B9AF1900B98F2A877FE442490D3E50",
		"C46F0D9CA41C1F186537BAE90DBCA135",
		"3E6BEF57513B4AC29E46238E93B85B54",
		"DBFE862E679FCC58207A29D1246DB692",
		"3BB49674841DAE532280A1DA45435ACA",
		"02791AC11B077FF99BD0F9AAB52157A1",
		"2448512834E1B65089C7DCEE07EA1C64" 
	};
	
	/**
	 * Returns if the devide has gotten a test id added for debugging
	 * @param context Activity context where is was called, i.e. "this"
	 * @return The value true if a test id was found or false if not.
	 */	
	public static boolean isDebuggingDevice(Context context) {

		// An exact, case-sensitive match against the hashed ANDROID_ID; isTestDevice performs the
		// same check.
		for (String debuggingId : TEST_DEVICE_IDS) {
			if (debuggingId.equals(getAdmobDeviceId(context))) {
				System.err.println("Match for test id!!:"
						+ getAdmobDeviceId(context));
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks if the devide has gotten a test id added for debugging
	 * @param context The activity context where this method was called, i.e. "this"
	 * @return true if test device was found otherwise false
	 */	
	public static boolean isTestDevice(Context context){
		for (int i = 0 ; i < TEST_DEVICE_IDS.length ; i++) {
			if (TEST_DEVICE_IDS[i].equals(GoogleMobileAdsHelper.getAdmobDeviceId(context))) {
				System.err.println("Match for test id!!:"+GoogleMobileAdsHelper.getAdmobDeviceId(context));
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Add the id's of the devices that should receive test ads
	 * @param requestRealAds Should devices recieve real ads. This parameter
	 * is intended to be used to enable or disable real ad requests
	 * @param personalizedAds If true, a request with the test devices is built,
	 * otherwise a request for non-personalized ads is built
	 * @return AdRequest for the active test devices, returns null if requestRealAds is false
	 */

	public static AdRequest getAdrequest(boolean requestRealAds, boolean personalizedAds) {
		
		if (!requestRealAds){
			// Return null, do not request ad
			return null;
		}
		AdRequest.Builder builder = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB"); // Debug device
		
		// Add all the known test ids
		for(int i = 0 ; i < TEST_DEVICE_IDS.length ; i++){						
			builder = builder.addTestDevice(TEST_DEVICE_IDS[i]);
		}
		AdRequest adReq;
		// Both branches build from the builder that holds the test devices.
		if(personalizedAds){
			adReq = builder.build();
		}
		else{
			 Bundle extras = new Bundle();
			    // AdMob reads "npa" = "1" in the AdMobAdapter extras as a request for
			    // non-personalized ads.
			    extras.putString("npa", "1");
			    adReq = builder
			        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();

		}
		return adReq;
	}
	
	/**
	 * Gets the device id needed for adding test ids
	 * @param context - the calling activity context. Usually this
	 * @return Returns the device id needed to add the device as a test device
	 */	
	
	public static String getAdmobDeviceId(Context context) {
		// Hashes ANDROID_ID and uppercases it so it matches the TEST_DEVICE_IDS format: 16 digest
		// bytes become 32 hex characters.
		return md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
	}

	/**
	 * Returns the MD5 of s as 32 lowercase hex characters, or an empty string if MD5 is
	 * unavailable. The bytes come from the platform default charset.
	 */
	public static final String md5(final String s) {
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = MessageDigest.getInstance(MD5);
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++) {
	            // The 0xFF mask maps the signed byte to 0..255, so byte -1 gives "ff" and not
	            // "ffffffff".
	            String h = Integer.toHexString(0xFF & messageDigest[i]);
	            // Pads single digits so every byte takes two characters; byte 0x0A gives "a", then
	            // "0a".
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace(System.err);
	    }
	    // Reached only when MD5 is unavailable; the empty string matches no test id.
	    return "";
	}
	
	/**
	 * Function that returns the corresponding error message.
	 */
	public static String getErrorMessage(int errorCode){
    	// Returned for any code not listed below.
    	String errorMessage = "NOT YET DEFINED in net.priralia.android.ui.GoogleMobileAdsHelper.getErrorMessage()";
    	if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
    		errorMessage = "INTERNAL_ERROR";
    	}
    	else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
    		errorMessage = "INVALID_REQUEST";
    	}
    	else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
    		errorMessage = "NETWORK_ERROR";
    	}
    	else if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
    		errorMessage = "NO_FILL";
    	}
    	return errorMessage;
	}
	
}
