// Bukkit API stand-in: sounds; playing one is only printed.
package org.bukkit;

public enum Sound {
    ENTITY_IRONGOLEM_ATTACK
}
