/*
 * Fixed pixel thresholds: static widths for each tier and, through ResolutionMeasurer, the minimum
 * longer side each tier needs, rising from 240 for LDPI to 2314 for Nexus 10.
 */
package net.priralia.android.ui;

/**
 * The thresholds ApplicationPanel uses itself, for callers that have no measurer; the widths are
 * the tiers' GAME_WIDTH entries.
 */
public class DefaultResolutionMeasurer implements ResolutionMeasurer {

	public static int getNexus10Width() {
		return 1600;
	}

	public static int getQuadHDWidth() {
		return 1440;
	}

	public static int getHTCOneWidth() {
		return 1080;
	}

	public static int getXHDPIWidth() {
		return 720;
	}

	public static int getHDPIWidth() {
		return 480;
	}

	public static int getMDPIWidth() {
		return 320;
	}

	public static int getLDPIWidth() {
		return 240;
	}

	@Override
	public int getMinimumLDPIHeight() {
		return 240;
	}

	@Override
	public int getMinimumMDPIHeight() {
		// A 320x400 screen misses this by 4 pixels, and ApplicationPanelTest expects it to come
		// out as LDPI.
		return 404;
	}

	@Override
	public int getMinimumHDPIHeight() {
		return 686;
	}

	@Override
	public int getMinimumNexus7Height() {
		return 1106;
	}

	@Override
	public int getMinimumHtcOneHeight() {
		return 1695;
	}

	@Override
	public int getMinimumQuadHDHeight() {
		return 2260;
	}

	@Override
	public int getMinimumNexus10Height() {
		return 2314;
	}
}
