package net.priralia.pressed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import highscore.HighScoreServer;
import net.priralia.android.ui.ApplicationPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HighScoreTest extends GameTest {

	private HighScoreServer server;

	@Before
	public void startTheServer() throws Exception {
		server = new HighScoreServer(0);
		System.setProperty(ApplicationPanel.HIGH_SCORE_URL_PROPERTY, server.getURL());
	}

	@After
	public void stopTheServer() {
		System.clearProperty(ApplicationPanel.HIGH_SCORE_URL_PROPERTY);
		server.stop();
	}

	private void findEveryWord() {
		for (String word : puzzle().getAnagrams()) {
			enter(word);
		}
	}

	/** A high-score page, opened from the menu and read as a browser would. */
	private String page(String entry) throws Exception {
		menu(entry);
		return ApplicationPanel.getRemoteXML(shadowOf(activity).getNextStartedActivity().getDataString(), null, null, false);
	}

	@Test
	public void aRoundOverFourHundredIsSubmittedOnceAndShowsOnBothPages() throws Exception {
		preferences().edit().putString("highScoreName", "Ann").commit();
		launch();
		startRound();
		findEveryWord();
		String score = text("mHighScoreLabel");
		assertTrue(Integer.parseInt(score) > 400);

		String row = "<tr><td>1</td><td>Ann</td><td>" + score + "</td><td>PressedForWords</td></tr>\n";
		assertTrue(page("All-time High Scores").endsWith("<table>\n" + row + "</table></body></html>\n"));
		assertTrue(page("Daily High Scores").endsWith("<table>\n" + row + "</table></body></html>\n"));
	}

	@Test
	public void aScoreOfFourHundredOrLessOrSubmissionTurnedOffSendsNothing() throws Exception {
		preferences().edit().putString("highScoreName", "Ann").commit();
		launch();
		startRound();
		enter(puzzle().getAnagrams().get(1));
		menu("End Round");
		assertFalse(page("All-time High Scores").contains("<tr>"));

		preferences().edit().putBoolean("submitScores", false).commit();
		AbstractWordGameView.gGamePanel = null;
		launch();
		startRound();
		findEveryWord();
		assertFalse(page("All-time High Scores").contains("<tr>"));
	}

	@Test
	public void anEmptyNameOpensTheOptionsFirstAndTheirOkSendsTheScore() throws Exception {
		launch();
		startRound();
		findEveryWord();
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(options.isShowing());
		assertFalse(page("All-time High Scores").contains("<tr>"));

		find(options.findViewById(android.R.id.content), EditText.class, null).setText(" Bo ");
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Bo", preferences().getString("highScoreName", ""));
		assertTrue(page("All-time High Scores").contains("<td>Bo</td><td>" + text("mHighScoreLabel") + "</td>"));
	}

	@Test
	public void getRemoteXmlTurnsA500IntoItsMessageAndA204IntoNull() throws Exception {
		assertNull(ApplicationPanel.getRemoteXML(server.getURL(), null, "action=submit&score=5&name=C&game=G&duration=false"));
		try {
			ApplicationPanel.getRemoteXML(server.getURL(), null, "action=submit&score=many&name=C&game=G&duration=false");
			fail();
		} catch (Exception e) {
			assertEquals("Bad score: many", e.getMessage());
		}
	}
}
