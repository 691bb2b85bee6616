// Bukkit API stand-in: the enchantments BowPunch and its default settings name.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, PROTECTION_PROJECTILE, DURABILITY, ARROW_KNOCKBACK, ARROW_INFINITE;

    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return null;
    }
}
