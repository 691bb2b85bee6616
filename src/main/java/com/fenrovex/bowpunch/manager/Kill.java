package com.fenrovex.bowpunch.manager;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/**
 * Takes a life from a player who died in a game; they wait to respawn or, out of lives, spectate.
 */
public class Kill
{
   public static void player(Player player)
   {
      //Valid player and arena
      if(!Main.players.containsKey(player.getUniqueId()))
      {
         return;
      }

      Arena arena = Main.players.get(player.getUniqueId());

      // The life is taken before the count is read, so losing the last life leads straight to
      // spectating.
      arena.loseLife(player);

      //Spectate until the respawn, or for the rest of the game
      player.setGameMode(GameMode.SPECTATOR);
      if(arena.getLives(player) > 0)
      {
         arena.startRespawn(player);
      }
      else
      {
         arena.startSpectating(player);
      }

      // The boards refresh last, so they show the reduced lives.
      arena.updateScoreboards();
   }
}
