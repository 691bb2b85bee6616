// Bukkit API stand-in: a player drops an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * This stub carries no dropped item, unlike Bukkit's getItemDrop.
 */
public class PlayerDropItemEvent extends PlayerEvent {
    public PlayerDropItemEvent(Player player) { super(player); }
}
