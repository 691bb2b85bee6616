// Bukkit API stand-in: a player typed a command, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * This stub has no setMessage or cancelling, unlike Bukkit.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    /** The line as typed, with its leading '/'. */
    public String getMessage() { return message; }
}
