/*
 * Runs one named arena's round. It holds the roster of player UUIDs with per-player lives, respawn
 * timers and double-jump timers, and moves a GameStage through PREGAME, STARTING, INGAME and
 * POSTGAME. addPlayer and removePlayer change the roster. One Countdown measures each stage's
 * time; countDown takes its current and total time to update levels, exp bars and timers, and
 * endTimer picks the next stage from the current one. Deaths arrive through startRespawn or
 * startSpectating, and the last player with lives left is passed to endGame. Most changes end by
 * refreshing the sidebar scoreboards and the arena's signs.
 */
package com.fenrovex.bowpunch.manager;

import com.fenrovex.bowpunch.configs.ArenaConfig;
import com.fenrovex.bowpunch.configs.MessagesConfig;
import com.fenrovex.bowpunch.configs.SettingsConfig;
import com.fenrovex.bowpunch.configs.SignConfig;
import com.fenrovex.bowpunch.configs.Stats;
import com.fenrovex.bowpunch.main.Countdown;
import com.fenrovex.bowpunch.main.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Arena
{
   private final String name;

   //These players are still in the arena
   private final List<UUID> players = new ArrayList<UUID>();

   //Players respawning and number of seconds left on respawn
   private final HashMap<UUID, Double> respawning = new HashMap<UUID, Double>();

   //Players spectating
   private final List<UUID> spectating = new ArrayList<UUID>();

   //Player's lives hash
   private final HashMap<UUID, Integer> lives = new HashMap<UUID, Integer>();

   //Double jump timer
   private final HashMap<UUID, Double> double_jump = new HashMap<UUID, Double>();

   //Game timer and stage
   private GameStage stage;
   /**
    * The one Countdown is reused for the pregame, game-limit and postgame spans; startGame,
    * endGame and endTimer cancel it before the next span starts.
    */
   private final Countdown timer;

   //Cache these settings for ease of access
   private final int min_players;
   private final int max_players;
   private final int pregame_time;
   
   //Amount of players alive
   private int alive;

   public Arena(String name)
   {
      this.name = name;

      stage = GameStage.PREGAME;

      timer = new Countdown(Main.getPlugin(), this);

      min_players = SettingsConfig.getMinPlayers();
      max_players = SettingsConfig.getMaxPlayers();
      pregame_time = SettingsConfig.getPregameTime();

      alive = 0;
   }

   public boolean isFull()
   {
      // Reaching max_players counts as full: with a max of 8, the eighth joiner fills the arena.
      return (players.size() >= max_players);
   }

   public void broadcast(String message)
   {
      players.stream().forEach((uuid) -> {
         // Each UUID is looked up as an online player; an offline entry would have no Player to
         // message.
         Bukkit.getServer().getPlayer(uuid).sendMessage(message);
      });
   }

   public boolean canJump(Player player)
   {
      // Needs the entry made in addPlayer; 0 or less means the cooldown from setJump has fully run
      // down.
      return (double_jump.get(player.getUniqueId()) <= 0);
   }

   public void setJump(Player player)
   {
      double_jump.put(player.getUniqueId(), SettingsConfig.doubleJumpTime());
   }

   /**
    * Receives the time left and the total span. In STARTING it shows them on each player's level
    * and exp bar. In INGAME it lowers the double-jump and respawn timers by 1 on each call.
    */
   public void countDown(float time, float total)
   {
      //Update scoreboards
      updateScoreboards();

      if(stage.equals(GameStage.STARTING))
      {
         players.stream().map((uuid) -> {
            // Example: total 30 and time 11.5 give level 12 and exp (30 - 11.5) / 30 ≈ 0.62, so
            // the bar fills as the start nears.
            int time_left = (int)Math.ceil(time);
            Bukkit.getServer().getPlayer(uuid).setLevel(time_left);
            return uuid;
         }).forEach((uuid) -> {
            Bukkit.getServer().getPlayer(uuid).setExp((total - time) / total);
         });
      }
      else if(stage.equals(GameStage.INGAME))
      {
         //For double jump times
         double_jump.keySet().stream().map((uuid) -> {
            // Timers stop at 0, so a ready jump never goes negative.
            if(double_jump.get(uuid) > 0)
            {
               double_jump.put(uuid, double_jump.get(uuid) - 1d);
            }
            return uuid;
         }).forEach((uuid) -> {
            //If player, exp cooldown
            try {
               // The bar shows cooldown progress: with a 4 second cooldown and 1 second left, (4 -
               // 1) / 4 = 0.75; a ready jump shows a full bar.
               Bukkit.getServer().getPlayer(uuid).setExp((float)(SettingsConfig.doubleJumpTime() - double_jump.get(uuid)) / (float)(SettingsConfig.doubleJumpTime()));
            } catch(Exception e) {
               //Unjumped double jump timers
               try {
                  Bukkit.getServer().getPlayer(uuid).setExp((float)(SettingsConfig.doubleJumpTime() - double_jump.get(uuid)) / (float)(SettingsConfig.doubleJumpTime()));
               } catch (Exception f) {}
            }
         });

         // Players who are due are collected first and removed afterwards, because removing keys
         // while iterating keySet would throw ConcurrentModificationException.
         List<UUID> to_respawn = new ArrayList<UUID>();
         respawning.keySet().stream().forEach((uuid) -> {
            // A respawnTime of 3 goes 3, 2, 1, 0, and the player is respawned on the fourth call.
            if(respawning.get(uuid) <= 0d)
            {
               to_respawn.add(uuid);
            }
            else
            {
               respawning.put(uuid, (respawning.get(uuid) - 1d));
            }
         });
         to_respawn.stream().map((uuid) -> {
            respawning.remove(uuid);
            return uuid;
         }).forEach((uuid) -> {
            // Respawn.player re-equips with the player's current lives and teleports them to a
            // random spawn.
            Respawn.player(Bukkit.getServer().getPlayer(uuid));
         });
      }
   }

   //Player has died and is spectating
   public void startSpectating(Player player)
   {
      spectating.add(player.getUniqueId());
      // Example: with three alive, two eliminations in turn bring alive to 1 and end the game.
      alive--;

      if(alive <= 1)
      {
         Player winner = null;

         // Only players still in the arena count; lives may hold entries of players who left
         // outside a game. None found means endGame treats it as a timeout.
         for(UUID uuid : players)
         {
            // If more than one player qualifies, the last in roster order is kept.
            if(lives.get(uuid) > 0)
            {
               winner = Bukkit.getServer().getPlayer(uuid);
            }
         }

         endGame(winner);
      }
      
      updateSigns();
   }

   //Player has died and is respawning
   public void startRespawn(Player player)
   {
      // countDown lowers this value each call and respawns the player once it reaches 0.
      respawning.put(player.getUniqueId(), SettingsConfig.respawnTime());
   }

   public void removePlayer(Player player)
   {
      //Leaves arena and returns to lobby
      broadcast(MessagesConfig.playerLeft(player.getName()));
      
      // The broadcast above runs before these removals, so the leaver also gets the message;
      // without the Main.players entry, Respawn.player ignores them.
      Main.players.remove(player.getUniqueId());
      players.remove(player.getUniqueId());
      
      player.teleport(SettingsConfig.getLeave());
      player.setGameMode(GameMode.SURVIVAL);
      player.setAllowFlight(false);

      double_jump.remove(player.getUniqueId());

      // Boards are refreshed after the removal, so the remaining players' sidebars drop the
      // leaver; the leaver's own sidebar objective is then unregistered.
      updateScoreboards();

      player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
      player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);

      updateSigns();

      // Does nothing if no inventory was saved for this player.
      InventoryManager.reloadInventory(player);

      if(!(stage.equals(GameStage.PREGAME) || stage.equals(GameStage.STARTING)))
      {
         if(stage.equals(GameStage.INGAME))
         {
            // A spectator was already subtracted from alive in startSpectating, so only a leaver
            // who is alive or respawning lowers alive here.
            if(spectating.contains(player.getUniqueId()))
            {
               spectating.remove(player.getUniqueId());
            }
            else
            {
               if(respawning.containsKey(player.getUniqueId()))
               {
                  respawning.remove(player.getUniqueId());
               }

               // The leaver's lives entry is dropped too; the winner loop below only reads
               // players still in the arena.
               lives.remove(player.getUniqueId());
               alive--;

               if(alive <= 1)
               {
                  Player winner = null;

                  for(UUID uuid : players)
                  {
                     // As in startSpectating, only a player in the arena with lives left can win.
                     if(lives.get(uuid) > 0)
                     {
                        winner = Bukkit.getServer().getPlayer(uuid);
                     }
                  }

                  endGame(winner);
               }
            }
         }
         else if(stage.equals(GameStage.POSTGAME))
         {
            //Do nothing?
         }
      }

      if(SettingsConfig.executeCommands())
      {
         for(String cmd : SettingsConfig.getCommands())
         {
            // Commands run as the leaving player, after they have been taken off the roster.
            Bukkit.getServer().dispatchCommand(player, cmd);
         }
      }

      updateSigns();
   }

   /**
    * Gives the player a new scoreboard whose sidebar objective lists every arena player's lives.
    * updateScoreboards edits this objective and expects it to exist, which is why addPlayer calls
    * newBoard before updateScoreboards.
    */
   public void newBoard(Player player)
   {
      Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
      Objective obj = board.registerNewObjective("test", "dummy");
      obj.setDisplaySlot(DisplaySlot.SIDEBAR);
      obj.setDisplayName(MessagesConfig.getScoreTitle(name, getTimeString()));
      for(UUID uuid : players)
      {
         Player p = Bukkit.getServer().getPlayer(uuid);
         // During INGAME or POSTGAME, zero lives shows the name struck through at 0; in PREGAME
         // and STARTING names show plainly.
         if(lives.get(uuid) == 0 && (stage.equals(GameStage.INGAME) || stage.equals(GameStage.POSTGAME)))
         {
            obj.getScore(ChatColor.STRIKETHROUGH + p.getName()).setScore(0);
         }
         else
         {
            obj.getScore(p.getName()).setScore(lives.get(uuid));
         }
      }
      player.setScoreboard(board);
   }

   public void addPlayer(Player player)
   {
      players.add(player.getUniqueId());
      // Lives stay 0 until startGame; the double-jump entry of 0 makes the first jump ready.
      lives.put(player.getUniqueId(), 0);

      player.setGameMode(GameMode.ADVENTURE);

      broadcast(MessagesConfig.playerJoin(player.getName()));

      if(SettingsConfig.useLobbies())
      {
         player.teleport(ArenaConfig.getLobby(name));
      }
      else
      {
         player.teleport(ArenaConfig.getSpawns(name).get(0));
      }

      player.setHealth(20d);
      if(SettingsConfig.doubleJump())
      {
         player.setAllowFlight(true);
      }
      double_jump.put(player.getUniqueId(), 0d);

      newBoard(player);
      updateScoreboards();

      player.setFoodLevel(20);

      // Lobby tools are given 5 ticks later, and only if the player is still in the roster by
      // then.
      Main.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
         @Override
         public void run()
         {
            if(players.contains(player.getUniqueId()))
            {
               Equip.lobbyTools(player);
            }
         }
      }, 5);

      if(stage.equals(GameStage.PREGAME))
      {
         // The join that brings the roster to min_players starts the pregame countdown; with a
         // minimum of 2, that is the second joiner.
         if(players.size() >= min_players)
         {
            timer.startCountdown(pregame_time);
            stage = GameStage.STARTING;
         }
      }
      else if(!stage.equals(GameStage.STARTING))
      {
         //Late join, start spectating and broadcast message
         spectating.add(player.getUniqueId());
         // A joiner in INGAME or POSTGAME becomes a spectator with 0 lives and is not added to
         // alive, so they can never be picked as winner.
         player.teleport(getSpawns().get(0));
         player.setGameMode(GameMode.SPECTATOR);

         player.sendMessage(MessagesConfig.getLateJoin());
      }

      updateSigns();
   }

   public int getLives(Player player)
   {
      // Unboxing needs an entry, which addPlayer creates.
      return lives.get(player.getUniqueId());
   }

   public void loseLife(Player player)
   {
      // No lower bound is enforced here; at 0 the scoreboard strikes the name through.
      lives.put(player.getUniqueId(), lives.get(player.getUniqueId()) - 1);
   }

   public int getAlive()
   {
      return alive;
   }

   public void startGame()
   {
      // A force start during the countdown stops it first, so it cannot end the game.
      timer.cancel();
      stage = GameStage.INGAME;

      // Everyone on the roster starts alive, since the stage was STARTING and no one was
      // spectating yet.
      alive = players.size();

      Random rnd = new Random();

      timer.startCountdown(SettingsConfig.gameLimit());

      if(SettingsConfig.broadcastStart())
      {
         Bukkit.broadcastMessage(MessagesConfig.startBroadcast(name));
      }
      else
      {
         broadcast(MessagesConfig.startBroadcast(name));
      }

      // The chained maps are lazy, so each player passes through every step in turn: lives set to
      // 5, then equipped with the level showing those lives, then the exp bar set full after Equip
      // zeroes it, then flight enabled for double jump, then a teleport to a random spawn.
      players.stream().map((uuid) -> {
         lives.put(uuid, 5);
         return uuid;
      }).map((uuid) -> {
         Equip.player(Bukkit.getServer().getPlayer(uuid), lives.get(uuid));
         return uuid;
      }).map((uuid) -> {
         Bukkit.getServer().getPlayer(uuid).setExp(1f);
         return uuid;
      }).map((uuid) -> {
         if(SettingsConfig.doubleJump())
         {
            Bukkit.getServer().getPlayer(uuid).setAllowFlight(true);
         }
         return uuid;
      }).forEach((uuid) -> {
         Bukkit.getServer().getPlayer(uuid).teleport(getSpawns().get(rnd.nextInt(getSpawns().size())));
      });

      updateSigns();
   }

   public void endGame(Player winner)
   {
      timer.cancel();
      stage = GameStage.POSTGAME;

      //Broadcast winner
      if(winner == null)
      {
         // A null winner means a timeout, which is announced only to the arena.
         broadcast(MessagesConfig.timeOut());
      }
      else if(SettingsConfig.broadcastWinner())
      {
         Bukkit.broadcastMessage(MessagesConfig.winner(winner.getName(), name));
      }
      else
      {
         broadcast(MessagesConfig.winner(winner.getName(), name));
      }

      //Set everyone to spectating and update statistics
      players.stream().forEach((uuid) -> {
         Player player = Bukkit.getServer().getPlayer(uuid);

         player.setGameMode(GameMode.SPECTATOR);

         // Every roster player gets a game played, but wins and losses change only when there is a
         // winner, so a timeout adds neither.
         Stats.setGamesPlayed(player, Stats.getGamesPlayed(player) + 1);

         if(winner != null)
         {
            if(uuid.equals(winner.getUniqueId()))
            {
               Stats.setWins(player, Stats.getWins(player) + 1);
            }
            else
            {
               Stats.setLosses(player, Stats.getLosses(player) + 1);
            }
         }
      });

      // The postgame countdown gives time to see the result before endTimer calls resetArena.
      timer.startCountdown(SettingsConfig.postgameTime());

      updateSigns();
   }

   /**
    * Chooses the next step from the current stage. STARTING begins the game if min_players are
    * still present and falls back to PREGAME otherwise. INGAME ends as a timeout. POSTGAME resets
    * the arena. PREGAME does nothing.
    */
   public void endTimer()
   {
      timer.cancel();

      if(!stage.equals(GameStage.PREGAME))
      {
         switch(stage)
         {
            case STARTING:
               // The roster can shrink below the minimum during the countdown if players leave.
               if(players.size() >= min_players)
               {
                  startGame();
               }
               else
               {
                  broadcast(MessagesConfig.notEnoughPlayers());
                  stage = GameStage.PREGAME;
               }
               break;
            case INGAME:
               //Broadcast "Timed Out!" and end game.
               endGame(null);
               break;
            case POSTGAME:
               //Reset arena and wait for next
               resetArena();
               break;
            default:
               break;
           }
      }

      updateSigns();
   }

   public void resetArena()
   {
      stage = GameStage.PREGAME;
      // With kickAfter, every player is sent to the leave point and the arena is emptied.
      if(SettingsConfig.kickAfter())
      {
         for(UUID uuid : players)
         {
            Main.players.remove(uuid);
            Bukkit.getServer().getPlayer(uuid).teleport(SettingsConfig.getLeave());
            Bukkit.getServer().getPlayer(uuid).setGameMode(GameMode.SURVIVAL);
            InventoryManager.reloadInventory(Bukkit.getServer().getPlayer(uuid));

            // This relies on the sidebar objective that newBoard created.
            Bukkit.getServer().getPlayer(uuid).getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
            Bukkit.getServer().getPlayer(uuid).getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
         }

         // The collections are cleared only after the loop, because clearing inside it would break
         // the iteration over players.
         players.clear();
         spectating.clear();
         respawning.clear();
         lives.clear();
         double_jump.clear();
      }
      else
      {
         // Without kickAfter, the roster is kept and readied for the next round.
         spectating.clear();
         respawning.clear();

         //Teleports players to lobby and readies them for next round
         players.stream().map((uuid) -> {
            Player player = Bukkit.getServer().getPlayer(uuid);
            // Lives go back to 0, which shows as plain names once the stage is PREGAME.
            lives.put(uuid, 0);
            player.setGameMode(GameMode.ADVENTURE);
            return player;
         }).map((player) -> {
            if(SettingsConfig.useLobbies())
            {
               player.teleport(ArenaConfig.getLobby(name));
            }
            else
            {
               //Spawns
               player.teleport(ArenaConfig.getSpawns(name).get(0));
            }
            return player;
         }).map((player) -> {
            player.setExp(0f);
            return player;
         }).map((player) -> {
            player.setLevel(0);
            return player;
         }).map((player) -> {
            player.getActivePotionEffects().stream().forEach((effect) -> {
               player.removePotionEffect(effect.getType());
            });
            return player;
         }).map((player) -> {
            player.getInventory().clear();
            return player;
         }).map((player) -> {
            player.getInventory().setHelmet(null);
            return player;
         }).map((player) -> {
            player.getInventory().setChestplate(null);
            return player;
         }).map((player) -> {
            player.getInventory().setLeggings(null);
            return player;
         }).map((player) -> {
            player.getInventory().setBoots(null);
            return player;
         }).forEach((player) -> {
            Equip.lobbyTools(player);
         });

         // Enough remaining players start the next pregame countdown right away.
         if(players.size() >= min_players)
         {
            timer.startCountdown(pregame_time);
            stage = GameStage.STARTING;
         }

         updateScoreboards();
      }

      updateSigns();
   }

   public GameStage getStage()
   {
      return stage;
   }

   public void updateSigns()
   {
      for(Sign sign : getSigns())
      {
         sign.setLine(0, ChatColor.translateAlternateColorCodes('&', MessagesConfig.arenaPrefix() + name));

         // Shows the count against capacity, such as 3/8.
         sign.setLine(1, "" + ChatColor.BLACK + ChatColor.BOLD + players.size() + "/" + max_players);

         sign.setLine(2, MessagesConfig.getMotd(stage.toString()));

         // Writes the changed lines back to the sign block in the world.
         sign.update();
      }
   }

   public List<Sign> getSigns()
   {
      return SignConfig.getSigns(name);
   }

   public void updateScoreboards()
   {
      for(UUID uuid : players)
      {
         Player player = Bukkit.getServer().getPlayer(uuid);
         // The title is rebuilt on each call, so the time shown follows the running countdown.
         player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(MessagesConfig.getScoreTitle(name, getTimeString()));

         for(String entry : player.getScoreboard().getEntries())
         {
            // Every entry is reset before the rebuild, so names of leavers, and names switching
            // between plain and struck, do not linger.
            player.getScoreboard().resetScores(entry);
         }

         for(UUID uu : players)
         {
            Player p = Bukkit.getServer().getPlayer(uu);
            if(lives.get(uu) == 0 && (stage.equals(GameStage.INGAME) || stage.equals(GameStage.POSTGAME)))
            {
               player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(ChatColor.STRIKETHROUGH + p.getName()).setScore(0);
            }
            else
            {
               player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(p.getName()).setScore(lives.get(uu));
            }
         }
      }
   }

   /**
    * Example: 125 seconds left gives 2 minutes and 5 seconds, padded to 2:05; 600 seconds gives
    * 10:00.
    */
   public String getTimeString()
   {
      //Turn time left in seconds into a minute/second string
      int minutes = timer.timeLeft() / 60;
      int seconds = timer.timeLeft() - (60 * minutes);
      if(seconds < 10)
      {
         return minutes + ":0" + seconds;
      }
      else
      {
         return minutes + ":" + seconds;
      }
   }

   public List<Location> getSpawns()
   {
      return ArenaConfig.getSpawns(name);
   }

   public String getName()
   {
      return name;
   }

   public List<UUID> getPlayers()
   {
      // Returns the field itself, so changes a caller makes change the arena's roster.
      return players;
   }
}
