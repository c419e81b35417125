/*
 * Holds 52 cards built in suit order, shuffles them on construction, and deals them in sequence
 * through a cursor. getNextCard yields null once all cards are dealt, until shuffle resets the
 * cursor.
 */
package net.priralia.android.ui;

import java.util.Random;

public class CardDeck {

	PlayingCard[] mCards = new PlayingCard[52];
	private int nextCard=0;
	
	public CardDeck(){
		for(int i = 0; i < 52; i++){
			// For example, i = 27 gives suit 2 and value 2.
			int suitVal = i/13;  //0-12 are suit 0,  13-25 are suit 1, etc.
			int cardVal = (i%13)+1; //1-13 for type of card
			
			mCards[i] =  new PlayingCard(cardVal, suitVal);
		}
		
		shuffle();
	
	}
	
	public boolean isEmpty(){
		return nextCard > mCards.length -1;
	}

	public void shuffle() {
		Random rand = new Random();
		
		for(int i = 0; i < mCards.length; i++){
			// Each position i takes a card chosen at random from positions i to 51, a Fisher–Yates
			// shuffle.
			int swapIndex = i + rand.nextInt(mCards.length - i);
			PlayingCard c = mCards[i];
			mCards[i] = mCards[swapIndex];
			mCards[swapIndex] = c;
		}
		
		nextCard = 0;
	}

	public PlayingCard getNextCard() {
		if(nextCard > mCards.length -1){
			return null;
		}
		
		PlayingCard c = mCards[nextCard];
		nextCard++;
		return c;
	}
}
