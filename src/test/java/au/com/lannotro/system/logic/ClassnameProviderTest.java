/*
 * Checks how ClassnameProvider names a class: for the nested Map.Entry it expects the simple name,
 * the package, the dotted canonical name and the binary name. It also expects primitives and
 * arrays to be refused with IllegalArgumentException.
 */
package au.com.lannotro.system.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

public class ClassnameProviderTest {

	@Test
	void namesANestedClass() {
		ClassnameProvider provider = new ClassnameProvider(Map.Entry.class);
		assertEquals("Entry", provider.getClassName());
		assertEquals("java.util", provider.getPackageName());
		assertEquals("java.util.Map.Entry", provider.getFQN());
		// Only this form keeps the $ that separates a nested class from its outer class.
		assertEquals("java.util.Map$Entry", provider.getFullClassname());
	}

	@Test
	void rejectsPrimitivesAndArrays() {
		assertThrows(IllegalArgumentException.class, () -> new ClassnameProvider(int.class));
		assertThrows(IllegalArgumentException.class, () -> new ClassnameProvider(String[].class));
	}
}
