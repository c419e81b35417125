package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PokerHandTest {

	/** Cards as value and suit pairs. */
	private static PokerHand hand(int... valuesAndSuits) {
		PokerHand hand = new PokerHand();
		for (int i = 0; i < valuesAndSuits.length; i += 2) {
			hand.dealCard(new PlayingCard(valuesAndSuits[i], valuesAndSuits[i + 1]));
		}
		return hand;
	}

	@Test
	public void ranksHandsOfFiveToSevenCardsAndNamesTheRank() {
		PokerHand royalFlush = hand(10, 1, 11, 1, 12, 1, 13, 1, 1, 1, 2, 0, 3, 3);
		assertEquals(PokerHand.RANK_ROYAL_FLUSH, royalFlush.getHandRanking());
		assertEquals("Royal Flush", royalFlush.getRankString());
		PokerHand straightFlush = hand(5, 2, 2, 2, 3, 2, 4, 2, 1, 2, 13, 0, 9, 3);
		assertEquals(PokerHand.RANK_STRAIGHT_FLUSH, straightFlush.getHandRanking());
		assertEquals("Straight Flush: 5 4 3 2 A", straightFlush.getRankString());
		assertEquals("Four of a Kind: Nines", hand(9, 0, 9, 1, 9, 2, 9, 3, 2, 0).getRankString());
		assertEquals("Full House: Nine / King", hand(13, 0, 13, 1, 9, 0, 9, 1, 9, 2, 4, 0, 4, 1).getRankString());
		assertEquals("Flush: A K 9 6 3", hand(1, 3, 13, 3, 9, 3, 6, 3, 3, 3, 2, 3).getRankString());
		assertEquals("Ace-High Straight", hand(10, 0, 11, 1, 12, 2, 13, 3, 1, 0).getRankString());
		assertEquals("Three of a Kind: Seven", hand(7, 0, 7, 1, 7, 2, 2, 0, 13, 1).getRankString());
		assertEquals("Two Pair: Ace / Four", hand(1, 0, 1, 1, 4, 2, 4, 0, 13, 1).getRankString());
		assertEquals("Pair: Jack", hand(11, 0, 11, 1, 4, 2, 8, 0, 13, 1).getRankString());
		assertEquals("King High", hand(2, 0, 5, 1, 9, 2, 11, 0, 13, 1).getRankString());
	}

	@Test
	public void comparesRanksThenTiebreakersWithTheAceHigh() {
		PokerHand flush = hand(2, 0, 5, 0, 9, 0, 11, 0, 13, 0);
		PokerHand straight = hand(2, 0, 3, 1, 4, 2, 5, 0, 6, 1);
		assertEquals(1, flush.compareTo(straight));
		assertEquals(-1, straight.compareTo(flush));
		// The wheel is the lowest straight.
		assertEquals(-1, hand(1, 0, 2, 1, 3, 2, 4, 0, 5, 1).compareTo(straight));
		assertEquals(1, hand(1, 0, 1, 1, 4, 2, 8, 0, 13, 1).compareTo(hand(13, 2, 13, 3, 4, 0, 8, 1, 12, 0)));
		// Same pair: the kicker decides, and equal hands tie.
		assertEquals(-1, hand(9, 0, 9, 1, 4, 2, 8, 0, 12, 1).compareTo(hand(9, 2, 9, 3, 4, 0, 8, 1, 13, 0)));
		assertEquals(0, hand(9, 0, 9, 1, 4, 2, 8, 0, 12, 1).compareTo(hand(9, 2, 9, 3, 4, 0, 8, 1, 12, 0)));
	}
}
