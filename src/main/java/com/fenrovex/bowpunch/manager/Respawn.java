/*
 * Brings a dead arena player back into play: it re-equips them with their current lives, teleports
 * them to a random spawn in their arena and enables double-jump flight again if that setting is
 * on.
 */
package com.fenrovex.bowpunch.manager;

import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.main.Main;

import java.util.Random;

import org.bukkit.entity.Player;

public class Respawn
{
   public static void player(Player player)
   {
      //Valid player and arena
      if(!Main.players.containsKey(player.getUniqueId()))
      {
         return;
      }

      Arena arena = Main.players.get(player.getUniqueId());

      //Provide equips
      Equip.player(player, arena.getLives(player));

      //Teleport to random spawn
      Random rnd = new Random();
      player.teleport(arena.getSpawns().get(rnd.nextInt(arena.getSpawns().size())));

      //Enable double jump
      if(SettingsConfig.doubleJump())
      {
         player.setAllowFlight(true);
      }
   }
}
