/*
 * SwipingPanel lays out six letter tiles and six glow overlays, pairs each tile with its glow, and
 * turns a drag across the panel into letter selections. On a move event it shifts the touch point
 * by the panel's offsets, hit-tests the tiles from last added to first, and presses the first
 * enabled tile the point falls into; that tile then reports itself to the game panel through
 * letterClicked. Lifting the finger forwards to the game panel's handleEnterClicked. Tiles must
 * receive their glow peer before any setState call, because setState shows or hides that peer.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Component;
import net.priralia.android.ui.ImagePanel;

/**
 * A ImagePanel that handles the basic swiping function
 *
 */
public class SwipingPanel extends ImagePanel {
	/**
	 * Each value is a one-element array read through ApplicationPanel.getValue, the same lookup
	 * the tile uses for its label layout.
	 */
	public static final int[] LOCATION_0_X = {140};
	public static final int[] LOCATION_0_Y = {50};
	
	public static final int[] LOCATION_1_X = {210};
	public static final int[] LOCATION_1_Y = {5};
	
	public static final int[] LOCATION_2_X = {290};
	public static final int[] LOCATION_2_Y = {50};
	
	public static final int[] LOCATION_3_X = {140};
	public static final int[] LOCATION_3_Y = {135};
	
	public static final int[] LOCATION_4_X = {210};
	public static final int[] LOCATION_4_Y = {180};
	
	public static final int[] LOCATION_5_X = {290};
	public static final int[] LOCATION_5_Y = {135};

	/**
	 * Glow positions pair by compass name with tiles 0 to 5: NW, N, NE, SW, S, SE.
	 */
	private static final int[] GLOW_PANEL_NW_X = {130};
	private static final int[] GLOW_PANEL_NW_Y = {32};

	private static final int[] GLOW_PANEL_N_X = {198};
	private static final int[] GLOW_PANEL_N_Y = {12};

	private static final int[] GLOW_PANEL_NE_X = {282};
	private static final int[] GLOW_PANEL_NE_Y = {32};

	private static final int[] GLOW_PANEL_SW_X = {131};
	private static final int[] GLOW_PANEL_SW_Y = {137};

	private static final int[] GLOW_PANEL_S_X = {195};
	private static final int[] GLOW_PANEL_S_Y = {175};

	private static final int[] GLOW_PANEL_SE_X = {279};
	private static final int[] GLOW_PANEL_SE_Y = {137};

	
	/** The Tiles. */
	SwipableTile[] mTiles;
	
	/** The game panel. */
	private AbstractWordGamePanel mGamePanel;

	private ImagePanel glowPanelN;
	private ImagePanel glowPanelS;
	private ImagePanel glowPanelNE;
	private ImagePanel glowPanelNW;
	private ImagePanel glowPanelSE;
	private ImagePanel glowPanelSW;

	/**
	 * Instantiates a new swiping panel.
	 *
	 * @param background the background
	 * @param tileEnabledBitmap the tile enabled bitmap
	 * @param tilePressedBitmap the tile pressed bitmap
	 * @param gamePanel the game panel
	 */
	public SwipingPanel(Bitmap background, Bitmap tileEnabledBitmap,
			Bitmap tilePressedBitmap, AbstractWordGamePanel gamePanel, 
			Bitmap swipingGlowNWBitmap, Bitmap swipingGlowNBitmap, Bitmap swipingGlowNEBitmap,
			Bitmap swipingGlowSWBitmap, Bitmap swipingGlowSBitmap, Bitmap swipingGlowSEBitmap) {
		super(background);
		
		// Glow panels are added before the tiles, so every glow sits earlier in mComponents than
		// every tile.
		glowPanelNW = new ImagePanel(swipingGlowNWBitmap);
		glowPanelNW.setLocation(ApplicationPanel.getValue(GLOW_PANEL_NW_X), ApplicationPanel.getValue(GLOW_PANEL_NW_Y));
		add(glowPanelNW);
		
		glowPanelN = new ImagePanel(swipingGlowNBitmap);
		glowPanelN.setLocation(ApplicationPanel.getValue(GLOW_PANEL_N_X), ApplicationPanel.getValue(GLOW_PANEL_N_Y));
		add(glowPanelN);

		glowPanelNE = new ImagePanel(swipingGlowNEBitmap);
		glowPanelNE.setLocation(ApplicationPanel.getValue(GLOW_PANEL_NE_X), ApplicationPanel.getValue(GLOW_PANEL_NE_Y));
		add(glowPanelNE);

		glowPanelSW = new ImagePanel(swipingGlowSWBitmap);
		glowPanelSW.setLocation(ApplicationPanel.getValue(GLOW_PANEL_SW_X), ApplicationPanel.getValue(GLOW_PANEL_SW_Y));
		add(glowPanelSW);

		glowPanelS = new ImagePanel(swipingGlowSBitmap);
		glowPanelS.setLocation(ApplicationPanel.getValue(GLOW_PANEL_S_X), ApplicationPanel.getValue(GLOW_PANEL_S_Y));
		add(glowPanelS);
		
		glowPanelSE = new ImagePanel(swipingGlowSEBitmap);
		glowPanelSE.setLocation(ApplicationPanel.getValue(GLOW_PANEL_SE_X), ApplicationPanel.getValue(GLOW_PANEL_SE_Y));
		add(glowPanelSE);

		mGamePanel = gamePanel;
		
		// The array length fixes the tile count at six; setLetters indexes straight into it.
		mTiles = new SwipableTile[6];
		for(int i=0; i < mTiles.length; i++) {
			mTiles[i] = new SwipableTile(tileEnabledBitmap, tilePressedBitmap, gamePanel);
			add(mTiles[i]);
		}
		mTiles[0].setLocation(ApplicationPanel.getValue(LOCATION_0_X), ApplicationPanel.getValue(LOCATION_0_Y));
		// setGlowPeer hides the glow and must run before any setState, since setState dereferences
		// the peer.
		mTiles[0].setGlowPeer(glowPanelNW);
		
		mTiles[1].setLocation(ApplicationPanel.getValue(LOCATION_1_X), ApplicationPanel.getValue(LOCATION_1_Y));
		mTiles[1].setGlowPeer(glowPanelN);
		
		mTiles[2].setLocation(ApplicationPanel.getValue(LOCATION_2_X), ApplicationPanel.getValue(LOCATION_2_Y));
		mTiles[2].setGlowPeer(glowPanelNE);

		mTiles[3].setLocation(ApplicationPanel.getValue(LOCATION_3_X), ApplicationPanel.getValue(LOCATION_3_Y));
		mTiles[3].setGlowPeer(glowPanelSW);
		
		mTiles[4].setLocation(ApplicationPanel.getValue(LOCATION_4_X), ApplicationPanel.getValue(LOCATION_4_Y));
		mTiles[4].setGlowPeer(glowPanelS);
		
		mTiles[5].setLocation(ApplicationPanel.getValue(LOCATION_5_X), ApplicationPanel.getValue(LOCATION_5_Y));
		mTiles[5].setGlowPeer(glowPanelSE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE) {
			if(!isEnabled()) {
				return false;
			}
			Point clickPoint = new Point((int)event.getX(), (int)event.getY());
			// The raw touch point is shifted by the inherited xOffset and yOffset before it is
			// compared with tile locations.
			Point calculatedPoint = new Point(clickPoint.x + xOffset, clickPoint.y + yOffset);
			// Walking from the end lets the last-added tile win; glow panels fail the SwipableTile
			// check and are skipped.
			for(int i=mComponents.size()-1; i > -1; i--) {
				Component c = mComponents.get(i);
				if(c != null && c instanceof SwipableTile) {
					if(c.isVisible()) {
						SwipableTile component = (SwipableTile) c;
						// The hit test needs the point inside the tile and at least 20 units from
						// both edges on one axis. For a tile at x=140 that is 100 wide, x=150 is
						// in range but not in the inner range (150 < 160), so it counts only if y
						// is also at least 20 units from the top and bottom; a point near a corner
						// therefore misses.
						if(component.swipedInto(calculatedPoint)) {
							createTranslatedMotionEvent(event, calculatedPoint, c.getLocation());
							// A tile that is already pressed returns false here, so the loop keeps
							// looking and a single swipe cannot select the same tile twice.
							if(component.movedIntoBeforeClicked()) {
								return true;
							}
						}						
					}
				}
			}
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			// Lifting the finger submits the word and reports the event as unhandled without
			// passing it to the superclass.
			handleEnterClicked();
			return false;
		}
		// Down events, other actions and moves that pressed no tile go to the superclass.
		return super.onTouchEvent(event);
	}

	/**
	 * Handle enter clicked.
	 */
	public void handleEnterClicked() {
		mGamePanel.handleEnterClicked();
	}
	
	/**
	 * Enable all.
	 */
	public void enableAll() {
		// Resetting to enabled also hides each tile's glow and turns its label black.
		for(int i=0; i < mTiles.length; i++) {
			mTiles[i].setState(SwipableTile.STATE_ENABLED);
		}
	}

    /**
	 * Sets the letters.
	 *
	 * @param letters the new letters
	 */
	public void setLetters(char[] letters) {
		// More than six letters throws ArrayIndexOutOfBoundsException; fewer leaves the remaining
		// tiles with their previous letters.
		for(int i=0; i < letters.length; i++) {
			mTiles[i].setLetter(letters[i]);
		}
	}
	
}
