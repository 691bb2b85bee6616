/*
 * Blocks griefing by players in an arena: they cannot break or place blocks or drop items. They
 * also cannot run commands unless they hold bow.admin or the command is whitelisted in
 * SettingsConfig. For players outside an arena, breaking a sign listed in SignConfig or
 * OtherSignConfig is allowed only with bow.admin, which also removes the sign from that config.
 */
package com.fenrovex.bowpunch.listeners;

import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.configs.OtherSignConfig;
import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.configs.SignConfig;
import com.fenrovex.bowpunch.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Grief implements Listener {

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            // Only signs registered in one of the two sign configs are protected; other blocks
            // break normally for players outside an arena.
            if (e.getBlock().getState() instanceof Sign) {
                if (SignConfig.isSign((Sign) e.getBlock().getState())) {
                    if (e.getPlayer().hasPermission("bow.admin")) {
                        // Removing the sign from the config keeps a broken sign from staying
                        // registered.
                        SignConfig.removeSign((Sign) e.getBlock().getState());
                        e.getPlayer().sendMessage(ChatColor.GREEN + "You removed that sign!");
                    } else {
                        e.getPlayer().sendMessage(MessagesConfig.noBreak());
                        e.setCancelled(true);
                    }
                } else if (OtherSignConfig.isSign((Sign) e.getBlock().getState())) {
                    if (e.getPlayer().hasPermission("bow.admin")) {
                        OtherSignConfig.removeSign((Sign) e.getBlock().getState());
                        e.getPlayer().sendMessage(ChatColor.GREEN + "You removed that sign!");
                    } else {
                        e.getPlayer().sendMessage(MessagesConfig.noBreak());
                        e.setCancelled(true);
                    }
                }
            }
            return;
        }
        // Every break by an arena player is cancelled, signs included, and bow.admin gives no
        // exception here.
        e.getPlayer().sendMessage(MessagesConfig.noBreak());
        e.setCancelled(true);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            return;
        }
        e.getPlayer().sendMessage(MessagesConfig.noPlace());
        e.setCancelled(true);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            return;
        }
        e.getPlayer().sendMessage(MessagesConfig.noDrop());
        e.setCancelled(true);
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (!Main.players.containsKey(e.getPlayer().getUniqueId())) {
            return;
        }
        if (e.getPlayer().hasPermission("bow.admin")) {
            return;
        }
        // The command name is the first word, lower-cased, with every slash removed: "/Spawn home"
        // becomes "spawn", and "//wand" becomes "wand".
        if (SettingsConfig.isWhitelistedCommand(e.getMessage().split(" ")[0].toLowerCase().replace("/", ""))) {
            return;
        }
        e.getPlayer().sendMessage(MessagesConfig.noCommand());
        e.setCancelled(true);
    }
}
