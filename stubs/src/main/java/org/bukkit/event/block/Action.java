// Bukkit API stand-in: how a player clicked.
package org.bukkit.event.block;

public enum Action {
    /**
     * This stub has no left-click or physical actions, unlike Bukkit.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
