package com.galrirel.access.cache;

import java.util.Map;

/**
 * The Class LRUCache.
 */
public interface LRUCache {

	/**
	 * Puts entry in cache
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
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> V put(K key, V value) throws RuntimeException;
	
	/**
	 * Puts entry in cache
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
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> V put(K key, V value, int hourToLive) throws RuntimeException;

	/**
	 * Gets entry from cache
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            key of data
	 * @return Value the value
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> V get(K key) throws RuntimeException;

	/**
	 * Gets all entry from cache
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @return Map Map of all values
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> Map<K, V> getAll() throws RuntimeException;

	/**
	 * Removes entry from cache
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @param key
	 *            key of data
	 * @return Value the value
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> V remove(K key) throws RuntimeException;

	/**
	 * Gets size of cache
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @return int the int
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> int size() throws RuntimeException;

	/**
	 * Run cleanup check and remove expired data from cache
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the value type
	 * @throws RuntimeException the runtime exception
	 */
	public <K, V> void cleanup() throws RuntimeException;
}
