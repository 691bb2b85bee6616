// Stand-in for the Bukkit server API (not Minecraft): sounds; playing one is only printed.
package org.bukkit;

public enum Sound {
    ENTITY_IRONGOLEM_ATTACK
}
