/*
 * Cancels teleports with the SPECTATE cause, those made from spectator mode, for players in an
 * arena; all other teleports pass untouched.
 */
package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Teleport implements Listener {

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        if (!e.getCause().equals(PlayerTeleportEvent.TeleportCause.SPECTATE)) {
            return;
        }
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            return;
        }
        e.setCancelled(true);
    }
}
