/*
 * Cancels every hunger change for players who are in an arena, so their food level stays where it
 * was while they play.
 */
package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Food implements Listener {

    @EventHandler
    public void onFood(FoodLevelChangeEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        if (!Main.players.containsKey(e.getEntity().getUniqueId())) {
            return;
        }
        e.setCancelled(true);
    }
}
