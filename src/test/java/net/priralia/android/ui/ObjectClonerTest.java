/*
 * Checks that deepCopy returns an object equal to the original whose nested list is a separate
 * object, so that later changes to the original do not reach the copy.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class ObjectClonerTest {

	@Test
	public void deepCopyGivesAnEqualSeparateCopy() throws Exception {
		HashMap<String, ArrayList<String>> original = new HashMap<String, ArrayList<String>>();
		original.put("words", new ArrayList<String>(Arrays.asList("PLANE", "PLANT")));
		@SuppressWarnings("unchecked")
		HashMap<String, ArrayList<String>> copy = (HashMap<String, ArrayList<String>>) ObjectCloner.deepCopy(original);
		assertEquals(original, copy);
		assertNotSame(original.get("words"), copy.get("words"));
		// The added word changes only the original's list. The copy still holds its 2 words.
		original.get("words").add("PANEL");
		assertEquals(2, copy.get("words").size());
	}
}
