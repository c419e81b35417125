package net.priralia.android.ui;

/**
 * The smallest longer side, in pixels, that each resolution tier needs.
 */
public interface ResolutionMeasurer {

	public int getMinimumLDPIHeight();

	public int getMinimumMDPIHeight();

	public int getMinimumHDPIHeight();

	public int getMinimumNexus7Height();

	public int getMinimumHtcOneHeight();

	public int getMinimumQuadHDHeight();

	public int getMinimumNexus10Height();
}
