// Stand-in for the Bukkit server API (not Minecraft): the potion effects BowPunch's default settings name.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, JUMP;

    /** Null for a name that is not an effect. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType t : values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
