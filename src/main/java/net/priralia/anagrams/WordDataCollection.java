package net.priralia.anagrams;

import java.util.Vector;

/**
 * One puzzle, read from one line of the word file: its words in capitals separated by commas,
 * the master word first. Every word on the line is an answer.
 */
public class WordDataCollection {

	private String mMasterWord;

	private Vector<String> mAnagrams = new Vector<String>();

	private Vector<String> mFound = new Vector<String>();

	public static WordDataCollection readFromLine(String line) {
		WordDataCollection collection = new WordDataCollection();
		String[] words = line.split(",");
		for (int i = 0; i < words.length; i++) {
			collection.mAnagrams.add(words[i].trim());
		}
		collection.mMasterWord = collection.mAnagrams.get(0);
		return collection;
	}

	public String getMasterWord() {
		return mMasterWord;
	}

	/**
	 * The letters to play with: the master word's.
	 */
	public String getLetters() {
		return mMasterWord;
	}

	/**
	 * The answers in file order.
	 */
	public Vector<String> getAnagrams() {
		return mAnagrams;
	}

	/**
	 * 0 for a new answer, which is then marked found; 1 for a word that is not an answer; 2 for
	 * an answer already found.
	 */
	public int validate(String word) {
		if (!mAnagrams.contains(word)) {
			return 1;
		}
		if (mFound.contains(word)) {
			return 2;
		}
		mFound.add(word);
		return 0;
	}

	public int countAnagramsNotFound() {
		return mAnagrams.size() - mFound.size();
	}
}
