/*
 * Tests LRUHashCache without Spring. It covers the values that put and remove give back, eviction
 * of the least recently used entry when the cache is full, and a cleanup thread that drops only
 * expired entries and stops on close.
 */
package com.galrirel.access.cache;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Date;

import org.junit.jupiter.api.Test;

class LRUHashCacheTest {

	@Test
	void putAndRemoveGiveBackThePreviousValueAndFullEvictsLeastRecentlyUsed() {
		LRUCache cache = new LRUHashCache(1, 2);
		String none = cache.put("a", "1");
		cache.put("b", "1");
		// Putting a again gives back the old 1 and makes a recently used, so when c arrives b is
		// the entry evicted.
		String previous = cache.put("a", "2");
		cache.put("c", "1");
		assertThat(none).isNull();
		assertThat(previous).isEqualTo("1");
		assertThat(cache.<String, String>getAll()).containsOnlyKeys("a", "c");
		String removed = cache.remove("a");
		assertThat(removed).isEqualTo("2");
		assertThat(cache.size()).isEqualTo(1);
	}

	@Test
	void cleanupThreadRemovesExpiredEntriesOnly() throws InterruptedException {
		LRUCache cache = new LRUHashCache(1, 10, 20L);
		// A lifetime of 0 hours makes this entry already expired, while fresh keeps the default
		// lifetime.
		cache.put("old", "1", 0);
		cache.put("fresh", "1");
		// Polls up to 100 times, 20 ms apart, and stops early once only one entry is left.
		for (int i = 0; i < 100 && cache.size() > 1; i++) {
			Thread.sleep(20);
		}
		assertThat(cache.<String, String>getAll()).containsOnlyKeys("fresh");
	}

	@Test
	void getBringsBackNoRemovedEntry() throws InterruptedException {
		LRUCache cache = new LRUHashCache(1, 10);
		// Repeats put, get and remove; the pause then lets any background work finish before the
		// size must be zero.
		for (int i = 0; i < 100; i++) {
			cache.put("a", "1");
			cache.get("a");
			cache.remove("a");
		}
		Thread.sleep(100);
		assertThat(cache.size()).isZero();
	}

	@Test
	void getKeepsAnEntryForItsHoursFromNow() {
		LRUHashCache cache = new LRUHashCache(1, 10);
		// The entry holds 1 for one hour. After two updates its live time must still be at most
		// one hour from now, not two.
		LRUHashCache.LRUEntry<String> entry = cache.new LRUEntry<>("1", 1);
		cache.updateEntry("a", entry);
		cache.updateEntry("a", entry);
		assertThat(entry.getLiveTime()).isBeforeOrEqualTo(new Date(System.currentTimeMillis() + 3_600_000L));
	}

	@Test
	void closeStopsTheCleanupThread() throws InterruptedException {
		LRUHashCache cache = new LRUHashCache(1, 10, 20L);
		// Closed before any expired entry exists, so the old entry is still there 150 ms later.
		cache.close();
		Thread.sleep(50);
		cache.put("old", "1", 0);
		Thread.sleep(100);
		assertThat(cache.size()).isEqualTo(1);
	}

}
