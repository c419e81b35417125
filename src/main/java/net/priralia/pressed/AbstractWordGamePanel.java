/*
 * Runs a timed word-finding round on an Android panel. The constructor loads fonts, bitmaps and
 * sounds, counts the lines of the anagram resource, restores which lines were already played from
 * SharedPreferences, and builds the fixed components through addComponents. newGame picks an
 * unplayed line, reads it into a WordDataCollection, lays out one WordSign per answer, shuffles
 * the letters onto the tap tiles or the swiping panel, and restarts the TimerPanel. Letter taps
 * fill wordSquares in order and are kept on mDudeStack so the clear button can undo them, and
 * enter validates and scores the word. A timer reaching zero, or finding every answer, leads to
 * endRound, which saves a new high score, reveals the answers and brings back the New Game button
 * after a delay.
 */
package net.priralia.pressed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Stack;

import net.priralia.anagrams.WordDataCollection;
import net.priralia.android.ui.ActionEvent;
import net.priralia.android.ui.ActionListener;
import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Button;
import net.priralia.android.ui.Label;
import net.priralia.android.ui.SoundManager;
import net.priralia.android.ui.TimerListener;
import net.priralia.android.ui.TimerPanel;
import net.priralia.android.ui.TransparentImageButton;

/**
 * Registers itself with its TimerPanel, so timerTicked receives the time left on each tick;
 * subclasses supply the letter count, resources, round time, scoring and the position tables that
 * getValue reads.
 */
public abstract class AbstractWordGamePanel extends ApplicationPanel implements TimerListener {

    /**
     * Preferences key for the serialized PlayedPuzzleState; it is read once in the constructor and
     * rewritten after every puzzle pick.
     */
    private static String SAVED_PLAYED_PUZZLES_KEY = "SavedPlayedPuzzles";
    public static final int [] TOP_MARGIN_HEIGHT = new int []{18};

    /**
     * Timer fallback font; addComponents compares digitalTypeface with it by reference and, on a
     * match, shrinks the timer and score text to 85 percent.
     */
    private static final Typeface BACKUP_TIMER_TYPEFACE = Typeface.DEFAULT;

    /**
     * Static, so each construction replaces it and also sets it on the shared theme.
     */
    public static Typeface pressedTypeface;

    private Typeface digitalTypeface;

    /**
     * Number of lines in the anagram resource, counted once in the constructor; it bounds the
     * random puzzle index and sizes PlayedPuzzleState.
     */
    private int mAnagramCount;

    private static final int [] PROMO_X = new int [] {71};
    private static final int [] PROMO_Y = new int [] {565};
    private static final int [] SPLASH_X = new int [] {0, 0, 0, 0, 0};
    private static final int [] SPLASH_Y = new int [] {100, 60, -100, -100, 240, -100, -100, -100, 0};

    private static final int [] DUDES_Y = new int [] {440, 280};// top of dudes row
    private static final int [] WORD_SIGN_Y = new int [] {110, 67, -100, -100, -100, -100, -100, -100, 270};
    private static final int [] WORD_SIGN_X = new int [] {5, 1};

    private static final int [] WORD_SIGN_WIDTH = new int [] {130, 100}; // width of word sign

    /**
     * HIGH SCORE LABEL
     */
    private static final int [] HIGH_SCORE_Y = new int [] {34, 25, -100, 50, 76, 102, 112, -100, 105};
    private static final int [] HIGH_SCORE_X = new int [] {360, 244, -100, 541, 812, 1083, 1203, -100, 1107};
    private static final int [] HIGH_SCORE_WIDTH = new int [] {102, 58, -100, 153, 230, 307, 341, -100, 165};
    private static final int [] HIGH_SCORE_HEIGHT = new int [] {56, 10, -100, 85, 127, 169, 188, -100};
    private static final int [] HIGH_SCORE_FONT_SIZE = new int [] {70, 40, -100, 105, 158, 211, 234, -100, 105};

    /**
     * SCORE LABEL
     */
    private static final int [] SCORE_LABEL_Y = new int [] {34, 25, -100, 50, 76, 102, 112, -100, 105};
    private static final int [] SCORE_LABEL_X = new int [] {17, 18, -100, 27, 40, 54, 60, -100, 480};
    private static final int [] SCORE_WIDTH = new int [] {102, 58, -100, 153, 230, 307, 341, -100, 165};
    private static final int [] SCORE_HEIGHT = new int [] {56, 10, -100, 85, 127, 169, 188, -100};
    private static final int [] SCORE_LABEL_FONT_SIZE = new int [] {70, 40, -100, 105, 158, 211, 234, -100, 105};

    /**
     * TIMER PANEL
     */
    private static final int [] TIMER_PANEL_HEIGHT = new int [] {100, 100};
    private static final int [] TIMER_PANEL_WIDTH = new int []{200, 200};
    private static final int [] TIMER_PANEL_Y = new int [] {16, 11, -100, 23, 34, 45, 50, -100, 90};
    private static final int [] TIMER_PANEL_X = new int [] {175, 110, -100, 261, 392, 523, 581, -100, 765};

    /**
     * TIMER FONT SIZE
     */
    private static final int [] TIMER_FONT_SIZE = new int [] {85, 60, -100, 135, 203, 270, 300, -100, 140};

    /**
     * END ROUND LABEL
     */
    private static final int [] END_ROUND_X = new int [] {362, 240};

    /**
     * getSettingsXValues returns this table, and setSettingsButtonLocation keeps that x when it
     * moves the button down.
     */
    protected static final int [] SETTINGS_ICON_X = {424, 275, 205, 630};
    protected static final int [] SETTINGS_BUTTON_X = {400};
    private static int[]SETTINGS_Y = {622, 235, 183, 935, 1490, 1935, 2100};

    private static final int [] SHUFFLE_BUTTON_X_OLD = new int []        {  2,     5, -100, -100,  8, -100, -100};
    /**
     * Button-row x positions for shuffle, enter and clear; getClearLetterXValues returns
     * CLEAR_LTR_X_WIDE whenever useWideButtons is true, which the base class always returns.
     */
    private static final int [] SHUFFLE_BUTTON_X = new int []        {       6,     5, -100,    9, 12,  18,   20},
            ENTER_BUTTON_X_OLD = new int []           {135,    90, -100, -100,300, 398, 441},
            ENTER_BUTTON_X = new int []           {133,    90, -100,    199,298, 398, 441},
            CLEAR_LTR_X_OLD = new int []              {362,   240, -100, -100,-100,-100, -100},
            CLEAR_LTR_X =    new int []              {358,   240, -100,  537,807,1074, 1193},
            CLEAR_LTR_X_WIDE = new int [] {353,240,-100, 528,794,1057,1172};
    private static final int [] WORD_SQUARE_Y = new int [] {360, 232, -100, -100, -100, -100, -100, -100, 683};
    /**
     * Row y for the shuffle, enter, clear and New Game buttons; the NO_SETTINGS variant is
     * returned below Honeycomb, where the settings button is not added.
     */
    private static int [] BUTTON_LINE_Y =      new int [] {535, 346, 264, -100, 1225, -100, -100, -100, 656},
            BUTTON_LINE_Y_NO_SETTINGS = new int [] {570, 346, 264, -100, 1225};

    /**
     * Used for the New Game button only when mNewGameButtonCenter is false; otherwise the button
     * takes the enter button's x.
     */
    private static final int [] NEW_CLASSIC_BUTTON_X = new int []
            {     20, -100, -100, -100, -100, -100, -100, -100, 912};



    private static final int [] NEW_SWIPING_BUTTON_X = new int [] {235};

    /**
     * Keys under which the constructor registers each sound resource with mSoundManager; playSound
     * looks sounds up by these same strings.
     */
    protected String SOUND_CLICK = "click";
    private String SOUND_VALID = "valid";
    private String SOUND_FOUND = "found";
    private String SOUND_PUZZLE_COMPLETE = "puzzleComplete";
    private String SOUND_GAME_OVER = "gameOver";
    private String SOUND_INVALID = "invalid";
    private String SOUND_SHUFFLE = "shuffle";
    private String SOUND_SIX_LETTER = "six letter";
    /**
     * Score of the current round; endRound compares it with mHighScore and then sets it back to
     * zero.
     */
    private int mScore = 0;
    /**
     * Bonus set by the subclass's calculateTimeScore from the time left; handleEnterClicked adds
     * it to every valid word.
     */
    protected int mTimeScore = 0;
    /**
     * Limits the short-word toast to one showing per panel instance; nothing in this class sets it
     * back to false.
     */
    private boolean mInvalidToastShown = false;
    /**
     * Letter components in the order they were pressed, so handleClearLetter can undo the latest
     * one; resetDudes and newGame each start a new empty stack.
     */
    private Stack<LetterComponent> mDudeStack = null;
    private int mStat = -1;

    /**
     * True from newGame until endRound; handleNewGameButton starts a game only while it is false.
     */
    protected boolean roundActive = false;

    /**
     * Incremented at every endRound and checked by handleNewGameClickedNew before the activity is
     * asked about an interstitial.
     */
    private int mRoundsPlayed = 0;

    /**
     * Index of the next empty word square, equal to the number of letters placed; letterClicked
     * and handleClearLetter keep it in step with the stack, and clearWordSquares resets it to
     * zero.
     */
    protected int dudesClicked = 0;

    /**
     * Puzzle of the current round; it stays null until the first newGame loads one, and endRound
     * and dudesShowWord return early while it is null.
     */
    protected WordDataCollection mWordDataCollection;
    private int mHighScore;
    /**
     * Shared by every instance and assigned by the subclass in setTheme.
     */
    protected static WordGameTheme gTheme;
    private TimerPanel mTimerPanel;
    private Label mScoreLabel, mScoreCaption;
    private Label mHighScoreLabel;

    private Button mShuffleButton;
    private Button mEnterButton;
    private Button mClearLetterButton;
    protected Button mNewGameButton, mSettingsButton, mSplashButton, mSwipedPromoButton;
    /**
     * Makes newGame show the swiping panel instead of the tap tiles; the promo button sets it true
     * and the New Game button sets it false before starting.
     */
    private boolean mSwipeMode = false;
    private SwipingPanel mSwipingPanel;
    /**
     * Volume passed to most playSound calls.
     */
    protected float mSoundVolume = 0.3f;

    /**
     * Marks which lines of the anagram resource have been played; it is persisted as a string so
     * the marks survive restarts.
     */
    private PlayedPuzzleState mPlayedPuzzlesState = null;

    /**
     * Milliseconds endRound waits before showing the New Game button.
     */
    protected long mNewGameButtonDelay = 1500;
    /**
     * When true the New Game button takes its x from ENTER_BUTTON_X, otherwise from the classic x
     * table.
     */
    protected boolean mNewGameButtonCenter = true;

    /**
     * Maps each answer string to its WordSign; handleEnterClicked looks up the found word here,
     * and clearWordSigns and revealAllWords walk its values.
     */
    protected Hashtable mWordSignHash;

    protected Bitmap mBgImage;



    /**
     * Image for the splash button, which starts the first game when tapped.
     */
    private Bitmap gSplashImage;

    /**
     * Must assign gTheme; the constructor calls it first and uses gTheme right after.
     */
    public abstract void setTheme();

    public abstract int getNumLetters();

    protected abstract int getAnagramTextFileId();

    protected abstract int[] getFirstDudeXValues();
    protected abstract int[] getDudeSpacingValues();
    protected abstract int getClickSoundResource();

    protected abstract int getValidSoundResource();
    protected abstract int getFoundSoundResource();
    protected abstract int getPuzzleCompleteSoundResource();
    protected abstract int getAllLettersSoundResource();
    protected abstract int getGameOverSoundResource();
    protected abstract int getInvalidSoundResource();
    protected abstract int getShuffleSoundResource();
    /**
     * Length of a round, passed to calculateTimeScore and to the timer restart in newGame.
     */
    protected abstract long getRoundTime();

    /**
     * Base points for a valid word; handleEnterClicked adds mTimeScore on top.
     */
    protected abstract int getScoreForWord(String aWord);
    protected abstract int [] getWordSquareStartXValues();
    protected abstract int [] getWordSquareWidthValues();

    @Override
    public boolean isTVDevice(){
        // Assumes the panel's context is an AbstractWordGameActivity; the cast throws otherwise.
        return ((AbstractWordGameActivity)getContext()).isTVDevice();
    }

    @Override
    public int getGameHeight() {
        // Unlisted resolutions fall back to a height of 400.
        switch(mResolution){
            // HDPI assets used as they are take the HDPI height.
            case USE_HDPI_ASSETS_DPI:
            case HDPI: return 686;
            case NEXUS_10_DPI: return 2263;
            case MDPI: return 404;
            case LDPI: return 344;
            case XHDPI: return 1040;
            case HTC_ONE_DPI: return 1610;
            case QUAD_HD_DPI: return 2100;
            default: return 400;
        }
    }

    protected int getThemeBackgroundColor(){
        return gTheme.getBackgroundColor();
    }

    /**
     * The order matters: setTheme runs before gTheme is used, the SoundManager is filled before
     * anything can play, and countAnagrams runs before intializePuzzlesPlayedArray, which compares
     * the saved state's size with mAnagramCount. The wordSquares field initializer runs right
     * after super returns, so that array exists before addComponents fills it.
     */
    public AbstractWordGamePanel(View activity, SharedPreferences prefs) {
        super(activity, prefs);

        setTheme();
        mResolution = determineResolutionNew();

        // Loads the stored high score whenever the field is still zero.
        if(mHighScore == 0){
            mHighScore = readHighScoreFromPreferences();
        }

        setBackground(Color.parseColor("#3d5482"));

        digitalTypeface = ApplicationPanel.createTypefaceFromAssets(getContext().getAssets(), "priralia_digital.ttf", BACKUP_TIMER_TYPEFACE);
        pressedTypeface = ApplicationPanel.createTypefaceFromAssets(getContext().getAssets(), "newfont.otf", Typeface.DEFAULT_BOLD);

        gTheme.setTypeface(pressedTypeface);

        mBgImage = getBitmap("background.png");

        gSplashImage = getBitmap(getSplashBitmapName());

        mSoundManager = new SoundManager();
        mSoundManager.initSounds(12, getContext());
        mSoundManager.addSound(SOUND_CLICK, getClickSoundResource());
        mSoundManager.addSound(SOUND_VALID, getValidSoundResource());
        mSoundManager.addSound(SOUND_FOUND, getFoundSoundResource());
        mSoundManager.addSound(SOUND_PUZZLE_COMPLETE, getPuzzleCompleteSoundResource());
        mSoundManager.addSound(SOUND_INVALID, getInvalidSoundResource());
        mSoundManager.addSound(SOUND_SHUFFLE, getShuffleSoundResource());
        mSoundManager.addSound(SOUND_SIX_LETTER, getAllLettersSoundResource());
        mSoundManager.addSound(SOUND_GAME_OVER, getGameOverSoundResource());

        // Needs the theme, bitmaps, fonts and sound manager prepared above.
        addComponents();


        // A failure while counting is only logged, leaving mAnagramCount at however many lines
        // were read, and that count then sizes the played-puzzle state.
        try{
            countAnagrams();
        } catch(Exception e){
            e.printStackTrace();
        }

        intializePuzzlesPlayedArray();
    }

    private void intializePuzzlesPlayedArray() {
        // A missing key yields the empty default, which skips deserialization.
        String ser = getPreferences().getString(SAVED_PLAYED_PUZZLES_KEY, "");
        if(ser != null && !ser.equals("")){
            mPlayedPuzzlesState = ApplicationPanel.deserialize(ser, PlayedPuzzleState.class);
        }

        // A state saved for a different line count is replaced with an empty one sized to
        // mAnagramCount; for example, a state with 500 entries starts over when the file now has
        // 520 lines.
        if(mPlayedPuzzlesState == null || mPlayedPuzzlesState.getSize() != mAnagramCount){
            mPlayedPuzzlesState = new PlayedPuzzleState(mAnagramCount);
        }
     }

    /**
     * Counts the lines of the anagram text file
     */
    private void countAnagrams() throws Exception {

        // Increments mAnagramCount once per line of the subclass's raw resource;
        // try-with-resources closes the reader, and the stream under it, even when reading fails.
        InputStream is = getContext().getResources().openRawResource(getAnagramTextFileId());

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while((line = reader.readLine()) != null){
                mAnagramCount++;
            }
        }
    }

    public int [] getWordSignWidthValues(){
        return WORD_SIGN_WIDTH;
    }

    public int [] getWordSignXValues(){
        return WORD_SIGN_X;
    }

    public int [] getWordSignYValues(){
        return WORD_SIGN_Y;
    }

    protected int [] getDudesYValues(){
        return DUDES_Y;
    }

    /**
     * Below Honeycomb the settings button is not added, so the row laid out without it is used.
     */
    protected int [] getButtonLineYValues(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            return BUTTON_LINE_Y_NO_SETTINGS;
        }
        return BUTTON_LINE_Y;
    }

    protected int [] getWordSquareYValues(){
        return WORD_SQUARE_Y;
    }

    protected int [] getShuffleButtonXValues(){
        return SHUFFLE_BUTTON_X;
    }

    protected int [] getEnterButtonXValues(){
        return ENTER_BUTTON_X;
    }

    protected int [] getClearLetterXValues(){
        if(useWideButtons()){
            return CLEAR_LTR_X_WIDE;
        }
        return CLEAR_LTR_X;
    }

    /**
     * Returning true gives the clear and shuffle buttons their wide images and the clear button
     * its wide x table; subclasses may override it.
     */
    public boolean useWideButtons(){
        return true;
    }

    protected int [] getTimerFontSizeValues(){
        return TIMER_FONT_SIZE;
    }

    protected int [] getTimerPanelXValues(){
        return TIMER_PANEL_X;
    }
    protected int [] getTimerPanelYValues(){
        return TIMER_PANEL_Y;
    }
    protected int [] getTimerPanelWidthValues(){
        return TIMER_PANEL_WIDTH;
    }
    protected int [] getTimerPanelHeightValues(){
        return TIMER_PANEL_HEIGHT;
    }
    protected int [] getScoreLabelFontSizeValues(){
        return SCORE_LABEL_FONT_SIZE;
    }
    protected int [] getScoreLabelXValues(){
        return SCORE_LABEL_X;
    }
    protected int [] getScoreLabelYValues(){
        return SCORE_LABEL_Y;
    }
    protected int [] getScoreWidthValues(){
        return SCORE_WIDTH;
    }
    protected int [] getScoreHeightValues(){
        return SCORE_HEIGHT;
    }
    protected int [] getHighScoreFontSizeValues(){
        return HIGH_SCORE_FONT_SIZE;
    }
    protected int [] getHighScoreXValues(){
        return HIGH_SCORE_X;
    }
    protected int [] getHightScoreYValues(){
        return HIGH_SCORE_Y;
    }
    protected int [] getHighScoreWidthValues(){
        return HIGH_SCORE_WIDTH;
    }
    protected int [] getHeightScoreHeightValues(){
        return HIGH_SCORE_HEIGHT;
    }
    protected int [] getSettingsXValues(){
        return SETTINGS_ICON_X;
    }
    protected int [] getSettingsYValues(){
        return SETTINGS_Y;
    }
    protected int [] getNewClassicButtonXValues(){
        return NEW_CLASSIC_BUTTON_X;
    }

    protected int [] getSplashXValues(){
        return SPLASH_X;
    }

    protected int [] getSplashYValues(){
        return SPLASH_Y;
    }


    public String getShuffleButtonPath(){
        if(useWideButtons()){
            return "shuffle_wide.png";
        }
        return "shuffle.png";
    }

    public String getClearButtonPath(){
        if(useWideButtons()){
            return "clear_button_wide.png";
        }
        return "clear_button.png";
    }

    protected String getSettingsBitmapName(){
        return "settings.png";
    }

    protected String getSplashBitmapName(){
        return "splash_transparent.png";
    }

    /**
     * Undoes the latest letter: the popped component is re-enabled, dudesClicked is decremented
     * first because it points at the next empty square, and that square is blanked. For example,
     * with three letters placed dudesClicked goes from 3 to 2 and wordSquares[2] is cleared. The
     * clear button is disabled once no letters remain.
     */
    public void handleClearLetter(){
        if(mDudeStack.empty()){
            return;
        }

        LetterComponent lastDude = mDudeStack.pop();

        lastDude.setEnabled(true);

        dudesClicked--;

        wordSquares[dudesClicked].setLetter(' ');

        mClearLetterButton.setEnabled(dudesClicked > 0);

    }



    /**
     * Creates the fixed components once; several are added only on non-TV devices, and the
     * shuffle, enter, clear, settings and New Game buttons start hidden until a game or a splash
     * tap shows them.
     */
    private void addComponents(){

        Bitmap dudeImage = getBitmap("clickable_letter.png");
        Bitmap wordSquareImage = getSquareImage();
        Bitmap enterImage = getBitmap("enter.png");
        Bitmap newGameImage = getBitmap("new_button.png");
        Bitmap settingsImage = getBitmap(getSettingsBitmapName());
        Bitmap signImage = getWordSignImage();
        Bitmap shuffleImage = getBitmap(getShuffleButtonPath());
        Bitmap clearImage = getBitmap(getClearButtonPath());

        // WordSign keeps this image statically, and addWordSigns reads its width through
        // WordSign.getImageWidth.
        WordSign.setBitmap(signImage);

        // Takes the letter tiles' place in swipe rounds; newGame shows it only then.
        Bitmap glow = getBitmap("swipe_glow.png");
        mSwipingPanel = new SwipingPanel(getBitmap("swipe_background.png"), getBitmap("swipe_tile.png"),
                getBitmap("swipe_tile_pressed.png"), this, glow, glow, glow, glow, glow, glow);
        mSwipingPanel.setLocation(0, getValue(getDudesYValues()));
        mSwipingPanel.setVisible(false);
        add(mSwipingPanel);

        // One tile per letter of the puzzle; on TV devices the tiles are created but not added to
        // the panel.
        dudes = new ClickableLetter[getNumLetters()];

        for(int i = 0; i < dudes.length; i++){
            dudes[i] = new ClickableLetter(dudeImage, this, gTheme);
            if(!isTVDevice()){
                add(dudes[i]);
            }
        }

        // Places the tiles and creates the first empty letter stack, which must exist before any
        // letter tap.
        resetDudes();

        addTVDirectionalButtons();

        // Squares sit in one row, each offset by the square width; with a start x of 10 and a
        // width of 60, the fourth square (i = 3) lands at x 190.
        for(int i = 0; i < wordSquares.length; i++){
            wordSquares[i] = new WordSquare(wordSquareImage, gTheme);
            wordSquares[i].setLocation(getValue(getWordSquareStartXValues())+ (getValue(getWordSquareWidthValues())*i), getValue(getWordSquareYValues()));
            add(wordSquares[i]);
        }

        mShuffleButton = new Button(shuffleImage, shuffleImage);
        mShuffleButton.setLocation(getValue(getShuffleButtonXValues()), getValue(getButtonLineYValues()));

        mShuffleButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                handleShuffleButtonClicked();
            }
        });
        if(!isTVDevice()){
            add(mShuffleButton);
        }
        mShuffleButton.setVisible(false);



        mEnterButton = new Button(enterImage, enterImage);
        mEnterButton.setLocation(getValue(getEnterButtonXValues()), getValue(getButtonLineYValues()));
        mEnterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                handleEnterClicked();
            }
        });
        if(!isTVDevice()){
            add(mEnterButton);
        }
        mEnterButton.setEnabled(false);
        mEnterButton.setVisible(false);

        mClearLetterButton = new Button(clearImage, clearImage);
        mClearLetterButton.setLocation(getValue(getClearLetterXValues()), getValue(getButtonLineYValues()));
        mClearLetterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                handleClearLetter();
            }
        });
        if(!isTVDevice()){
            add(mClearLetterButton);
        }
        mClearLetterButton.setEnabled(false);
        mClearLetterButton.setVisible(false);

        int timerFontSize = getValue(getTimerFontSizeValues());

        // The compound assignment truncates, so a size of 85 becomes 72.
        if(digitalTypeface == BACKUP_TIMER_TYPEFACE){
            timerFontSize *= 0.85f;
        }
        mTimerPanel = new TimerPanel(this, timerFontSize);
        mTimerPanel.setTypeFace(digitalTypeface);
        mTimerPanel.setLocation(getValue(getTimerPanelXValues()), getValue(getTimerPanelYValues()));
        mTimerPanel.setSize(getValue(getTimerPanelWidthValues()), getValue(getTimerPanelHeightValues()));
        mTimerPanel.addTimerListener(this);
        mTimerPanel.setForeground(Color.parseColor("#ff8300"));
        add(mTimerPanel);

        mScoreLabel = new Label("0", getValue(getScoreLabelFontSizeValues()));
        mScoreLabel.setTypeFace(digitalTypeface);
        mScoreLabel.setLocation(getValue(getScoreLabelXValues()), getValue(getScoreLabelYValues()));
        mScoreLabel.setForeground(Color.RED);
        mScoreLabel.setAlignment(Label.ALIGN_RIGHT);
        mScoreLabel.setSize(getValue(getScoreWidthValues()), getValue(getScoreHeightValues()));
        add(mScoreLabel);

        mHighScoreLabel = new Label("0", getValue(getHighScoreFontSizeValues()));
        mHighScoreLabel.setForeground(Color.RED);
        mHighScoreLabel.setTypeFace(digitalTypeface);
        mHighScoreLabel.setLocation(getValue(getHighScoreXValues()), getValue(getHightScoreYValues()));
        mHighScoreLabel.setAlignment(Label.ALIGN_RIGHT);
        mHighScoreLabel.setSize(getValue(getHighScoreWidthValues()), getValue(getHeightScoreHeightValues()));
        updateHighScoreLabel();
        add(mHighScoreLabel);

        System.err.println(newGameImage);

        // The high score label takes the score label's reduced size rather than its own table
        // value.
        if(digitalTypeface == BACKUP_TIMER_TYPEFACE){
            int fontSize = (int)(mScoreLabel.getFontSize()*0.85f);
            mScoreLabel.setFontSize(fontSize);
            mHighScoreLabel.setFontSize(fontSize);
        }

        // Settings stay hidden until the splash is tapped.
        mSettingsButton = new Button(settingsImage);

        mSettingsButton.setLocation(getValue(getSettingsXValues()), getValue(getSettingsYValues()));
        mSettingsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                handleSettingsButton();
            }
        });
        mSettingsButton.setVisible(false);
        // The same Honeycomb cut-off getButtonLineYValues uses to choose the button row laid out
        // without a settings button.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isTVDevice()){
            add(mSettingsButton);
        }

        mNewGameButton = new Button(newGameImage, newGameImage);
        if(mNewGameButtonCenter){
            mNewGameButton.setLocation(getValue(ENTER_BUTTON_X), getValue(getButtonLineYValues()));
        } else {
            mNewGameButton.setLocation(getValue(getNewClassicButtonXValues()), getValue(getButtonLineYValues()));
        }

        mNewGameButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {

                // Rounds started from New Game always use tap tiles; only the promo button sets
                // swipe mode.
                mSwipeMode = false;
                handleNewGameClicked();
            }
        });
        add(mNewGameButton);

        mNewGameButton.setVisible(false);

        // Tapping the splash starts the first game, shows settings and removes both the splash and
        // the promo from the panel, so neither can be tapped again.
        mSplashButton = new TransparentImageButton(gSplashImage, gTheme.getBackgroundColor());
        mSplashButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                handleNewGameButton();
                mSplashButton.setVisible(false);
                mSettingsButton.setVisible(true);
                remove(mSplashButton);
                remove(mSwipedPromoButton);
            }
        });
        mSplashButton.setLocation(getValue(getSplashXValues()), getValue(getSplashYValues()));
        add(mSplashButton);

        mSwipedPromoButton = new Button(getBitmap("swipe_promo.png"));
        mSwipedPromoButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Starts the first game as the splash does, but in swipe mode.
                mSwipeMode = true;
                // Passing null works because the splash listener never reads its event.
                mSplashButton.notifyActionListeners(null);
            }
        });
        mSwipedPromoButton.setLocation(getValue(PROMO_X), getValue(PROMO_Y));
        add(mSwipedPromoButton);


    }

    /**
     * Moves the settings button to two button heights above the bottom of the given view, but
     * never higher than where it already is. For example, a view 800 tall and a 60-pixel image
     * give 680, while a button already at 700 stays at 700. The y from getSettingsYValues is only
     * logged before it is replaced.
     */
    public void setSettingsButtonLocation(View view){

        int currentX, currentY;

        System.err.println("onGlobalLayout: setSettingsButtonLocation");

        currentX = getValue(getSettingsXValues());
        currentY = getValue(getSettingsYValues());
        System.err.println("onGlobalLayout: settingsY before: " + currentY );

        currentY = view.getHeight() - (mSettingsButton.getImage().getHeight() * 2);

        System.err.println("onGlobalLayout: settingsY after: " + currentY );

        currentY = Math.max(currentY, mSettingsButton.getLocation().y);

        mSettingsButton.setLocation(currentX, currentY);
    }

    private void handleEndRoundClicked(){
        System.err.println("\n\n\nHandle EndRound Clicked!!!!\n\n\n");
        endRound(false);

    }

    /**
     * Subclasses may supply a different square or sign image.
     */
    protected Bitmap getSquareImage(){
        return getBitmap("letterbox.png");
    }

    protected Bitmap getWordSignImage(){
        return getBitmap("wordsign.png");
    }



    public int getTopMarginHeight(){
        return getValue(TOP_MARGIN_HEIGHT);
    }

    /**
     * Fills with the theme colour before drawing the background bitmap at the origin, so any area
     * the bitmap leaves uncovered shows that colour; child components are painted last, on top.
     */
    @Override
    public void onDraw(Canvas c){
        c.drawColor(gTheme.getBackgroundColor());
        c.drawBitmap(mBgImage, 0,0,null);




        super.paintComponents(c);
    }

    public void updateHighScoreLabel(){
        mHighScoreLabel.setText(String.valueOf(mHighScore));
    }


    /**
     * Finishes a round: saves a new high score, shows the master word on disabled tiles, hides the
     * swipe panel and the entry buttons, stops the timer, schedules New Game, reveals the signs,
     * submits scores above 400 and zeroes mScore. It is reached from a timer tick at zero and from
     * handleEnterClicked when all answers are found.
     */
    public void endRound(boolean forceEnd){

        // On non-TV devices a visible New Game button means the round already ended, so a later
        // call returns here.
        if(!isTVDevice() && mNewGameButton.isVisible()){
            System.err.println("End Round Aborted. New Game Button is visible");
            return;
        }

        System.err.println("end round");
        // No puzzle has been loaded yet, so there is nothing to end.
        if(mWordDataCollection == null){
            System.err.println("Returning because mWordDataCollection is null");
            return;
        }
        // The comparison comes before mScore is zeroed below, so a puzzle-complete bonus added
        // just before this call still counts.
        if(mScore > mHighScore){
            mHighScore = mScore;
            saveHighScore(mHighScore);
            mHighScoreLabel.setText("" + mHighScore);
        }

        dudesShowWord();
        mSwipingPanel.setVisible(false);
        setDudesVisible(true);
        setTVWordSquaresVisible(false);

        mEnterButton.setEnabled(false);
        mEnterButton.setVisible(false);
        mShuffleButton.setVisible(false);
        mClearLetterButton.setVisible(false);
        // Counted here, so handleNewGameClickedNew sees the number of finished rounds.
        mRoundsPlayed++;

        System.err.println("About to stop the timer");
        mTimerPanel.stop();
        setNewGameButtonVisibleAfterDelay();

        roundActive = false;

        revealAllWords();

        // Only scores above 400 are passed to submitScore.
        if(mScore > 400){
            submitScore(mScore);
        }

        mScore = 0;
    }

    /**
     * Shows the answer by giving tile i the master word's letter i and disabling it, which also
     * stops shuffleClickableLetters until resetDudes runs. The master word needs at least as many
     * letters as there are tiles.
     */
    public void dudesShowWord(){

        if(mWordDataCollection == null){
            return;
        }

        alignDudes();
        char [] letters = mWordDataCollection.getMasterWord().toCharArray();
        for(int i = 0; i < dudes.length; i++){
            dudes[i].setEnabled(false);
            dudes[i].setLetter(letters[i]);
        }
    }

    /**
     * Re-enables every tap tile and swipe tile and starts an empty stack; it leaves the squares
     * and dudesClicked alone, so callers pair it with clearWordSquares.
     */
    public void resetDudes(){
        alignDudes();
        for(int i = 0; i < dudes.length; i++){
            dudes[i].setEnabled(true);
        }
        mSwipingPanel.enableAll();

        mDudeStack = new Stack<LetterComponent>();
    }

    /**
     * Blanking with a space lets getWordFromSquares trim the unused squares away.
     */
    public void clearWordSquares(){

        for(int i = 0; i < wordSquares.length; i++){
            wordSquares[i].setLetter(' ');
        }

        dudesClicked = 0;
    }

    /**
     * Gets an index out of the total number of possible anagrams
     */
    private int getRandomIndex() {

        int random = (int)(Math.random()*mAnagramCount);

        boolean validAnagramFound = false;

        while(!validAnagramFound){
            if(mPlayedPuzzlesState.hasPuzzleBeenPlayed(random)){
                random++;
                if(random == mAnagramCount){
                    random = 0;
                }
            } else {
                mPlayedPuzzlesState.setPuzzlePlayed(random);
                validAnagramFound = true;
            }
        }

        savePlayedPuzzleState();
        return random;
    }

    private String getPlayedPuzzleStateAsString() {
        return ApplicationPanel.serialize(mPlayedPuzzlesState);
    }

    private void savePlayedPuzzleState() {

        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString(SAVED_PLAYED_PUZZLES_KEY, getPlayedPuzzleStateAsString());

        // commit writes synchronously, so the played mark is stored before a game starts on that
        // line.
        editor.commit();

    }

    @Override
    public void timerTicked(long timeLeft) {
        // The time bonus follows the time left on each tick, and reaching zero ends the round.
        calculateTimeScore(timeLeft);

        if(timeLeft == 0){
            endRound(false);
        }
    }

    /**
     * Must set mTimeScore from the time left; newGame calls it with the full round time before the
     * timer restarts.
     */
    protected abstract void calculateTimeScore(long timeLeft);

    /**
     * Resets the score, tiles, squares and letter stack, and shows either the tap controls or the
     * swiping panel. It then picks an unplayed line, reads it, lays out its signs, shuffles its
     * letters and restarts the timer. A failure while loading is logged, and roundActive is set
     * afterwards either way.
     */
    public void newGame(){

        mScore = 0;
        mScoreLabel.setText(String.valueOf(mScore));

        resetDudes();
        clearWordSquares();

        setTVWordSquaresVisible(true);

        mDudeStack = new Stack<LetterComponent>();

        mNewGameButton.setVisible(false);

        if(!mSwipeMode){
            setDudesVisible(true);
            mEnterButton.setEnabled(true);
            mEnterButton.setVisible(true);
            mShuffleButton.setVisible(true);
            mClearLetterButton.setVisible(true);
        } else {
            setDudesVisible(false);
        }
        mSwipingPanel.setVisible(mSwipeMode);
        clearWordSigns();

        try{
            mWordDataCollection = getWordDataCollectionAt(getRandomIndex());
            addWordSigns();
            shuffleClickableLetters();
            // Sets mTimeScore for the full round time before the first tick arrives.
            calculateTimeScore(getRoundTime());
            mTimerPanel.restart(getRoundTime());
        } catch(Exception e){
            e.printStackTrace();
        }

        roundActive = true;
    }

    /**
     * The sound is posted only when the shuffle will run, matching the allDudesEnabled check in
     * shuffleClickableLetters.
     */
    private void handleShuffleButtonClicked() {
        if(allDudesEnabled()){
            Runnable playSound = new Runnable() {
                @Override
                public void run() {
                    playSound(SOUND_SHUFFLE, mSoundVolume);
                }
            };

            Handler h = new Handler();
            h.post(playSound);
        }
        shuffleClickableLetters();
    }

    protected boolean allDudesEnabled(){
        for(int i = 0; i < dudes.length; i++){
            if(!dudes[i].isEnabled()){
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only while no tile is disabled and a puzzle is loaded. Each position is swapped with a
     * random position anywhere in the array, and the same order goes to the tiles and the swiping
     * panel, so both show the letters alike. The loop over dudes assumes getLetters has at least
     * one letter per tile.
     */
    protected void shuffleClickableLetters(){

        if(!allDudesEnabled()){
            return;
        }

        if(mWordDataCollection == null){
            return;
        }

        Random r = new Random();

        char [] letters = mWordDataCollection.getLetters().toCharArray();
        for(int i = 0; i < letters.length; i++){
            int index = r.nextInt(letters.length);
            char c = letters[i];
            letters[i] = letters[index];
            letters[index] = c;
        }
        for(int i = 0; i < dudes.length; i++){
            dudes[i].setLetter(letters[i]);
        }
        mSwipingPanel.setLetters(letters);
        invalidate();
    }



    public void handleSettingsButton(){
        System.err.println("Settings Button Pressed");

        ((AbstractWordGameActivity)getContext()).handleSettingsButton();
    }

    public void doneWithInterstitial(){
        // Delegates to the path that starts the next game after a delay.
        doneWithInterstitialNew();
    }

    /**
     * Shows "New Game" immediately
     */
    public void doneWithInterstitialOld(){
        // Instead of starting a game, shows the New Game button unless the enter button is
        // visible.
        setNewGameButtonVisibleImmediately();
    }

    /**
     * Hides New Game and runs newGame one second later through a Handler on the calling thread's
     * looper.
     */
    public void doneWithInterstitialNew(){

        mNewGameButton.setVisible(false);

        Runnable r = new Runnable(){
            @Override
            public void run() {
                newGame();
            }
        };
        Handler h = new Handler();
        h.postDelayed(r, 1000);

    }



    public void handleNewGameClicked(){
        // Delegates to handleNewGameClickedNew.
        handleNewGameClickedNew();
    }

    public void handleNewGameClickedOld(){
        newGame();
    }

    /**
     * Posts the decision so it runs after the current event is handled. With one finished round or
     * none, newGame runs directly; from the second finished round on, the activity decides per
     * round whether an interstitial is shown instead.
     */
    public void handleNewGameClickedNew(){
        final AbstractWordGameActivity activity = (AbstractWordGameActivity)getContext();

        Handler h = new Handler();
        h.post(new Runnable(){
            @Override
            public void run() {
                if(mRoundsPlayed > 1 && activity.shouldShowInterstitialOnThisRound(mRoundsPlayed)){

                    activity.showInterstitial();
                } else {
                    newGame();
                }
            }
        });
    }

    /**
     * Records a tapped tile: it is pushed for undo, its letter goes into the next empty square,
     * and dudesClicked advances. This assumes fewer letters are placed than wordSquares has slots.
     */
    public void letterClicked(LetterComponent letterComponent){
        mDudeStack.push(letterComponent);
        playSound(SOUND_CLICK, mSoundVolume);
        wordSquares[dudesClicked].setLetter(letterComponent.getLetter());
        dudesClicked++;

        invalidate();
        mClearLetterButton.setEnabled(dudesClicked > 0);
    }

    /**
     * Starts a game only when none is running; during a round it does nothing.
     */
    public void handleNewGameButton(){
        if(!roundActive){
            newGame();
            return;
        }
    }

    /**
     * Reads every square and trims the spaces left by empty ones, so the squares C, A, T, blank,
     * blank, blank give CAT.
     */
    private String getWordFromSquares(){
        char [] chars = new char [getNumLetters()];
        for(int i = 0; i < wordSquares.length; i++){
            chars[i] = wordSquares[i].getLetter();
        }
        return new String(chars).trim();


    }

    /**
     * Validates the squares and acts on validate's result code. A valid word is scored and its
     * sign revealed, an invalid one plays a sound and may show a toast, and any other code plays
     * the found sound. The squares and tiles are then reset, and finding the last answer adds a
     * 50-point bonus and ends the round.
     */
    public void handleEnterClicked(){
        String word = getWordFromSquares();
        int result = mWordDataCollection.validate(word);

        if(result == 0){ // Word attemped was valid
            // A word scoring 6 with mTimeScore at 3 adds 9 to the score.
            mScore += getScoreForWord(word);
            mScore += mTimeScore;
            mScoreLabel.setText(String.valueOf(mScore));

            // play valid or six_letter sound
            if(word.length() == getNumLetters()){
                playSound(SOUND_SIX_LETTER, mSoundVolume);
            } else {
                playSound(SOUND_VALID, mSoundVolume);
            }

            // reveal the word
            ((WordSign)mWordSignHash.get(word)).revealFoundWord();

        } else if(result == 1){ // Word attempted was invalid
            // play the invalid sound
            playSound(SOUND_INVALID, mSoundVolume);
            // Only entries under three letters get a message: an empty entry is told no word was
            // entered, and one or two letters get the minimum-length hint.
            if(word.length() < 3){
                String message = "No word entered";

                if(word.length() >= 1){
                    message = "Words must have at least 3 letters";
                }

                if(!mInvalidToastShown){
                    Toast t = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, -10);
                    t.show();
                    mInvalidToastShown = true;
                }
            }


        } else { // Word has already been found
            // play the already found sound
            playSound(SOUND_FOUND, mSoundVolume);
        }
        // Both calls are needed: clearWordSquares zeroes dudesClicked, and resetDudes re-enables
        // the tiles and empties the stack.
        clearWordSquares();
        resetDudes();

        // The bonus is added before endRound so it can still raise the high score; endRound then
        // zeroes mScore.
        if(mWordDataCollection.countAnagramsNotFound() == 0){
            mScore += 50;
            mScoreLabel.setText(String.valueOf(mScore));
            playSound(SOUND_PUZZLE_COMPLETE);
            endRound(false);
        }

        invalidate();
    }

    /**
     * Lays the answers out in columns of nine rows: index i goes to column i / 9 and row i % 9, so
     * i = 10 lands in column 1, row 1. Each sign's y is the table y plus the row times the sign
     * height, and every sign is stored in mWordSignHash under its answer.
     */
    public void addWordSigns() {
        clearWordSigns();

        mWordSignHash = new Hashtable();

        int maxXValueForColumn00 = 0;
        int maxXValueForColumn01 = 0;

        for(int i = 0; i < mWordDataCollection.getAnagrams().size(); i++){
            int currentColumn = i/9;
            int currentRow = i%9;

            // At the top of each column, the right edge recorded for the previous column's last
            // row becomes this column's base.
            if(currentRow == 0){ //First row, so reset maxXValue
                maxXValueForColumn01 = maxXValueForColumn00;
            }

            String answer = mWordDataCollection.getAnagrams().get(i);
            WordSign p = new WordSign(answer, gTheme);

            int possibleX = getValue(getWordSignWidthValues())*currentColumn + getValue(getWordSignXValues());
            int possibleX2 = maxXValueForColumn01 + WordSign.getImageWidth();

            // With at most 18 answers, columns sit at a fixed stride of the column index times the
            // sign width, plus the x offset. With more, each later column starts one tile width
            // after the previous column's ninth word. For example, with 20-pixel tiles a 4-letter
            // ninth word at x 5 ends at 85, so the next column starts at 105.
            if(currentColumn > 0 && mWordDataCollection.getAnagrams().size() > 18){

                possibleX = possibleX2;
            }

            // For puzzles longer than six letters a column is pulled left so a full-length answer
            // still fits inside the background width.
            if(getNumLetters() > 6){
                possibleX = Math.min(possibleX, getMaxXForWordSet(mBgImage.getWidth(), getNumLetters()));
            }

            int locX = possibleX;
            int locY = getValue(getWordSignYValues())+((p.getHeight()*currentRow));

            p.setLocation(locX, locY);

            // Only the ninth word's length sets the next column's base, not the widest word in the
            // column.
            if(currentRow == 8){ //Last row
                maxXValueForColumn00 = locX + (answer.length() * WordSign.getImageWidth());
            }

            add(p);
            mWordSignHash.put(answer, p);
        }
    }

    /**
     * Right-most start for a word of numLetters tiles so that it ends the sign x offset away from
     * the right edge; width 480, offset 5 and 7 letters of 20 pixels give 480 - 5 - 140 = 335.
     */
    protected static int getMaxXForWordSet(int width, int numLetters){
        return width - getValue(WORD_SIGN_X) - ((numLetters)*(WordSign.getImageWidth()));
    }

    /**
     * Reads the word data from the given line of the anagram text file
     */
    private WordDataCollection getWordDataCollectionAt(int index) throws Exception {

        // Skips index lines and parses the next, so index 0 reads the first line; if the file ends
        // early the loop stops, the final readLine returns null, and that null is what
        // readFromLine receives.
        InputStream is = getContext().getResources().openRawResource(getAnagramTextFileId());

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line = null;

            int j = 0;

            while(j < index){
                line = reader.readLine();
                if(line == null){
                    break;
                }
                j++;
            }

            line = reader.readLine();

            return WordDataCollection.readFromLine(line);
        }
    }

    /**
     * Removes the signs from the panel but keeps the map; addWordSigns replaces it with a new one.
     */
    protected void clearWordSigns(){
        if(mWordSignHash == null){
            return;
        }
        Collection signCollection = mWordSignHash.values();
        Iterator iterator = signCollection.iterator();

        while(iterator.hasNext()){
            WordSign p = (WordSign)iterator.next();
            remove(p);
        }

        invalidate();
    }

    /**
     * Tile i goes at the first x plus i times the spacing, all on one row; a first x of 20 and a
     * spacing of 70 put tile 3 at 230.
     */
    private void alignDudes(){

        int dudeY = getValue(getDudesYValues());
        int dudeXSpacing = getValue(getDudeSpacingValues());

        for(int i = 0; i < dudes.length; i++){

            dudes[i].setLocation(getValue(getFirstDudeXValues())+(i*dudeXSpacing), dudeY);
        }
    }

    /**
     * Values for upper-case letters; any letter not listed, lower case included, scores 1. For
     * example, Q scores 10 and K scores 5.
     */
    protected int getPointsForChar(char c){
        switch(c){
            case 'B':
            case 'C':
            case 'M':
            case 'P': return 3;
            case 'D':
            case 'G': return 2;
            case 'F':
            case 'H':
            case 'V':
            case 'W':
            case 'Y': return 4;
            case 'J':
            case 'X': return 8;
            case 'K': return 5;
            case 'Q':
            case 'Z': return 10;
            default: return 1;
        }
    }


    public void setDudesVisible(boolean visible){
        for(int i = 0; i < dudes.length; i++){
            dudes[i].setVisible(visible);
        }
    }

    /**
     * Calls revealNotFound on every sign in the map, whether or not its word was found.
     */
    private void revealAllWords(){
        Collection signCollection = mWordSignHash.values();
        Iterator iterator = signCollection.iterator();

        while(iterator.hasNext()){
            WordSign p = (WordSign)iterator.next();
            p.revealNotFound();
        }
    }

    /**
     * Shows "New Game" button after mNewGameButtonDelay ms
     */
    private void setNewGameButtonVisibleAfterDelay(){

        // The check runs when the delay expires; if the enter button is visible by then, New Game
        // stays hidden.
        Runnable r = new Runnable(){
            @Override
            public void run() {
                if(!mEnterButton.isVisible())
                mNewGameButton.setVisible(true);
            }
        };
        Handler h = new Handler();
        h.postDelayed(r, mNewGameButtonDelay);
    }

    /**
     * Shows "New Game" button immediately
     */
    private void setNewGameButtonVisibleImmediately(){

        // Applies the same enter-button rule without the delay.
        if(!mEnterButton.isVisible())
        mNewGameButton.setVisible(true);

    }

    /**
     * Hook for TV devices to show or hide the word squares
     */
    protected void setTVWordSquaresVisible(boolean visible){

    }

    /**
     * Hook with no base behaviour; addComponents calls it after the tiles are created.
     */
    protected void addTVDirectionalButtons(){

    }

    /**
     * These key hooks consume nothing here; subclasses may override them.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Member variables
     */
    protected WordSquare [] wordSquares = new WordSquare[getNumLetters()];

    /**
     * Letter tiles, created in addComponents, one per getNumLetters.
     */
    private ClickableLetter [] dudes;
}
