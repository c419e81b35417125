/*
 * Robolectric tests of ApplicationPanel's static helpers: value tables, tier choice, string round
 * trips, markup stripping, bitmaps and assets. The tier is the static field mResolution, which the
 * tests set directly, and the @After method restores HDPI so one test's tier does not leak into
 * the next.
 */
package net.priralia.android.ui;

import static net.priralia.android.ui.ApplicationPanel.determineResolutionStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationPanelTest {

	@After
	public void backToHdpi() {
		ApplicationPanel.mResolution = ApplicationPanel.HDPI;
	}

	@Test
	public void perResolutionValuesTakeTheirOwnEntryOrScaleTheHdpiOne() {
		// -100 entries are filled by scaling entry 0.
		int[] values = { 100, -100, -100, 130 };
		ApplicationPanel.mResolution = ApplicationPanel.XHDPI;
		// XHDPI uses its own 130 for both getters, while getScaledValue below scales entry 0 by
		// 1.5 to give 150.
		assertEquals(130, ApplicationPanel.getValue(values));
		assertEquals(130f, ApplicationPanel.getFloatValue(values), 0f);
		// getScaledValue never reads the per-resolution entries.
		assertEquals(150, ApplicationPanel.getScaledValue(values));
		ApplicationPanel.mResolution = ApplicationPanel.MDPI;
		// MDPI scales by 0.65: 100 gives 65, and 7 gives 4.55 as a float but 4 as an int.
		assertEquals(65, ApplicationPanel.getValue(values));
		assertEquals(4, ApplicationPanel.getValue(new int[] { 7 }));
		assertEquals(4.55f, ApplicationPanel.getFloatValue(new int[] { 7 }), 0.0001f);
		ApplicationPanel.mResolution = ApplicationPanel.NEXUS_10_DPI;
		// Nexus 10 scales by 1600/480, so HDPI's 480-pixel width becomes 1600.
		assertEquals(1600, ApplicationPanel.getValue(new int[] { 480 }));
		ApplicationPanel.mResolution = ApplicationPanel.USE_HDPI_ASSETS_DPI;
		assertEquals(100, ApplicationPanel.getValue(values));
		assertEquals(100, ApplicationPanel.getScaledValue(values));
	}

	@Test
	public void resolutionTiersFollowTheShorterAndLongerSides() {
		assertEquals(ApplicationPanel.NEXUS_10_DPI, determineResolutionStatic(2560, 1600, false, null, false));
		// Same screen, two tiers: the third argument alone decides between QUAD_HD_DPI and
		// HTC_ONE_DPI.
		assertEquals(ApplicationPanel.QUAD_HD_DPI, determineResolutionStatic(1440, 2560, true, null, false));
		assertEquals(ApplicationPanel.HTC_ONE_DPI, determineResolutionStatic(1440, 2560, false, null, false));
		assertEquals(ApplicationPanel.HTC_ONE_DPI, determineResolutionStatic(1080, 1920, false, null, false));
		assertEquals(ApplicationPanel.XHDPI, determineResolutionStatic(720, 1280, false, null, false));
		assertEquals(ApplicationPanel.HDPI, determineResolutionStatic(480, 800, false, null, false));
		// 320x480 reaches MDPI's minimum long side of 404; 320x400 below does not.
		assertEquals(ApplicationPanel.MDPI, determineResolutionStatic(320, 480, false, null, false));
		// Too short for MDPI, and under every tier.
		assertEquals(ApplicationPanel.LDPI, determineResolutionStatic(320, 400, false, null, false));
		assertEquals(ApplicationPanel.HDPI, determineResolutionStatic(200, 300, false, null, false));
		// A TV at 1080 lines.
		assertEquals(ApplicationPanel.AMAZON_TV_1080, determineResolutionStatic(1920, 1080, false, null, true));
		// With the last argument true, a 1080 short side gets the TV tier whether the long side is
		// 1920 or 1794.
		assertEquals(ApplicationPanel.AMAZON_TV_1080, determineResolutionStatic(1080, 1794, false, null, true));
	}

	@Test
	public void objectsMakeTheRoundTripThroughStringsAndBadInputGivesNull() throws Exception {
		ArrayList<String> words = new ArrayList<String>(Arrays.asList("PLANE", "PLANT"));
		String serialized = ApplicationPanel.serialize(words);
		assertEquals(words, ApplicationPanel.deserialize(serialized, ArrayList.class));
		// deserialize gives null for null, blank or unparsable text, and for data of a class other
		// than the one requested.
		assertNull(ApplicationPanel.deserialize(null, ArrayList.class));
		assertNull(ApplicationPanel.deserialize(" ", ArrayList.class));
		assertNull(ApplicationPanel.deserialize("not an object", ArrayList.class));
		assertNull(ApplicationPanel.deserialize(serialized, String.class));

		// This pair also round-trips null to null, but malformed text throws IOException.
		assertEquals(words, ApplicationPanel.readObjectFromString(ApplicationPanel.saveObjectToString(words)));
		assertNull(ApplicationPanel.readObjectFromString(ApplicationPanel.saveObjectToString(null)));
		// Neither string reads as a serialized object; fail catches a call that returns.
		for (String bad : new String[] { "AAAA", "%%%" }) {
			try {
				ApplicationPanel.readObjectFromString(bad);
				fail(bad);
			} catch (IOException e) {
				// not a serialized object
			}
		}
	}

	@Test
	public void makeXssSafeRemovesTagsAndScriptPatterns() {
		assertEquals("scriptalert(1)/script", ApplicationPanel.makeXssSafe("<script>alert(1)</script>"));
		// The tab entity and the scheme up to its colon both go.
		assertEquals("alert(1)", ApplicationPanel.makeXssSafe("jav&#x09;ascript:alert(1)"));
		// "&lt" goes before "&lt;" is tried, so the semicolon stays.
		assertEquals(";b", ApplicationPanel.makeXssSafe("&lt;b"));
		// Both the percent-encoded and the entity form of < go, with X in either case.
		assertEquals("b", ApplicationPanel.makeXssSafe("%3Cb&#X003C"));
		assertEquals("Ann & Bo", ApplicationPanel.makeXssSafe("Ann & Bo"));
	}

	@Test
	public void bitmapsAreCroppedToTheirVisiblePixelsAndRotated() {
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		assertNull(ApplicationPanel.getCroppedBitmap(bitmap));
		bitmap.setPixel(3, 5, Color.RED);
		bitmap.setPixel(6, 7, Color.BLUE);
		Bitmap cropped = ApplicationPanel.getCroppedBitmap(bitmap);
		// The crop is the inclusive box around both pixels: x 3 to 6 gives 4 and y 5 to 7 gives 3.
		assertEquals(4, cropped.getWidth());
		assertEquals(3, cropped.getHeight());
		assertEquals(Color.RED, cropped.getPixel(0, 0));
		assertEquals(Color.BLUE, cropped.getPixel(3, 2));

		Bitmap tall = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
		// At angle 0, getRotatedBitmap still returns the 10x20 bitmap 20 wide; rotateNon90 by 90
		// turns width 10 into the height.
		assertEquals(20, ApplicationPanel.getRotatedBitmap(tall, 0).getWidth());
		assertEquals(10, ApplicationPanel.rotateNon90(tall, 90).getHeight());
	}

	@Test
	public void assetBitmapsAndTypefacesComePerResolutionFromTheAssets() {
		ApplicationPanel panel = new ApplicationPanel(new View(RuntimeEnvironment.getApplication()), null) {
			@Override
			protected String getGameName() {
				return "test";
			}
		};
		// Each row is a tier, then the width and height background.png must have: HDPI's 480x686
		// times 0.65, 0.5 and 1.5, rounded.
		int[][] sizes = { { ApplicationPanel.HDPI, 480, 686 }, { ApplicationPanel.MDPI, 312, 446 },
				{ ApplicationPanel.LDPI, 240, 343 }, { ApplicationPanel.XHDPI, 720, 1029 } };
		for (int[] size : sizes) {
			ApplicationPanel.mResolution = size[0];
			Bitmap background = panel.getBitmap("background.png");
			assertEquals(size[1], background.getWidth());
			assertEquals(size[2], background.getHeight());
		}
		assertNull(panel.getBitmap("missing.png"));
		ApplicationPanel.mResolution = ApplicationPanel.QUAD_HD_DPI;
		assertNull(panel.getBitmap("background.png"));

		Typeface fallback = Typeface.MONOSPACE;
		// A font found in the assets yields a new typeface; a missing one returns the fallback
		// object itself.
		assertNotSame(fallback, ApplicationPanel.createTypefaceFromAssets(RuntimeEnvironment.getApplication().getAssets(), "newfont.otf", fallback));
		assertSame(fallback, ApplicationPanel.createTypefaceFromAssets(RuntimeEnvironment.getApplication().getAssets(), "missing.ttf", fallback));
	}
}
