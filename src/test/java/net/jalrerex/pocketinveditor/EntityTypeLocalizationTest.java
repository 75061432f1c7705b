/*
 * Checks that EntityTypeLocalization maps display names, a one-word and a multi-word one, to
 * entity types using the app context, and that it gives UNKNOWN both for an unknown name and for
 * an empty string.
 */
package net.jalrerex.pocketinveditor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import net.jalrerex.pocketinveditor.entity.EntityType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntityTypeLocalizationTest {

	@Test
	public void looksUpEntityTypeFromLocalizedName() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(EntityType.COW, EntityTypeLocalization.lookupFromString("Cow", context));
		assertEquals(EntityType.PIG_ZOMBIE, EntityTypeLocalization.lookupFromString("Zombie Pigman", context));
		assertEquals(EntityType.UNKNOWN, EntityTypeLocalization.lookupFromString("Dragon", context));
		assertEquals(EntityType.UNKNOWN, EntityTypeLocalization.lookupFromString("", context));
	}
}
