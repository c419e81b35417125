package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CardDeckTest {

	@Test
	public void dealsFiftyTwoDifferentCardsThenNullUntilShuffled() {
		CardDeck deck = new CardDeck();
		Set<Integer> dealt = new HashSet<Integer>();
		for (int i = 0; i < 52; i++) {
			PlayingCard card = deck.getNextCard();
			assertTrue(card.getValue() >= 1 && card.getValue() <= 13 && card.getSuit() >= 0 && card.getSuit() <= 3);
			dealt.add(card.getSuit() * 13 + card.getValue());
		}
		assertEquals(52, dealt.size());
		assertTrue(deck.isEmpty());
		assertNull(deck.getNextCard());
		deck.shuffle();
		assertTrue(deck.getNextCard() != null);
	}

	@Test
	public void theFirstCardDealtIsOfEachHalfOfTheDeckEquallyOften() {
		// Suits 0 and 1 are the first half of the new deck: a fair shuffle deals one first in
		// 5000 of 10000 decks, give or take 50; swapping with any card of the deck, in 5750.
		int firstHalf = 0;
		for (int i = 0; i < 10000; i++) {
			if (new CardDeck().getNextCard().getSuit() < 2) {
				firstHalf++;
			}
		}
		assertTrue(firstHalf + " of 10000", firstHalf > 4700 && firstHalf < 5300);
	}
}
