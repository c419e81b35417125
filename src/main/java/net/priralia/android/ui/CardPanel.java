/*
 * Draws one playing card, or its face-down back when no card is set. The bitmaps, typefaces, sound
 * player and standard size it uses live in static fields that every panel shares, and they must be
 * set through the static setters before panels are built and drawn. onDraw composes a face-up card
 * from separate pieces, with offsets and font sizes read from three-entry tables through
 * ApplicationPanel.getValue. drawFromSheet instead copies a card-sized region out of one sheet
 * image.
 */
package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class CardPanel extends Component {

    public static String SOUND_DEAL = "deal";
    public final static int RED_SUIT_COLOR = Color.parseColor("#d30000");
    public final static int BLACK_SUIT_COLOR = Color.parseColor("#000000");
    public static int[] SMALL_SUIT_X = {10, 10, 10};
    public static int[] SMALL_SUIT_Y = {50, 50, 50};
    public static int[] BIG_SUIT_Y = {65, 41, 33};
    public static int[] BIG_SUIT_X = {20, 14, 11};
    public static int[] FACE_IMAGE_Y = {13, 10, 8};
    public static int[] FACE_IMAGE_X = {29, 21, 16};
    public static int[] TEXT_Y = {30, 27, 24};
    public static int[] TEXT_X = {12, 5, 4};
    public static int[] FONT_SIZE = {20, 20, 17};
    public static int[] SMALL_SUIT_FONT_SIZE = {20, 20, 17};
    private PlayingCard mCard;
    private static Dimension gStandardSize;
    private static Bitmap gCardsImage;
    private static Bitmap gFacedownImage;
    private Paint mPaint;
    private static Bitmap gBackgroundImage;
    private static Typeface gTypeface, gOthertypeface;
    private static Bitmap[] gBigSuits;
    private static Bitmap[] gFaces;
    private static Bitmap[] gSmallSuits;
    private static SoundPlayer gSoundPlayer;

    public static void setStandardSize(Dimension standardSize) {
        // Keeps its own Dimension built from the given width and height rather than holding the
        // caller's object.
        gStandardSize = new Dimension(standardSize.getWidth(), standardSize.getHeight());
    }

    public static void setTypeFace(Typeface typeface, Typeface othertypeface) {
        gTypeface = typeface;
        gOthertypeface = othertypeface;
    }

    public static void setBackgroundImage(Bitmap image) {
        gBackgroundImage = image;
    }

    public PlayingCard getCard() {
        return mCard;
    }

    public static void setFacedownImage(Bitmap image) {
        gFacedownImage = image;
    }

    public static void setCardsSheetImage(Bitmap image) {
        gCardsImage = image;
    }

    public static void setBigSuitsImages(Bitmap[] images) {
        gBigSuits = images;
    }

    public static void setFaces(Bitmap[] faces) {
        gFaces = faces;
    }

    public static void setSoundPlayer(SoundPlayer sp) {
        gSoundPlayer = sp;
    }

    public CardPanel(PlayingCard card) {
        this();
        mCard = card;
    }

    public String toString() {
        return "CardPanel:" + mCard;
    }

    public CardPanel() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Uses the shared standard size, so setStandardSize must be called before any panel is
        // built.
        this.setSize(gStandardSize);
    }

    private boolean firstTimeShowingCard = false;

    public void setCard(PlayingCard card, boolean isFirstTimeShowingCard) {
        // When true, the next draw plays the deal sound once; this needs a sound player to have
        // been set.
        this.firstTimeShowingCard = isFirstTimeShowingCard;
        this.mCard = card;
        invalidate();
    }

    public void setCard(PlayingCard card) {
        setCard(card, false);
    }

    public void drawFromSheet(Canvas g) {
        mPaint.setColor(Color.BLUE);
        if (mCard == null) {
            g.drawRect(new Rect(0, 0, getWidth(), getHeight()), mPaint);
            return;
        }
        // On the cards sheet, columns are 73 pixels apart by card value
        // and rows are 98 pixels apart by suit.
        int row = 0;
        // For example, a 5 of suit 1 reads from x = 4 * 73 + 1 = 293 and, through row 2, y = 2 *
        // 98 + 1 = 197.
        int x = (mCard.getValue() - 1) * 73 + 1;
        // Suits map to sheet rows out of order: 0 stays on row 0, 1 goes to row 2, 2 to row 1 and
        // 3 to row 3; any other suit value also falls to row 0.
        switch (mCard.getSuit()) {
            case 1:
                row = 2;
                break;
            case 2:
                row = 1;
                break;
            case 3:
                row = 3;
                break;
        }
        int y = row * 98 + 1;
        // Source and destination have the same size, so the bitmap is copied unscaled and the
        // panel size decides how much of the sheet cell is shown.
        Rect src = new Rect(x, y, getWidth() + x, getHeight() + y);
        RectF dest = new RectF(0, 0, getWidth(), getHeight());
        g.drawBitmap(gCardsImage, src, dest, mPaint);
    }

    @Override
    public void onDraw(Canvas g) {
        // The flag is cleared before the sound plays, so a later redraw of the same card stays
        // silent.
        if (firstTimeShowingCard) {
            firstTimeShowingCard = false;
            gSoundPlayer.playSound(SOUND_DEAL);
        }
        if (mCard == null) {
            // With no card and no face-down image, nothing is drawn.
            if (gFacedownImage != null) {
                g.drawBitmap(gFacedownImage, 0, 0, null);
            }
        } else {
            drawFromPieces(g);
        }
    }

    public void drawFromPieces(Canvas g) {
        // Suits 0 and 2 are black, suits 1 and 3 are red
        switch (mCard.getSuit()) {
            case 0:
            case 2:
                mPaint.setColor(BLACK_SUIT_COLOR);
                break;
            case 1:
            case 3:
                mPaint.setColor(RED_SUIT_COLOR);
                break;
        }
        g.drawBitmap(getBackgroundImage(), 0, 0, null);
        int bigSuitX = getBigSuitX();
        int bigSuitY = getBigSuitY();
        // gBigSuits is indexed directly by suit, so it needs an entry for each of suits 0 to 3.
        g.drawBitmap(gBigSuits[mCard.getSuit()], bigSuitX, bigSuitY, null);

        mPaint.setTextSize(getFontSize());
        mPaint.setTypeface(gTypeface);

        g.drawText(mCard.getValueChar(), getTextX(), getTextY(), mPaint);

        // The small suit character is drawn at HDPI and at every id from XHDPI up, not at MDPI or
        // LDPI.
        if( (ApplicationPanel.getResolution() == ApplicationPanel.HDPI) || (ApplicationPanel.getResolution() >= ApplicationPanel.XHDPI)) {
            mPaint.setTextSize(getSmallSuitFontSize());
            g.drawText(mCard.getSuitChar(), getSmallSuitX(), getSmallSuitY(), mPaint);
        }
        // draw the face picture for face cards
        if (mCard.getValue() > 10){
            // Jack, queen and king (values 11 to 13) each take four consecutive slots by suit; a
            // queen of suit 3 uses index 1 * 4 + 3 = 7, so gFaces needs 12 entries.
            int i = (mCard.getValue() - 11) * 4 + mCard.getSuit();
            g.drawBitmap(gFaces[i], getFaceImageX(), getFaceImageY(), mPaint);
        }
    }

    /**
     * Drawing positions, font sizes and the background are read through these protected methods,
     * so a subclass can move or restyle elements by overriding them.
     */
    protected Bitmap getBackgroundImage() {
        return gBackgroundImage;
    }
    protected int getTextX() {
        return ApplicationPanel.getValue(TEXT_X);
    }


    protected int getTextY() {
        return ApplicationPanel.getValue(TEXT_Y);
    }
    protected int getBigSuitY() {
        return ApplicationPanel.getValue(BIG_SUIT_Y);
    }
    protected int getBigSuitX() {
        return ApplicationPanel.getValue(BIG_SUIT_X);
    }

    protected int getFontSize(){
        return ApplicationPanel.getValue(FONT_SIZE);
      }

    protected int getSmallSuitX(){
        return ApplicationPanel.getValue(SMALL_SUIT_X);
    }

    protected int getSmallSuitY(){
        return ApplicationPanel.getValue(SMALL_SUIT_Y);
    }

    protected int getFaceImageX(){
        return ApplicationPanel.getValue(FACE_IMAGE_X);
    }

    protected int getFaceImageY(){
        return ApplicationPanel.getValue(FACE_IMAGE_Y);
    }

    protected int getSmallSuitFontSize(){
        return ApplicationPanel.getValue(SMALL_SUIT_FONT_SIZE);
    }
}
