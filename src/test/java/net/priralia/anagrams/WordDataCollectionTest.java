/*
 * Checks that one comma-separated line parses correctly and that validate returns each of its
 * three codes, while tracking the not-found count.
 */
package net.priralia.anagrams;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class WordDataCollectionTest {

	@Test
	public void readsALineAndValidatesNewWrongAndFoundWords() {
		WordDataCollection puzzle = WordDataCollection.readFromLine("PLANET,PLANE,PLANT,NEAT");
		assertEquals("PLANET", puzzle.getMasterWord());
		assertEquals(Arrays.asList("PLANET", "PLANE", "PLANT", "NEAT"), puzzle.getAnagrams());
		assertEquals(4, puzzle.countAnagramsNotFound());
		assertEquals(0, puzzle.validate("PLANT"));
		assertEquals(2, puzzle.validate("PLANT"));
		assertEquals(1, puzzle.validate("PLAN"));
		// An empty word is not an answer, so 1.
		assertEquals(1, puzzle.validate(""));
		// Only the first PLANT counted: 4 answers minus 1 found.
		assertEquals(3, puzzle.countAnagramsNotFound());
	}
}
