/*
 * Checks the ad helper's static functions. It hashes text to a lowercase hex MD5, derives a device
 * id as the uppercase hash of the secure Android id, builds ad requests, and names ad error codes.
 * The device checks read the Android id that the test writes into Robolectric's secure settings.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GoogleMobileAdsHelperTest {

	@Test
	public void theDeviceIdIsTheUpperCaseMd5OfTheAndroidId() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", GoogleMobileAdsHelper.md5(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", GoogleMobileAdsHelper.md5("abc"));
		Context context = RuntimeEnvironment.getApplication();
		// Sets the secure Android id so that the device id is computed from a known input.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		assertEquals("900150983CD24FB0D6963F7D28E17F72", GoogleMobileAdsHelper.getAdmobDeviceId(context));
		// A device whose id was computed from this input is treated as neither a test device nor a
		// debugging device.
		assertFalse(GoogleMobileAdsHelper.isTestDevice(context));
		assertFalse(GoogleMobileAdsHelper.isDebuggingDevice(context));
	}

	@Test
	public void adRequestsAreBuiltOnlyForRealAdsAndErrorsAreNamed() {
		// A false first flag means no request is built, and null comes back.
		assertNull(GoogleMobileAdsHelper.getAdrequest(false, true));
		assertNotNull(GoogleMobileAdsHelper.getAdrequest(true, true));
		// Non-personalised requests keep the test devices, so those still get test ads.
		Set<String> testDevices = ReflectionHelpers.getField(GoogleMobileAdsHelper.getAdrequest(true, false), "mTestDevices");
		assertTrue(testDevices.contains("0A9313DFE68E44C626FAC8564556B51B"));
		assertEquals("INTERNAL_ERROR", GoogleMobileAdsHelper.getErrorMessage(AdRequest.ERROR_CODE_INTERNAL_ERROR));
		assertEquals("INVALID_REQUEST", GoogleMobileAdsHelper.getErrorMessage(AdRequest.ERROR_CODE_INVALID_REQUEST));
		assertEquals("NETWORK_ERROR", GoogleMobileAdsHelper.getErrorMessage(AdRequest.ERROR_CODE_NETWORK_ERROR));
		assertEquals("NO_FILL", GoogleMobileAdsHelper.getErrorMessage(AdRequest.ERROR_CODE_NO_FILL));
		// An unknown code gets a fallback message that names the method.
		assertEquals("NOT YET DEFINED in net.priralia.android.ui.GoogleMobileAdsHelper.getErrorMessage()", GoogleMobileAdsHelper.getErrorMessage(99));
	}
}
