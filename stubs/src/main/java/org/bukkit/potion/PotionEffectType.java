// Bukkit API stand-in: the potion effects BowPunch's default settings name.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, JUMP;

    public static PotionEffectType getByName(String name) {
        for (PotionEffectType t : values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
