/*
 * Uses the flight toggle as a double jump for arena players when SettingsConfig.doubleJump() is
 * on. Outside INGAME, or when the arena's canJump refuses the player, the toggle is cancelled.
 * Otherwise a non-creative player trying to fly is stopped, marked with setJump and launched the
 * way they look.
 */
package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.main.Main;
import com.fenrovex.bowpunch.manager.Arena;
import com.fenrovex.bowpunch.manager.GameStage;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

public class Fly implements Listener {

    @EventHandler
    public void setFlyOnJump(PlayerToggleFlightEvent e) {
        if (!SettingsConfig.doubleJump()) {
            return;
        }
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            return;
        }
        Arena game = Main.players.get(e.getPlayer().getUniqueId());
        if (!game.getStage().equals(GameStage.INGAME)) {
            e.setCancelled(true);
            return;
        }
        if (!game.canJump(e.getPlayer())) {
            e.setCancelled(true);
            return;
        }
        if (e.isFlying() && e.getPlayer().getGameMode() != GameMode.CREATIVE) {
            game.setJump(e.getPlayer());
            e.getPlayer().setFlying(false);
            // The look direction is a unit vector, so the push adds 1.75 in total to the current
            // velocity; e.g. looking straight up adds 1.75 on the y axis.
            Vector v = e.getPlayer().getLocation().getDirection().multiply(1.75D);
            e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_IRONGOLEM_ATTACK, 10, -10);
            e.getPlayer().setVelocity(e.getPlayer().getVelocity().add(v));
            // Cancelling keeps flight from actually switching on, so the launch is the only
            // effect.
            e.setCancelled(true);
        }
    }
}
