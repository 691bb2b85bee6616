/*
 * Handles a request to join an arena. It checks the join permission, that the named arena is
 * active and that the player is not already in one. It then checks that the arena has room, unless
 * the player may join full games, before recording the player, saving their inventory and adding
 * them to the arena.
 */
package com.fenrovex.bowpunch.custom;

import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.main.Main;
import com.fenrovex.bowpunch.manager.Arena;
import com.fenrovex.bowpunch.manager.InventoryManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ArenaEvents implements Listener {

    @EventHandler
    public void onArenaJoin(PlayerJoinArenaEvent e) {
        if (!e.getPlayer().hasPermission("bow.join")) {
            e.getPlayer().sendMessage(MessagesConfig.noPerms());
            return;
        }
        // A player already in some arena gets the same invalid-arena message as one naming an
        // inactive arena.
        if (!Main.isActiveArena(e.getArena()) || Main.players.containsKey(e.getPlayer().getUniqueId())) {
            e.getPlayer().sendMessage(MessagesConfig.invalidArena());
            return;
        } else {
            Arena arena = Main.getActiveArena(e.getArena());
            if (arena.isFull() && !e.getPlayer().hasPermission("bow.joinfull")) {
                e.getPlayer().sendMessage(MessagesConfig.fullGame());
                return;
            }
            // This entry in Main.players is what the other listeners test to treat the player as
            // being in a game.
            Main.players.put(e.getPlayer().getUniqueId(), arena);
            InventoryManager.saveInventory(e.getPlayer());
            arena.addPlayer(e.getPlayer());
            return;
        }
    }
}
