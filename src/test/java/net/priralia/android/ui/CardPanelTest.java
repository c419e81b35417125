/*
 * Checks how a card panel draws itself, using a canvas that records the texts and bitmaps drawn on
 * it. The test first sets the shared images, the size, the typefaces and a recording sound player
 * on the card panel class. It then draws one panel showing a face card, then a number card, then
 * no card. The list of recorded sound names shows that the deal sound is played once, across
 * several draws and card changes.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardPanelTest {

	/**
	 * Returns a new blank bitmap on each call. The assertions compare bitmaps by object identity,
	 * so every image slot needs its own bitmap.
	 */
	private static Bitmap bitmap() {
		return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void drawsACardFaceUpOrDownAndPlaysTheDealSoundOnFirstShow() {
		// The resolution is a static setting, so it is set before any panel is built or drawn.
		ApplicationPanel.mResolution = ApplicationPanel.HDPI;
		Bitmap background = bitmap(), facedown = bitmap();
		Bitmap[] suits = { bitmap(), bitmap(), bitmap(), bitmap() };
		Bitmap[] faces = new Bitmap[12];
		for (int i = 0; i < faces.length; i++) {
			faces[i] = bitmap();
		}
		final List<String> sounds = new ArrayList<String>();
		CardPanel.setStandardSize(new Dimension(73, 98));
		CardPanel.setBackgroundImage(background);
		CardPanel.setFacedownImage(facedown);
		CardPanel.setBigSuitsImages(suits);
		CardPanel.setFaces(faces);
		CardPanel.setTypeFace(Typeface.DEFAULT, Typeface.DEFAULT);
		// Records each requested sound name so that the test can count deal sounds.
		CardPanel.setSoundPlayer(new SoundPlayer() {
			@Override
			public int playSound(String name) {
				sounds.add(name);
				return 1;
			}
		});

		CardPanel panel = new CardPanel();
		panel.setCard(new PlayingCard(12, 1), true);
		RecordingCanvas canvas = new RecordingCanvas();
		panel.onDraw(canvas);
		// The queen of hearts: red value and suit, the big suit and the face image at (12-11)*4+1.
		assertEquals(Arrays.asList("Q@12#ffd30000", "\u2665@10#ffd30000"), canvas.texts);
		assertEquals(Arrays.asList(background, suits[1], faces[5]), canvas.bitmaps);
		// A second draw of the same card must not add another deal sound.
		panel.onDraw(new RecordingCanvas());
		assertEquals(Arrays.asList("deal"), sounds);

		// A ten has no face image, so only the background and the big suit for suit 2 are drawn.
		panel.setCard(new PlayingCard(10, 2));
		canvas = new RecordingCanvas();
		panel.onDraw(canvas);
		assertEquals(Arrays.asList("10@12#ff000000", "\u2663@10#ff000000"), canvas.texts);
		assertEquals(Arrays.asList(background, suits[2]), canvas.bitmaps);

		// With no card, only the facedown image is drawn and no sound is added.
		panel.setCard(null);
		canvas = new RecordingCanvas();
		panel.onDraw(canvas);
		assertEquals(Arrays.asList(facedown), canvas.bitmaps);
		assertEquals(1, sounds.size());
	}
}
