package com.galrirel.access.cache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapIterator;
import org.apache.commons.collections.map.LRUMap;

/**
 * The Class LRUHasCache provide Least Recently used functionality through Apache Collection to use as hash map cache. implemented LRUCache to implement methods used to put value and retrieve them.
 * <br>
 * HashCache implemented to maintain data stored in cache for particular key value which is unique in nature. LRUEntry class which pass value to be
 * stored in value with a time to live value in Hour to LRUHashCache. liveTime is the current date time with
 * the hours to live added. sync block is used in putting, getting and updating data. The underlying LRU map removes the least recently
 * used value when a new value is added to a full map. default timeout is 1 hour and cleanup process runs every 1 minute.
 *
 */

public final class LRUHashCache implements LRUCache {

	/** The lru map. */
	private LRUMap lruMap;

	/** The default hours to live, 1 hour. */
	private static final int HOURS_TO_CLEAR = 1;

	/** The default maximum number of entries, 100. */
	private static final int ENTRIES = 100;

	/** The default cleanup interval, 1 min. */
	private static final long INTERVAL = 60 * 1000L;

	/** The Hour to Live. */
	private int hoursToLive = 1;

	/** The cleanup thread, null when none was started. */
	private Thread cleanupThread;

	/**
	 * Instantiates a new LRU hash cache with defaults.
	 */
	public LRUHashCache() {
		// Defaults are 1 hour to live, at most 100 entries, and a cleanup pass every 60,000 ms.
		this(HOURS_TO_CLEAR, ENTRIES, INTERVAL);
	}

	/**
	 * Instantiates a new LRU hash cache with default size and cleanup interval.
	 *
	 * @param hourToLive
	 *            the Hour to live
	 */
	public LRUHashCache(final int hourToLive) {
		this(hourToLive, ENTRIES, INTERVAL);
	}

	/**
	 * Instantiates a new LRU hash cache with default cleanup interval.
	 *
	 * @param hourToLive
	 *            the Hour to live
	 * @param maxEntry
	 *            the max entries
	 */
	public LRUHashCache(final int hourToLive, final int maxEntry) {
		this(hourToLive, maxEntry, INTERVAL);
	}

	/**
	 * Instantiates a new LRU hash cache.
	 *
	 * @param hourToLive
	 *            the Hour to live
	 * @param maxEntry
	 *            the maximum entries
	 * @param cleanupInterval
	 *            the cleanup Interval
	 */
	public LRUHashCache(final int hourToLive, final int maxEntry, final long cleanupInterval) {
		this.hoursToLive = hourToLive;
		// Every method below locks on this map, so it is the one lock for the whole cache.
		lruMap = new LRUMap(maxEntry);
		// The cleanup thread starts only for a positive default; with zero or less, expired
		// entries stay until they are removed or evicted.
		if (hoursToLive > 0) {
			// created an asynchronous task to clear off all data greater then HoureToLive.
			cleanupThread = new Thread(() -> {
				// The loop ends when the thread is interrupted, which close does.
				while (true) {
					try {
						Thread.sleep(cleanupInterval);
					} catch (InterruptedException e) {
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// called clean up.
					cleanup();
				}
			});
			// A daemon, so a stopped or failed application can exit.
			cleanupThread.setDaemon(true);
			cleanupThread.start();
		}
	}

	/**
	 * Method will put and retirve value in LRUCAche based on key.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            key of data
	 * @param value
	 *            the value
	 * @return the v
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public <K, V> V put(K key, V value) throws RuntimeException {
		synchronized (lruMap) {
			// The map stores an LRUEntry wrapper; the previous value for the key is given back, or
			// null.
			return valueOf(lruMap.put(key, new LRUEntry(value, hoursToLive)));
		}
	}

	/**
	 * Method will put and retirve value in LRUCAche based on key per reference.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            key of data
	 * @param value
	 *            the value
	 * @param hourToLive
	 *            the hour to live
	 * @return the v
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public <K, V> V put(K key, V value, final int hourToLive) throws RuntimeException {
		synchronized (lruMap) {
			// This hour count is used for this entry only and for its later extensions on get.
			return valueOf(lruMap.put(key, new LRUEntry(value, hourToLive)));
		}
	}

	/**
	 * Method will return data from LRUCAche based on key.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            key of data
	 * @return the d
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <K, V> V get(K key) throws RuntimeException {
		synchronized (lruMap) {
			// get data based on key.
			LRUEntry<V> entry = (LRUEntry<V>) lruMap.get(key);
			// update entry.
			updateEntry(key, entry);
			if (entry == null) {
				return null;
			}
			return entry.getValue();
		}
	}

	/**
	 * Method will return all data from LRUCAche.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @return the all
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <K, V> Map<K, V> getAll() throws RuntimeException {
		synchronized (lruMap) {
			Map<K, V> dataMap = new HashMap<>();
			// map iterator to iterate in map.
			MapIterator itr = lruMap.mapIterator();
			K key;
			LRUEntry<V> entry;
			// traverse all entries.
			while (itr.hasNext()) {
				key = (K) itr.next();
				entry = (LRUEntry<V>) itr.getValue();
				// Values are unwrapped into a new HashMap, so changing the result does not change
				// the cache; expired entries not yet cleaned are included.
				dataMap.put(key, entry.getValue());
			}
			return dataMap;
		}
	}

	/**
	 * Removes the entry.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            the key
	 * @return the v
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <K, V> V remove(K key) throws RuntimeException {
		synchronized (lruMap) {
			// Like put, this gives back the stored value, not its LRUEntry wrapper.
			return valueOf(lruMap.remove(key));
		}
	}

	/**
	 * Gets the size.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @return the int
	 */
	@Override
	public <K, V> int size() throws RuntimeException {
		synchronized (lruMap) {
			return lruMap.size();
		}
	}

	/**
	 * Removes all entries whose live time has passed.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 */
	@Override
	public <K, V> void cleanup() throws RuntimeException {
		// One timestamp is taken for the whole pass, so entries expiring during the scan wait for
		// the next pass.
		long now = System.currentTimeMillis();
		List<K> deleteKeys = null;
		LRUEntry<V> entry = null;
		synchronized (lruMap) {
			// map itertor.
			MapIterator itr = lruMap.mapIterator();
			// Initial capacity assumes about half the entries expire; the list grows if more do.
			deleteKeys = new ArrayList<>((lruMap.size() / 2) + 1);
			K key = null;
			while (itr.hasNext()) {
				key = (K) itr.next();
				entry = (LRUEntry<V>) itr.getValue();

				// An entry counts as expired once now reaches its live time.
				if (entry != null && (now >= entry.getLiveTime().getTime())) {
					deleteKeys.add(key);
				}
			}
		}
		// Keys are removed one lock at a time so other callers can run in between; an entry
		// refreshed by get after the scan is still removed.
		for (K key : deleteKeys) {
			synchronized (lruMap) {
				lruMap.remove(key);
			}
			Thread.yield();
		}
	}

	/**
	 * Stops the cleanup thread; expired entries then stay until they are removed or evicted.
	 */
	public void close() {
		if (cleanupThread != null) {
			cleanupThread.interrupt();
		}
	}

	/**
	 * The value held by an LRUEntry taken from the map, or null for no entry.
	 */
	@SuppressWarnings("unchecked")
	private <V> V valueOf(Object entry) {
		return entry == null ? null : ((LRUEntry<V>) entry).getValue();
	}

	/**
	 * Update entry.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            the key
	 * @param value
	 *            the lru entry value
	 */
	@SuppressWarnings("unchecked")
	<K, V> void updateEntry(K key, LRUEntry<V> value) {
		synchronized (lruMap) {
			if (value != null) {
				// the entry lives its hours to live from now.
				Calendar cal = Calendar.getInstance();
				// put at 10:00 with 1 hour lives until 11:00, and a get at 10:30 moves it to 11:30.
				cal.add(Calendar.HOUR, value.hourToLive);
				value.liveTime = cal.getTime();
				// The re-put runs under the lock, so it cannot bring back an entry removed later.
				lruMap.put(key, value);
			}

		}
	}

	/**
	 * Holds the cached value, its absolute expiry time, and the hour count used to extend that
	 * expiry on each get.
	 */
	class LRUEntry<V> {

		private Date liveTime;

		private int hourToLive = 0;

		private V value;

		protected LRUEntry(V value, int hourToLive) {
			this.value = value;
			Calendar cal = Calendar.getInstance();
			// Expiry is creation time plus the hours: put at 09:15 with 2 gives 11:15; zero or
			// negative hours make the entry already expired.
			cal.add(Calendar.HOUR, hourToLive);
			this.liveTime = cal.getTime();
			this.hourToLive = hourToLive;
		}

		/**
		 * Gets the live time.
		 *
		 * @return the live time
		 */
		public Date getLiveTime() {
			return liveTime;
		}

		// Gets the hours to live.
		public int getHourToLive() {
			return this.hourToLive;
		}

		// Get the cache data.
		public V getValue() {
			return value;
		}
	}

}
