package net.priralia.android.ui;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Hashtable whose total size, in getObjectSize units, stays within the capacity. Keys are ordered
 * most recently used first, and eviction removes from the tail.
 */
public abstract class CapacityLimitedHashtable extends Hashtable {

	private Vector mOrderedKeys;
	private long mCapacity;
    private static Object gLock = new Object();
    // Whether a single element larger than the total capacity may still be cached.
	// Subclasses may override this. The default is false.

	protected boolean singleElementExceedsAllowed(){
		return false;
	}
	public CapacityLimitedHashtable(long capacity) {
		mCapacity= capacity;
		mOrderedKeys = new Vector();
	}
	public abstract long getObjectSize(Object o);
    /**
     * Sums all values again on every call, so put() repeats a full pass for each eviction.
     */
    public int currentSize() {
        Iterator i = values().iterator();
        int size = 0;
        while (i.hasNext()) {
            size += getObjectSize(i.next());
        }
        return size;
    }
    @Override
    public Object remove(Object key) {
        synchronized (gLock) {
    	mOrderedKeys.removeElement(key);
    	return super.remove(key);
        }
    }
	@Override
	public Object put(Object key, Object value) {
        // put(), get() and remove() lock on a static lock shared by all instances.
        synchronized (gLock) {
		// Estimate the size of this object
		long size = getObjectSize(value);
		// If the data exceeds the allowed capacity, and we're not
		// allowing a single element to be larger than the capacity,
		// don't cache this object.
		if ((size > mCapacity) && !singleElementExceedsAllowed()) {
			System.out.println("For key: " + key + ", data size("+size+") > capacity (" + mCapacity+ "). Not caching");
			// An older value under the same key would be stale, so it is dropped too.
			remove(key);
			return null;
		}
		// If the current size and the new data exceed the capacity, attempt to make room  
		while ((mOrderedKeys.size() > 0) && (size + currentSize() > mCapacity)) {
			Object oldest = mOrderedKeys.elementAt(mOrderedKeys.size()-1);
			super.remove(oldest);
			mOrderedKeys.removeElement(oldest);
		}
		// An existing value under the same key still counts toward currentSize in the loop above
		// and may be evicted there. The key then moves to the front without being duplicated.
		mOrderedKeys.removeElement(key);
		mOrderedKeys.insertElementAt(key, 0);
		return super.put(key, value);
        }
	}
	public void printKeys() {
		System.out.println("Cache Keys:");
		for (int i = 0; i < mOrderedKeys.size(); i++) {
			System.out.println("    " + mOrderedKeys.elementAt(i)+ ", ");
		}

	}
	@Override
	public Object get(Object key) {
        synchronized (gLock) {
		// Only keys already present move to the front. A miss leaves the order unchanged.
		if (mOrderedKeys.removeElement(key)) {
			mOrderedKeys.insertElementAt(key,0);
		}
		return super.get(key);

        }
	}

}
