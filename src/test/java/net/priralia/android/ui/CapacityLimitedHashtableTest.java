/*
 * Tests the capped table through a subclass that sizes each string by its length and lets a test
 * allow one oversized element.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CapacityLimitedHashtableTest {

	/** Sizes strings by their length. */
	private static class Cache extends CapacityLimitedHashtable {
		boolean allowLarge;

		Cache(long capacity) {
			super(capacity);
		}

		@Override
		public long getObjectSize(Object o) {
			return ((String) o).length();
		}

		@Override
		protected boolean singleElementExceedsAllowed() {
			return allowLarge;
		}
	}

	@Test
	public void keepsItsTotalWithinCapacityDroppingTheLeastRecentlyUsed() {
		Cache cache = new Cache(10);
		cache.put("a", "aaaa");
		cache.put("b", "bbbb");
		// Reading a makes b the least recently used, so b goes when c pushes the total to 12, past
		// 10.
		cache.get("a");
		cache.put("c", "cccc");
		assertFalse(cache.containsKey("b"));
		assertTrue(cache.containsKey("a") && cache.containsKey("c"));
		assertEquals(8, cache.currentSize());

		cache.remove("a");
		cache.put("d", "dddd");
		cache.put("e", "ee");
		// c, d and e make exactly 10, which is kept; one more character evicts c, the oldest.
		assertEquals(10, cache.currentSize());
		cache.put("f", "f");
		assertFalse(cache.containsKey("c"));
	}

	@Test
	public void anElementLargerThanCapacityIsCachedOnlyWhenAllowed() {
		Cache cache = new Cache(10);
		cache.put("a", "aaaa");
		// Eleven characters exceed 10: put returns null and stores nothing, leaving a in place.
		assertNull(cache.put("big", "bbbbbbbbbbb"));
		assertFalse(cache.containsKey("big"));
		assertTrue(cache.containsKey("a"));

		cache.allowLarge = true;
		cache.put("big", "bbbbbbbbbbb");
		assertTrue(cache.containsKey("big"));
		// Once allowed, big is kept and a is evicted to make room for it.
		assertFalse(cache.containsKey("a"));
	}
}
