/*
 * Plays rounds against a local high-score server and checks what reaches it. Before each test, a
 * server is started on a free port and the app is pointed at it through a system property. After
 * the test, the property is cleared and the server stopped. Scores are sent from a separate
 * thread, so the tests poll the server's all-time page before they read both pages through the
 * menu entries. Further tests cover a missing player name, an OK button that must not wait for the
 * network, and how getRemoteXML maps the server's status codes.
 */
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

import com.sun.net.httpserver.HttpServer;

import highscore.HighScoreServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.priralia.android.ui.ApplicationPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HighScoreTest extends GameTest {

	private HighScoreServer server;

	@Before
	public void startTheServer() throws Exception {
		// Port 0 lets the system choose a free port, and getURL reports it.
		server = new HighScoreServer(0);
		// The property redirects the app's score requests to this test server.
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

	/** Waits up to five seconds for a score to reach the server: it is sent from its own thread. */
	private void awaitScore() throws Exception {
		// Tries up to 100 times at 50 ms intervals, about 5 s, until a table row appears. A
		// timeout is not reported here, so the assertions that follow fail instead.
		for (int i = 0; i < 100 && !ApplicationPanel.getRemoteXML(server.getURL() + "?action=alltime", null, null, false).contains("<tr>"); i++) {
			Thread.sleep(50);
		}
	}

	/** A high-score page, opened from the menu and read as a browser would. */
	private String page(String entry) throws Exception {
		menu(entry);
		// The menu entry starts a view activity for a URL. That URL is fetched here directly.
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
		awaitScore();

		// The expected single row: rank 1, the saved name, the score and the game name.
		String row = "<tr><td>1</td><td>Ann</td><td>" + score + "</td><td>PressedForWords</td></tr>\n";
		assertTrue(page("All-time High Scores").endsWith("<table>\n" + row + "</table></body></html>\n"));
		assertTrue(page("Daily High Scores").endsWith("<table>\n" + row + "</table></body></html>\n"));
	}

	@Test
	public void aScoreOfFourHundredOrLessOrSubmissionTurnedOffSendsNothing() throws Exception {
		preferences().edit().putString("highScoreName", "Ann").commit();
		launch();
		startRound();
		// One word keeps the score at 400 or below, and ending the round sends nothing.
		enter(puzzle().getAnagrams().get(1));
		menu("End Round");
		assertFalse(page("All-time High Scores").contains("<tr>"));

		preferences().edit().putBoolean("submitScores", false).commit();
		// The panel is cleared so that the relaunch builds a new one that reads the changed
		// preference.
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
		// With no saved name, finishing the puzzle opens the options dialog first, and nothing has
		// been sent yet.
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(options.isShowing());
		assertFalse(page("All-time High Scores").contains("<tr>"));

		// The name is typed with spaces around it, and the assertion below expects it saved
		// trimmed.
		find(options.findViewById(android.R.id.content), EditText.class, null).setText(" Bo ");
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Bo", preferences().getString("highScoreName", ""));
		awaitScore();
		assertTrue(page("All-time High Scores").contains("<td>Bo</td><td>" + text("mHighScoreLabel") + "</td>"));
	}

	@Test
	public void theOptionsOkReturnsWithoutWaitingForTheServer() throws Exception {
		final CountDownLatch okReturned = new CountDownLatch(1);
		final CountDownLatch answeredAfterOk = new CountDownLatch(1);
		HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Holds each request until the OK click has returned (up to 3 s), then answers 204 with no
		// body. If the request were sent inside the click, the latch would only be released after
		// the handler timed out, and answeredAfterOk would never count down.
		slow.createContext(HighScoreServer.PATH, exchange -> {
			try {
				if (okReturned.await(3, TimeUnit.SECONDS)) {
					answeredAfterOk.countDown();
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		slow.start();
		System.setProperty(ApplicationPanel.HIGH_SCORE_URL_PROPERTY, "http://127.0.0.1:" + slow.getAddress().getPort() + HighScoreServer.PATH);
		launch();
		// Opens the options dialog directly, with a score of 500.
		panel().getHighScoreOptions(500, false);
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		find(options.findViewById(android.R.id.content), EditText.class, null).setText("Cy");
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Counted down only after performClick and the idle have both returned.
		okReturned.countDown();
		assertTrue(answeredAfterOk.await(5, TimeUnit.SECONDS));
		slow.stop(0);
	}

	@Test
	public void getRemoteXmlTurnsA500IntoItsMessageAndA204IntoNull() throws Exception {
		// The three-argument call sends the form to the server. A 204 reply gives null.
		assertNull(ApplicationPanel.getRemoteXML(server.getURL(), null, "action=submit&score=5&name=C&game=G&duration=false"));
		try {
			// A 500 reply throws, with the server's message as the exception message.
			ApplicationPanel.getRemoteXML(server.getURL(), null, "action=submit&score=many&name=C&game=G&duration=false");
			fail();
		} catch (Exception e) {
			assertEquals("Bad score: many", e.getMessage());
		}
	}
}
