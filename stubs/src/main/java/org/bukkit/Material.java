// Bukkit API stand-in: the materials BowPunch and its default settings name.
package org.bukkit;

public enum Material {
    AIR, STONE, SIGN_POST, WATCH, BOW, ARROW, TNT, DIAMOND_HELMET;

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
