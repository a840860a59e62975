// Stand-in for the Bukkit API, not the real one: only what Timy calls.
package org.bukkit;

public enum Material {
    PUMPKIN_PIE, BAKED_POTATO, MUSHROOM_STEW, APPLE, BREAD, CHORUS_FRUIT, COOKED_MUTTON, COOKED_CHICKEN, COOKED_COD,
    COOKED_SALMON, COOKED_BEEF, COOKED_RABBIT, COOKED_PORKCHOP, COOKIE, GOLDEN_APPLE
}
