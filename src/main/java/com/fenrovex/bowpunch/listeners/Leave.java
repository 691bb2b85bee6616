/*
 * When a player who is in an arena quits the server, removes them from that arena through its
 * removePlayer.
 */
package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            return;
        }
        Main.players.get(e.getPlayer().getUniqueId()).removePlayer(e.getPlayer());
    }
}
