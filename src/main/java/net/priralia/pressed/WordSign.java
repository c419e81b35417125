package net.priralia.pressed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Component;
import net.priralia.android.ui.Label;

/**
 * One answer as a row of letter cells on the shared sign bitmap. The letters stay hidden until the
 * word is found, or shown as not found when the round ends.
 */
public class WordSign extends Component {

	private static Bitmap gBitmap;

	private Label[] mLabels;

	private boolean mRevealed = false;

	private WordGameTheme mTheme;

	public static void setBitmap(Bitmap bitmap) {
		gBitmap = bitmap;
	}

	/**
	 * The width of one letter cell.
	 */
	public static int getImageWidth() {
		return gBitmap.getWidth();
	}

	public WordSign(String word, WordGameTheme theme) {
		mTheme = theme;
		mLabels = new Label[word.length()];
		for (int i = 0; i < mLabels.length; i++) {
			mLabels[i] = new Label(String.valueOf(word.charAt(i)), ApplicationPanel.getValue(theme.getWordSignFontSize()));
			mLabels[i].setTypeFace(theme.getTypeface());
			mLabels[i].setLocation(i * getImageWidth() + ApplicationPanel.getValue(theme.getWordSignCharX()),
					ApplicationPanel.getValue(theme.getWordSignCharY()));
			mLabels[i].setSize(ApplicationPanel.getValue(theme.getWordSignLetterWidth()),
					ApplicationPanel.getValue(theme.getWordSignLetterHeight()));
			mLabels[i].setAlignment(Label.ALIGN_CENTER);
			mLabels[i].setVisible(false);
			add(mLabels[i]);
		}
		setSize(mLabels.length * getImageWidth(), gBitmap.getHeight());
	}

	public void revealFoundWord() {
		reveal(mTheme.getWordSignFoundColor());
	}

	/**
	 * A sign already revealed keeps its colour.
	 */
	public void revealNotFound() {
		if (!mRevealed) {
			reveal(mTheme.getWordSignNotFoundColor());
		}
	}

	private void reveal(int color) {
		mRevealed = true;
		for (int i = 0; i < mLabels.length; i++) {
			mLabels[i].setForeground(color);
			mLabels[i].setVisible(true);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (int i = 0; i < mLabels.length; i++) {
			canvas.drawBitmap(gBitmap, i * getImageWidth(), 0, null);
		}
		super.onDraw(canvas);
	}
}
