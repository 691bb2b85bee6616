// Bukkit API stand-in: a player is about to move to another place.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * This stub has no from or to location, unlike Bukkit.
 */
public class PlayerTeleportEvent extends PlayerEvent {
    public enum TeleportCause { COMMAND, SPECTATE }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, TeleportCause cause) {
        super(player);
        this.cause = cause;
    }

    public TeleportCause getCause() { return cause; }
}
