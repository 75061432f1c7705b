/*
 * Maps entity types to localized string resource ids and turns a localized display name back into
 * an EntityType. The map is filled once, when the class loads. lookupFromString walks the map
 * using the given Context's resources, so matching follows that context's locale.
 */
package net.jalrerex.pocketinveditor;

import android.content.Context;
import android.content.res.Resources;

import java.util.EnumMap;
import java.util.Map;

import net.jalrerex.pocketinveditor.entity.EntityType;

public class EntityTypeLocalization {

	/**
	 * The constructor is private, so no instances can be made outside this class.
	 */
	private EntityTypeLocalization() {};

	/**
	 * Because the map is an EnumMap, iteration follows the enum's declaration order, not insertion
	 * order. The field is public and non-final.
	 */
	public static Map<EntityType, Integer> namesMap;
	static {
		namesMap = new EnumMap<EntityType, Integer>(EntityType.class);
		namesMap.put(EntityType.CHICKEN, R.string.entity_chicken);
		namesMap.put(EntityType.COW, R.string.entity_cow);
		namesMap.put(EntityType.PIG, R.string.entity_pig);
		namesMap.put(EntityType.SHEEP, R.string.entity_sheep);
		namesMap.put(EntityType.WOLF, R.string.entity_wolf);
		namesMap.put(EntityType.VILLAGER, R.string.entity_villager);
		namesMap.put(EntityType.MUSHROOM_COW, R.string.entity_mushroom_cow);
		namesMap.put(EntityType.SQUID, R.string.entity_squid);
		namesMap.put(EntityType.BAT, R.string.entity_bat);
		namesMap.put(EntityType.IRON_GOLEM, R.string.entity_iron_golem);
		namesMap.put(EntityType.SNOW_GOLEM, R.string.entity_snow_golem);
		namesMap.put(EntityType.OCELOT, R.string.entity_ocelot);
		namesMap.put(EntityType.ZOMBIE, R.string.entity_zombie);
		namesMap.put(EntityType.CREEPER, R.string.entity_creeper);
		namesMap.put(EntityType.SKELETON, R.string.entity_skeleton);
		namesMap.put(EntityType.SPIDER, R.string.entity_spider);
		namesMap.put(EntityType.PIG_ZOMBIE, R.string.entity_pigzombie);
		namesMap.put(EntityType.SLIME, R.string.entity_slime);
		namesMap.put(EntityType.ENDERMAN, R.string.entity_enderman);
		namesMap.put(EntityType.SILVERFISH, R.string.entity_silverfish);
		namesMap.put(EntityType.CAVE_SPIDER, R.string.entity_cave_spider);
		namesMap.put(EntityType.GHAST, R.string.entity_ghast);
		namesMap.put(EntityType.LAVA_SLIME, R.string.entity_lava_slime);
		namesMap.put(EntityType.BLAZE, R.string.entity_blaze);
		namesMap.put(EntityType.ZOMBIE_VILLAGER, R.string.entity_zombie_villager);
		namesMap.put(EntityType.ITEM, R.string.entity_item);
		namesMap.put(EntityType.PRIMED_TNT, R.string.entity_primedtnt);
		namesMap.put(EntityType.FALLING_BLOCK, R.string.entity_fallingblock);
		namesMap.put(EntityType.EXPERIENCE_POTION, R.string.entity_experience_potion);
		namesMap.put(EntityType.EXPERIENCE_ORB, R.string.entity_experience_orb);
		namesMap.put(EntityType.FISHING_HOOK, R.string.entity_fishing_hook);
		namesMap.put(EntityType.ARROW, R.string.entity_arrow);
		namesMap.put(EntityType.SNOWBALL, R.string.entity_snowball);
		namesMap.put(EntityType.EGG, R.string.entity_thrownegg);
		namesMap.put(EntityType.PAINTING, R.string.entity_painting);
		namesMap.put(EntityType.MINECART, R.string.entity_minecart);
		namesMap.put(EntityType.FIREBALL, R.string.entity_fireball);
		namesMap.put(EntityType.THROWN_POTION, R.string.entity_thrown_potion);
		namesMap.put(EntityType.BOAT, R.string.entity_boat);
		namesMap.put(EntityType.LIGHTNING_BOLT, R.string.entity_lightning_bolt);
		namesMap.put(EntityType.SMALL_FIREBALL, R.string.entity_small_fireball);
		// UNKNOWN has a name of its own, so text equal to that name resolves to UNKNOWN, just as a
		// failed match does.
		namesMap.put(EntityType.UNKNOWN, R.string.entity_unknown);
	}

	/**
	 * Tries to convert the string to one of the entities, based on locale
	 */
	public static EntityType lookupFromString(CharSequence seq, Context ctx) {
		// Names are resolved from resources on every call, not cached.
		Resources res = ctx.getResources();
		for (Map.Entry<EntityType, Integer> entry: namesMap.entrySet()) {
			EntityType type = entry.getKey();
			int id = entry.getValue();
			CharSequence localizedName = res.getText(id);
			// The text and seq must be exactly equal, including case and whitespace, so a trailing
			// space fails the match. The first type in enum order whose name matches is returned.
			if (localizedName.equals(seq)) {
				return type;
			}
		}
		// Returned when no name matches, so the method never returns null.
		return EntityType.UNKNOWN;
	}
}
