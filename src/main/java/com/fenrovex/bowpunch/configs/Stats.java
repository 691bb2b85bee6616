/*
 * Keeps per-player counters for kills, deaths, games played, wins and losses in the stats config
 * that Main.getStats() returns. Each value sits under a key made of the player's UUID plus a
 * suffix, such as "<uuid>.kills". Every setter writes the value and saves the file at once. Every
 * getter first writes 0 for a missing key, so a first read also creates the entry on disk.
 * sendStats reads all five getters to fill a temporary sidebar and schedules that sidebar's
 * removal.
 */
package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Stats {

    /*
    This part handles all the stats for the plugin.
     */

    public static void setKills(Player player, int amount) {
        String uuid = player.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".kills", amount);
        // Saving on each set means every increment, such as the one per death in the damage
        // listener, is a separate disk write.
        Main.getStats().saveConfig();
    }

    public static int getKills(Player player) {
        // A player with no entry yet is stored as 0 before the read, so getInt returns 0 and the
        // file gains the key; the other four getters follow the same pattern.
        if (!Main.getStats().getConfig().contains(player.getUniqueId().toString() + ".kills")) {
            setKills(player, 0);
        }
        return Main.getStats().getConfig().getInt(player.getUniqueId().toString() + ".kills");
    }

    public static void setDeaths(Player player, int amount) {
        String uuid = player.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".deaths", amount);
        Main.getStats().saveConfig();
    }

    public static int getDeaths(Player player) {
        if (!Main.getStats().getConfig().contains(player.getUniqueId().toString() + ".deaths")) {
            setDeaths(player, 0);
        }
        return Main.getStats().getConfig().getInt(player.getUniqueId().toString() + ".deaths");
    }

    public static void setGamesPlayed(Player player, int amount) {
        String uuid = player.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".gamesplayed", amount);
        Main.getStats().saveConfig();
    }

    public static int getGamesPlayed(Player player) {
        if (!Main.getStats().getConfig().contains(player.getUniqueId().toString() + ".gamesplayed")) {
            setGamesPlayed(player, 0);
        }
        return Main.getStats().getConfig().getInt(player.getUniqueId().toString() + ".gamesplayed");
    }

    public static void setWins(Player player, int amount) {
        String uuid = player.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".wins", amount);
        Main.getStats().saveConfig();
    }

    public static int getWins(Player player) {
        if (!Main.getStats().getConfig().contains(player.getUniqueId().toString() + ".wins")) {
            setWins(player, 0);
        }
        return Main.getStats().getConfig().getInt(player.getUniqueId().toString() + ".wins");
    }

    public static void setLosses(Player player, int amount) {
        String uuid = player.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".losses", amount);
        Main.getStats().saveConfig();
    }

    public static int getLosses(Player player) {
        if (!Main.getStats().getConfig().contains(player.getUniqueId().toString() + ".losses")) {
            setLosses(player, 0);
        }
        return Main.getStats().getConfig().getInt(player.getUniqueId().toString() + ".losses");
    }

    /**
     * Shows player's stats to sendTo on a fresh sidebar scoreboard, replacing whatever board sendTo
     * had.
     */
    public static void sendStats(final Player sendTo, Player player) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // The name given here is the tag the delayed task checks later to tell this board apart
        // from any other sidebar.
        Objective obj = board.registerNewObjective("FishSlap_Stats", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(MessagesConfig.statsPlayer(player.getName()));
        // The value is part of the entry text, and the score only fixes the order: kills at 4 down
        // to losses at 0. The sidebar sorts scores high to low, so kills show on top, e.g. the
        // kills label followed by " 3" for 3 kills.
        obj.getScore(MessagesConfig.getAny("kills") + " " + getKills(player)).setScore(4);
        obj.getScore(MessagesConfig.getAny("deaths") + " " + getDeaths(player)).setScore(3);
        obj.getScore(MessagesConfig.getAny("games_played") + " " + getGamesPlayed(player)).setScore(2);
        obj.getScore(MessagesConfig.getAny("wins") + " " + getWins(player)).setScore(1);
        obj.getScore(MessagesConfig.getAny("losses") + " " + getLosses(player)).setScore(0);
        sendTo.setScoreboard(board);

        // Clears the stats sidebar again after the configured time
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
            @Override
            public void run() {
                // The delay is SettingsConfig.getStatsTime() in server ticks; a player who went
                // offline in the meantime is skipped.
                if (sendTo.isOnline()) {
                    Objective sidebar = sendTo.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
                    // Only a sidebar still named FishSlap_Stats is replaced, so any board set on
                    // sendTo after this one is left alone.
                    if (sidebar != null && sidebar.getName().equalsIgnoreCase("FishSlap_Stats")) {
                        sendTo.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                    }
                }
            }
        }, SettingsConfig.getStatsTime());
    }
}
