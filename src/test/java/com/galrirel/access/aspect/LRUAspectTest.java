/*
 * Checks the @CacheResult aspect on a Spring bean whose counter grows each time a method body
 * really runs. A repeated result therefore shows a cache hit and a changed one shows a miss. The
 * context and the bean are shared across the tests.
 */
package com.galrirel.access.aspect;

import static org.assertj.core.api.Assertions.assertThat;

import com.galrirel.access.cache.annotation.CacheResult;
import com.galrirel.access.cache.annotation.VarKey;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("test")
@Import(LRUAspectTest.Counter.class)
class LRUAspectTest {

	@Component
	static class Counter {

		/**
		 * Shared by all four methods, so a body that really runs never gives back an earlier
		 * string.
		 */
		private final AtomicInteger runs = new AtomicInteger();

		public int runs() {
			return runs.get();
		}

		/**
		 * Only key forms the cache key, so count("a","x") and count("a","y") share one entry.
		 */
		@CacheResult(resultType = String.class, varKey = @VarKey(keyParams = "key"))
		public String count(String key, String ignored) {
			return key + runs.incrementAndGet();
		}

		/**
		 * Both parameters form the key.
		 */
		@CacheResult(resultType = String.class, varKey = @VarKey(keyParams = { "first", "second" }))
		public String pair(String first, String second) {
			return first + second + runs.incrementAndGet();
		}

		/**
		 * A constant key that takes no parameters, so shared("q") gives back what shared("p")
		 * stored.
		 */
		@CacheResult(resultType = String.class, constantKey = "shared")
		public String shared(String key) {
			return key + runs.incrementAndGet();
		}

		@CacheResult(resultType = String.class, constantKey = "nothing")
		public String nothing() {
			// Counts the run before answering null, so a repeated run shows up in runs().
			runs.incrementAndGet();
			return null;
		}
	}

	@Autowired
	private Counter counter;

	@Test
	void varKeyRunsOncePerKey() {
		String first = counter.count("a", "x");
		assertThat(counter.count("a", "y")).isEqualTo(first);
		assertThat(counter.count("b", "x")).isNotEqualTo(first);
		// pair("ab","c") gives abc followed by the count. A hit on pair("a","bc") would repeat
		// that same string, so inequality proves the key keeps the two parts apart.
		assertThat(counter.pair("ab", "c")).isNotEqualTo(counter.pair("a", "bc"));
	}

	@Test
	void constantKeySharesOneResult() {
		assertThat(counter.shared("p")).isEqualTo(counter.shared("q"));
	}

	@Test
	void nullIsNotCached() {
		counter.nothing();
		// Taken after the first call, so a rise of exactly one shows that the second call ran
		// again and null was not stored.
		int runs = counter.runs();
		counter.nothing();
		assertThat(counter.runs()).isEqualTo(runs + 1);
	}

}
