package net.priralia.android.ui;

import java.util.Vector;

/**Represents a poker hand and can evaluate
 * the hand for its strength. Hands can be compared to
 * one another like so: hand1.compareTo(hand2), which 
 * is equivalent to hand1 > hand2, that is, returns 1
 * if hand1 is better than hand2, -1 if the opposite
 * and 0 if they are equivalent.
 */
public class PokerHand implements Comparable{
	
	//Poker Hand Rankings
	public static final int RANK_HIGH_CARD = 5;
	/**
	 * Values rise with strength and compareTo compares them as plain numbers, so any new rank must
	 * keep this order.
	 */
	public static final int RANK_PAIR = 6;
	public static final int RANK_TWO_PAIR = 7;
	public static final int RANK_THREE_OF_A_KIND = 8;
	public static final int RANK_STRAIGHT = 9;
	public static final int RANK_FLUSH = 10;
	public static final int RANK_FULL_HOUSE = 11;
	public static final int RANK_FOUR_OF_A_KIND = 12;
	public static final int RANK_STRAIGHT_FLUSH = 13;
	public static final int RANK_ROYAL_FLUSH = 14;
	
	//The cards that currently are in this hand.
	private Vector<PlayingCard> mHand = new Vector<PlayingCard>();
	
	//Tiebreaker values for each type of hand. These variables
	//are set when checking for the hand in question, and are
	//used in comparing hands to one another.
	
	//Straight, or straight flush.
	protected int straightOrFlushHighCard;
	
	//N of a Kind (3 of a kind, 4 of a kind)
	protected int NOfAKindValue;
	
	//Full House
	protected int fullHouse3;
	protected int fullHouse2;
	
	//Pairs
	protected int pairValue;
	protected int twoPairHigh;
	protected int twoPairLow;
	
	//Kickers
	protected int kicker1;
	protected int kicker2;
	protected int kicker3;
	protected int kicker4;
	protected int kicker5;

	//Flush
	protected int flush2;
	protected int flush3;
	protected int flush4;
	protected int flush5;
	
	/**
	 * The position must already hold a card added by dealCard. Vector.set does not grow the hand
	 * and throws for an index at or past its size.
	 */
	public void setCardAt(int position, PlayingCard card)
	{
		mHand.set(position, card);
	}
	
	/////////////////////////////////////////
	// User Interfacey Stuff
	/////////////////////////////////////////
	public String getRankString()
	{
		// The rank checks fill the tiebreaker fields this switch reads, so the ranking must be
		// computed first.
		int ranking = getHandRanking();
		switch(ranking)
		{
		case RANK_HIGH_CARD:
			return PlayingCard.getValueString(kicker1) + " High";
		case RANK_PAIR:
			return "Pair: " + PlayingCard.getValueString(pairValue);
		case RANK_TWO_PAIR:
			return "Two Pair: " + PlayingCard.getValueString(twoPairHigh) + " / " + PlayingCard.getValueString(twoPairLow);
		case RANK_THREE_OF_A_KIND:
			return "Three of a Kind: " + PlayingCard.getValueString(NOfAKindValue);
		case RANK_STRAIGHT:
			return PlayingCard.getValueString(straightOrFlushHighCard) + "-High Straight";
		case RANK_FLUSH:
			return "Flush: " + PlayingCard.getValueChar(straightOrFlushHighCard) + " " 
					+ PlayingCard.getValueChar(flush2) + " " 
					+ PlayingCard.getValueChar(flush3) + " " 
					+ PlayingCard.getValueChar(flush4) + " " 
					+ PlayingCard.getValueChar(flush5);
		case RANK_FULL_HOUSE:
			return "Full House: " + PlayingCard.getValueString(fullHouse3) + " / " + PlayingCard.getValueString(fullHouse2);
		case RANK_FOUR_OF_A_KIND:
			return "Four of a Kind: " + PlayingCard.getValueString(NOfAKindValue) + "s";
		case RANK_STRAIGHT_FLUSH:
			// Cards are listed downward from the high card. For a 5-high straight flush this gives
			// 4, 3, 2 and 1. An Ace-high one is ranked as a royal flush.
			return "Straight Flush: " + PlayingCard.getValueChar(straightOrFlushHighCard) + " " 
			+ PlayingCard.getValueChar(getRealValue(straightOrFlushHighCard)-1) + " " 
			+ PlayingCard.getValueChar(getRealValue(straightOrFlushHighCard)-2) + " " 
			+ PlayingCard.getValueChar(getRealValue(straightOrFlushHighCard)-3) + " " 
			+ PlayingCard.getValueChar(getRealValue(straightOrFlushHighCard)-4);
		case RANK_ROYAL_FLUSH:
			return "Royal Flush";
		default:
			return "Error ";
		}
	}
	
	/////////////////////////////////////
	
	//Get the ranking of this hand
	public int getHandRanking()
	{
		// Checks run strongest first and stop at the first match. Several checks write shared
		// fields such as straightOrFlushHighCard and kicker1, so the last check that ran decides
		// what compareTo and getRankString read. Reordering these would change both the rank and
		// the tiebreakers.
		if(isRoyalFlush()){
			return RANK_ROYAL_FLUSH;
		}
		if(isStraightFlush()){
			return RANK_STRAIGHT_FLUSH;
		}
		if(isFourOfAKind()){
			return RANK_FOUR_OF_A_KIND;
		}
		if(isFullHouse()){
			return RANK_FULL_HOUSE;
		}
		if(isFlush()){
			return RANK_FLUSH;
		}
		if(isStraight()){
			return RANK_STRAIGHT;
		}
		if(isThreeOfAKind()){
			return RANK_THREE_OF_A_KIND;
		}
		if(isTwoPair()){
			return RANK_TWO_PAIR;
		}
		if(isPair()){
			return RANK_PAIR;
		}
		if(isHighCard()){
			return RANK_HIGH_CARD;
		}
		// isHighCard always returns true, so this is not reached.
		return -1;
	}
	
	/**
	 * Every check scans all dealt cards, so a hand of more than five cards is judged on the best
	 * cards it holds for each rank.
	 */
	public void dealCard(PlayingCard card)
	{
		mHand.add(card);
	}
	
	public boolean isFlush()
	{
		// The first suit holding five or more cards sets the flush tiebreakers. The order only
		// matters if two suits qualify.
		if(isFlush(0) || isFlush(2) || isFlush(3) || isFlush(1))
		{
			return true;
		}
		return false;
	}
	public boolean isFlush(int suit)
	{
		// More than four means at least five cards of this suit.
		if(countSuit(suit) > 4)
		{
			//set tiebreaker values
			straightOrFlushHighCard = getHighestCardOfSuit(suit, new int[]{});
			// The Ace comes first, then King downward. For example, A, K, 9, 6, 3, 2 of one suit
			// gives 1, 13, 9, 6, 3, and the 2 is dropped.
			flush2 = getHighestCardOfSuit(suit, new int[]{straightOrFlushHighCard});
			flush3 = getHighestCardOfSuit(suit, new int[]{straightOrFlushHighCard, flush2});
			flush4 = getHighestCardOfSuit(suit, new int[]{straightOrFlushHighCard, flush2, flush3});
			flush5 = getHighestCardOfSuit(suit, new int[]{straightOrFlushHighCard, flush2, flush3, flush4});
			
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Returns the highest value of the suit not in theExclude, with the Ace (1) ahead of 13.
	 * Returns -1 when none is left.
	 */
	private int getHighestCardOfSuit(int theSuit, int[] theExclude)
	{
		//check for Ace before anything else
		if(hasCard(1, theSuit) && !arrayContainsInt(theExclude,1))
		{
			return 1;
		}
		
		//look through everything
		for (int value = 13; value > 1; value--)
		{
			if(hasCard(value, theSuit) && !arrayContainsInt(theExclude,value))
			{
				return value;
			}
		}
		return -1;
	}
	//Get the straight with the highest possible end value
	public boolean isStraight()
	{
		// Counting down from 10 makes the first hit the highest straight. Start 10 means
		// 10-J-Q-K-A with high card 1 (Ace). Start 6 gives high card 10. Start 1 is A-2-3-4-5 with
		// high card 5.
		for (int i = 10; i > 0; i--)
		{
			if (isStraightStartingFrom(i))
			{
				if(i == 10)//A 10JQKA straight is a special case
				{
					straightOrFlushHighCard = 1;
				}
				else
				{
					straightOrFlushHighCard = i + 4;
				}
				return true;
			}
		}
		return false;
	}
	/**Methods for checking straight flush*/
	public boolean isStraightFlush()
	{
		// Same suit order as isFlush; the first qualifying suit sets the high card.
		if(isStraightFlush(0) || isStraightFlush(2) || isStraightFlush(3) || isStraightFlush(1))
		{
			return true;
		}else{
			return false;
		}
	}
	public boolean isStraightFlush(int suit)
	{
		for (int i = 10; i > 0; i--)
		{
			if (isStraightFlushStartingFrom(i, suit))
			{
				if(i == 10)//A 10JQKA straight is a special case
				{
					straightOrFlushHighCard = 1;
				}
				else
				{
					straightOrFlushHighCard = i + 4;
				}
				return true;
			}
		}
		return false;
	}
	/**True if the hand holds an Ace-high straight flush.*/
	public boolean isRoyalFlush()
	{
		//Detect royal flush
		if(isStraightFlush() && straightOrFlushHighCard == 1)
		{
			return true;
		}else{
			return false;
		}
	}
	
	/**True if this user has a five-card straight starting from the given start value
	 * Without regard to suit.
	 */
	public boolean isStraightStartingFrom(int start)
	{
		//check for high Ace
		for(int i = start; i < (start + 5); i++)
		{
			// 14 stands for the Ace, which is stored as 1, so a run starting at 10 can end in a
			// high Ace.
			if(i == 14)
			{
				if(!hasCardWithValue(1))
				{
					return false;
				}
			}
			else
			{
				if(!hasCardWithValue(i))
				{
					return false;
				}
			}
		}
		return true;
	}
	/**True if this user has a five-card straight flush, 5 suited cards in a row
	 * starting from the given start value.*/
	public boolean isStraightFlushStartingFrom(int start, int suit)
	{
		//check for high Ace
		for(int i = start; i < (start + 5); i++)
		{
			if(i == 14)
			{
				if(!hasCard(1, suit))
				{
					return false;
				}
			}
			else
			{
				if(!hasCard(i, suit))
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/**@return True if this user has a card with the specified value,
	 * of any suit. Aces are counted as 1, so 14 should not be passed
	 * in for Ace High Straights.*/
	public boolean hasCardWithValue(int value)
	{
		// Compares the stored value, so an Ace matches only 1.
		for(int j = 0; j < this.getHandSize(); j++)
		{
			if(this.getCardAt(j).getValue() == value)
			{
				return true;
			}
		}
		return false;
	}
	
	/**Determine if the hand contains a card with the given
	 * face value and suit.*/
	public boolean hasCard(int inValue, int inSuit)
	{
		for(int j = 0; j < this.getHandSize(); j++)
		{
			PlayingCard handCard = this.getCardAt(j);
			if(handCard.getValue() == inValue && handCard.getSuit() == inSuit)
			{
				return true;
			}
		}
		return false;
	}
	
	/**Check for Full House*/
	public boolean isFullHouse()
	{
		// Each triple bumps both counters, so pairsToCheck == triplesToCheck means no plain pair
		// is recorded yet. Values are scanned Ace, then King downward, so the first triple and
		// first pair found are the highest. Example: K K 9 9 9 4 4 records the Kings as the pair,
		// then the nines complete it, giving nines over Kings. With 8 8 8 5 5 5, the lower triple
		// supplies the pair.
		int pairsToCheck = 0;
		int triplesToCheck = 0;
		
		//Check for the Ace first.
		if(countValue(1) > 2)
		{
			fullHouse3 = 1;
			triplesToCheck++;
			pairsToCheck++;
		}else if(countValue(1) > 1)
		{
			fullHouse2 = 1;
			pairsToCheck++;
		}
		
		//Check all possible values
		for (int value = 13; value > 1; value--)
		{
			if(countValue(value) > 2)//Three of a given value
			{
				// A second triple is lower than the first one and serves as the pair.
				if(triplesToCheck > 0)//See, if we've found a triple. Then add this one to the fullhouse
				{
					fullHouse2 = value;
					return true;
				}
				// A higher pair came before this triple, and fullHouse2 already holds it.
				if(pairsToCheck > 0)//See, if we've found a pair. Then add this one to the house
				{
					fullHouse3 = value;
					return true;
				}
				else
				{
					fullHouse3 = value;
				}
				triplesToCheck++;
				pairsToCheck++;
			}
			else if (countValue(value) > 1)
			{
				//Keep only the highest plain pair
				if(pairsToCheck == triplesToCheck)
				{
					fullHouse2 = value;
				}
				pairsToCheck++;
				if(triplesToCheck > 0)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**Check for two pair*/
	public boolean isTwoPair()
	{
		// Pairs are found Ace first, then King downward, so the first one is the high pair and the
		// second the low pair. Any further pair is used only as a kicker.
		int pairsSeen = 0;
		if(countValue(1) > 1)//Check for an Ace first.
		{
			pairsSeen++;
			twoPairHigh = 1;
		}
		
		//Check all possible values
		for (int value = 13; value > 1; value--)
		{
			if(countValue(value) > 1)
			{
				if(pairsSeen == 0)
				{
					twoPairHigh = value;
				}else if(pairsSeen == 1)
				{
					twoPairLow = value;
					//Save the other two cards as kickers
					kicker1 = getHighestCardThatIsNot(new int[]{twoPairHigh, twoPairLow});
					return true;
				}
				pairsSeen++;
			}
		}
		
		return false;
	}
	
	/**Check for one pair*/
	public boolean isPair()
	{
		// Only the highest pair is kept.
		boolean found = false;
		//Check for an Ace first
		if(countValue(1) > 1)
		{
			pairValue = 1;
			found = true;
		}else{
			//Check all possible values
			for (int value = 13; value > 1; value--)
			{
				if(countValue(value) > 1)
				{
					pairValue = value;
					found = true;
					break;
				}
			}
		}
		
		//Save some kickers
		if(found)
		{
			// Kickers are distinct values other than the pair, highest first. A kicker is -1 when
			// the hand runs out of values.
			kicker1 = getHighestCardThatIsNot(new int[]{pairValue});
			kicker2 = getHighestCardThatIsNot(new int[]{pairValue, kicker1});
			kicker3 = getHighestCardThatIsNot(new int[]{pairValue, kicker1, kicker2});
			return true;
		}else{
			return false;
		}
	}
	
	boolean isHighCard()
	{
		//Save some kickers
		kicker1 = getHighestCardThatIsNot(new int[]{});
		kicker2 = getHighestCardThatIsNot(new int[]{kicker1});
		kicker3 = getHighestCardThatIsNot(new int[]{kicker1, kicker2});
		kicker4 = getHighestCardThatIsNot(new int[]{kicker1, kicker2, kicker3});
		kicker5 = getHighestCardThatIsNot(new int[]{kicker1, kicker2, kicker3, kicker4});
		
		return true;
	}
	
	/**Determine whether this user has n of a kind, where 2<=n<=4.
	 * of any suit. IF true, sets the NOfAKindValue so the winner can be
	 * determined.*/
	public boolean isNofAKind(int n)
	{
		// Uses >=, so four of a kind also passes for n = 3. getHandRanking tests four of a kind
		// first. The Ace is tried first because it ranks highest.
		if(countValue(1) >= n)//Check for an Ace first.
		{
			NOfAKindValue = 1;
			return true;
		}
		//Check all possible values
		for (int value = 13; value > 1; value--)
		{
			if(countValue(value) >= n)
			{
				NOfAKindValue = value;
				return true;
			}
		}
		return false;
	}
	
	/**Check for four of a kind*/
	public boolean isFourOfAKind()
	{
		if(isNofAKind(4))
		{
			//Save some kickers
			kicker1 = getHighestCardThatIsNot(new int[]{NOfAKindValue});
			return true;
		}else{
			return false;
		}
	}
	
	/**Check for three of a kind*/
	public boolean isThreeOfAKind()
	{
		if(isNofAKind(3))
		{
			//Save some kickers
			kicker1 = getHighestCardThatIsNot(new int[]{NOfAKindValue});
			kicker2 = getHighestCardThatIsNot(new int[]{NOfAKindValue, kicker1});
			return true;
		}else{
			return false;
		}
	}
	
	//True if the value occurs in the array.
	private boolean arrayContainsInt(int[] array, int value)
	{
		for(int i = 0; i < array.length; i++)
		{
			if(value == array[i])
			{return true;}
		}
		return false;
	}
	/**
	 * Exclusion is by value, so duplicates count once. Returns -1 when every held value is
	 * excluded. getRealValue leaves -1 unchanged, so it loses to any real card.
	 */
	private int getHighestCardThatIsNot(int[] exclude)
	{
		//check for Ace before anything else
		if(!arrayContainsInt(exclude,1) && hasCardWithValue(1))
		{
			return 1;
		}
		
		//look through everything, excluding ones in the exclude list
		//returns the highest value not in the exclude array.
		for (int value = 13; value > 1; value--)
		{
			if(!arrayContainsInt(exclude,value) && hasCardWithValue(value))
			{
				return value;
			}
		}
		return -1;
	}
	
	/**Get the N-th card in this hand.*/
	public PlayingCard getCardAt(int n)
	{
		return mHand.elementAt(n);
	}
	
	/**Get the number of cards in this hand.*/
	private int getHandSize()
	{
		return (mHand.size());
	}
	
	/**Counts the number of suited cards of the given suit.*/
	private int countSuit(int targetSuit)
	{
		int countedCards = 0;
		for (int i = 0; i < this.getHandSize(); i++)
		{
			if(getCardAt(i).getSuit() == targetSuit)
			{
				countedCards++;
			}
		}
		return countedCards;
	}
	
	/**Count the number of cards of the given face value*/
	private int countValue(int targetValue)
	{
		int countedCards = 0;
		for (int i = 0; i < this.getHandSize(); i++)
		{
			if(getCardAt(i).getValue() == targetValue)
			{
				countedCards++;
			}
		}
		return countedCards;
	}

	@Override
	public int compareTo(Object object) {

		// Throws ClassCastException when object is not a PokerHand.
		PokerHand otherhand = (PokerHand) object;//should be safe, since that's the only kind of thing that should be in here
		
		int winnerRanking, loserRanking;//The ranking of the two hands
		
		// Both rankings are recomputed here, which also refreshes each hand's tiebreaker fields
		// before they are compared.
		winnerRanking = getHandRanking();
		loserRanking = otherhand.getHandRanking();
		

		if(winnerRanking > loserRanking){
			return 1;
		}else if(loserRanking > winnerRanking){
			return -1;
		}else{
			//Compare equal hand rankings
			switch(winnerRanking)
			{
			// Tiebreakers go through getRealValue so that an Ace (1) beats a King (13). A-2-3-4-5
			// compares as 5, below a 6-high straight.
			case RANK_STRAIGHT_FLUSH:
			case RANK_STRAIGHT:
				if(getRealValue(straightOrFlushHighCard) > getRealValue(otherhand.straightOrFlushHighCard))
				{
					return 1;
				}else if (getRealValue(otherhand.straightOrFlushHighCard) > getRealValue(straightOrFlushHighCard))
				{
					return -1;
				}else{
					return 0;
				}
			case RANK_FULL_HOUSE:
				//Check the 3's, if it fails, check the 2's
				if(getRealValue(fullHouse3) > getRealValue(otherhand.fullHouse3))
				{
					return 1;
				}else if(getRealValue(otherhand.fullHouse3) > getRealValue(fullHouse3))
				{
					return -1;
				}else{
					if(getRealValue(fullHouse2) > getRealValue(otherhand.fullHouse2))
					{
						return 1;
					}else if(getRealValue(otherhand.fullHouse2) > getRealValue(fullHouse2))
					{
						return -1;
					}else{
						return 0;
					}
				}
			case RANK_TWO_PAIR:
				//Check for higher pair, then lower pair, then kicker
				if(getRealValue(twoPairHigh) > getRealValue(otherhand.twoPairHigh))
				{
					return 1;
				}else if (getRealValue(otherhand.twoPairHigh) > getRealValue(twoPairHigh))
				{
					return -1;
				}else{
					//The high pairs were the same, check the lower
					if(getRealValue(twoPairLow) > getRealValue(otherhand.twoPairLow))
					{
						return 1;
					}else if (getRealValue(otherhand.twoPairLow) > getRealValue(twoPairLow))
					{
						return -1;
					}else{
						//The high and low pairs were the same,
						//Check the kicker
						if(getRealValue(kicker1) > getRealValue(otherhand.kicker1))
						{
							return 1;
						}else if (getRealValue(otherhand.kicker1) > getRealValue(kicker1))
						{
							return -1;
						}else{
							return 0;
						}
						//There shouldn't be kickers 2 and 3, since it
						//is a five card hand
					}
				}
			case RANK_THREE_OF_A_KIND:
				//Check the highest value trips, then kickers
				if(getRealValue(NOfAKindValue) > getRealValue(otherhand.NOfAKindValue))
				{
					return 1;
				}else if (getRealValue(otherhand.NOfAKindValue) > getRealValue(NOfAKindValue))
				{
					return -1;
				}else{
					//The high trips were the same,
					//Check the kickers
					if(getRealValue(kicker1) > getRealValue(otherhand.kicker1))
					{
						return 1;
					}else if (getRealValue(otherhand.kicker1) > getRealValue(kicker1))
					{
						return -1;
					}else{
						if(getRealValue(kicker2) > getRealValue(otherhand.kicker2))
						{
							return 1;
						}else if (getRealValue(otherhand.kicker2) > getRealValue(kicker2))
						{
							return -1;
						}else{
							return 0;
						}
						//There shouldn't be a kicker 3, since it
						//is a five card hand
					}
				}
			case RANK_PAIR:
				//Check pair, then kickers
				if(getRealValue(pairValue) > getRealValue(otherhand.pairValue))
				{
					return 1;
				}else if (getRealValue(otherhand.pairValue) > getRealValue(pairValue))
				{
					return -1;
				}else{
					//The pairs were the same, check the first kicker
					if(getRealValue(kicker1) > getRealValue(otherhand.kicker1))
					{
						return 1;
					}else if (getRealValue(otherhand.kicker1) > getRealValue(kicker1))
					{
						return -1;
					}else{
						//The kicker 1 was the same, check the next kicker
						if(getRealValue(kicker2) > getRealValue(otherhand.kicker2))
						{
							return 1;
						}else if (getRealValue(otherhand.kicker2) > getRealValue(kicker2))
						{
							return -1;
						}else{
							//The kicker 2's were the same, check first kicker 3
							if(getRealValue(kicker3) > getRealValue(otherhand.kicker3))
							{
								return 1;
							}else if (getRealValue(otherhand.kicker3) > getRealValue(kicker3))
							{
								return -1;
							}else{
								return 0;
							}
						}
					}
				}
			case RANK_HIGH_CARD:
				//Check kicker 1, 2, and 3, then 4, then 5
				if(getRealValue(kicker1) > getRealValue(otherhand.kicker1))
				{
					return 1;
				}else if (getRealValue(otherhand.kicker1) > getRealValue(kicker1))
				{
					return -1;
				}else{
					//The kicker 1 was the same, check the next kicker
					if(getRealValue(kicker2) > getRealValue(otherhand.kicker2))
					{
						return 1;
					}else if (getRealValue(otherhand.kicker2) > getRealValue(kicker2))
					{
						return -1;
					}else{
						//The kicker 2's were the same, check first kicker 3
						if(getRealValue(kicker3) > getRealValue(otherhand.kicker3))
						{
							return 1;
						}else if (getRealValue(otherhand.kicker3) > getRealValue(kicker3))
						{
							return -1;
						}else{
							//The kicker 3 was the same, check the last kickers
							if(getRealValue(kicker4) > getRealValue(otherhand.kicker4))
							{
								return 1;
							}else if (getRealValue(otherhand.kicker4) > getRealValue(kicker4))
							{
								return -1;
							}else{
								//The kicker 4 was the same, check the last of all
								if(getRealValue(kicker5) > getRealValue(otherhand.kicker5))
								{
									return 1;
								}else if (getRealValue(otherhand.kicker5) > getRealValue(kicker5))
								{
									return -1;
								}else{
									return 0;
								}
							}
						}
					}
				}
			case RANK_FOUR_OF_A_KIND:
				//check nOfAKind
				if(getRealValue(NOfAKindValue) > getRealValue(otherhand.NOfAKindValue))
				{
					return 1;
				}else if (getRealValue(otherhand.NOfAKindValue) > getRealValue(NOfAKindValue))
				{
					return -1;
				}else{
					//The nOfAKind cards were the same,
					//Check the kicker
					if(getRealValue(kicker1) > getRealValue(otherhand.kicker1))
					{
						return 1;
					}else if (getRealValue(otherhand.kicker1) > getRealValue(kicker1))
					{
						return -1;
					}else{
						return 0;
					}
					//There shouldn't be kickers2/3 since it's a five card hand
				}
			case RANK_FLUSH:
				//check the greatest card, the two, three, four, and five cards of the highest suit.
				if(getRealValue(straightOrFlushHighCard) > getRealValue(otherhand.straightOrFlushHighCard))
				{
					return 1;
				}else if (getRealValue(otherhand.straightOrFlushHighCard) > getRealValue(straightOrFlushHighCard))
				{
					return -1;
				}else{
					//The high cards were the same,
					//Check the second most high
					if(getRealValue(flush2) > getRealValue(otherhand.flush2))
					{
						return 1;
					}else if (getRealValue(otherhand.flush2) > getRealValue(flush2))
					{
						return -1;
					}else{
						//Check the third most high
						if(getRealValue(flush3) > getRealValue(otherhand.flush3))
						{
							return 1;
						}else if (getRealValue(otherhand.flush3) > getRealValue(flush3))
						{
							return -1;
						}else{
							//Check the fourth most high
							if(getRealValue(flush4) > getRealValue(otherhand.flush4))
							{
								return 1;
							}else if (getRealValue(otherhand.flush4) > getRealValue(flush4))
							{
								return -1;
							}else{
								//Check the fifth (lowest) most high
								if(getRealValue(flush5) > getRealValue(otherhand.flush5))
								{
									return 1;
								}else if (getRealValue(otherhand.flush5) > getRealValue(flush5))
								{
									return -1;
								}else{
									return 0;
								}
							}
						}
					}
				}
			}
			//Royal flushes and any other ranking tie.
		}
		// Royal flushes fall out of the switch and tie.
		return 0;
	}
	
	/**
	 * Maps the Ace from 1 to 14 for ordering. Other values, including -1 for a missing card, pass
	 * through unchanged.
	 */
	public static int getRealValue(int value)
	{
		if(value == 1)
		{
			return 14;
		}else{
			return value;
		}
	}
}
