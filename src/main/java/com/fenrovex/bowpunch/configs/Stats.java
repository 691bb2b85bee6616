package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Keeps per-player stats in the stats config, keyed by the player's UUID string with one child key
 * per stat, such as "<uuid>.kills".
 */
public class Stats {

    /*
    This part handles all the stats for the plugin.
     */

    public static void setKills(Player e, int amount) {
        // The UUID is used rather than the name so stats stay with the player across name changes.
        String uuid = e.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".kills", amount);
        // Every set writes the whole file to disk, so one death that also credits a kill saves
        // twice.
        Main.getStats().saveConfig();
    }

    /**
     * A missing key is first stored as 0 (and saved), so a read can write to disk, but only the
     * first time for each player.
     */
    public static int getKills(Player e) {
        if (!Main.getStats().getConfig().contains(e.getUniqueId().toString() + ".kills")) {
            setKills(e, 0);
        }
        return Main.getStats().getConfig().getInt(e.getUniqueId().toString() + ".kills");
    }

    public static void setDeaths(Player e, int amount) {
        String uuid = e.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".deaths", amount);
        Main.getStats().saveConfig();
    }

    public static int getDeaths(Player e) {
        if (!Main.getStats().getConfig().contains(e.getUniqueId().toString() + ".deaths")) {
            setDeaths(e, 0);
        }
        return Main.getStats().getConfig().getInt(e.getUniqueId().toString() + ".deaths");
    }

    public static void setGamesPlayed(Player e, int amount) {
        String uuid = e.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".gamesplayed", amount);
        Main.getStats().saveConfig();
    }

    public static int getGamesPlayed(Player e) {
        if (!Main.getStats().getConfig().contains(e.getUniqueId().toString() + ".gamesplayed")) {
            setGamesPlayed(e, 0);
        }
        return Main.getStats().getConfig().getInt(e.getUniqueId().toString() + ".gamesplayed");
    }

    public static void setWins(Player e, int amount) {
        String uuid = e.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".wins", amount);
        Main.getStats().saveConfig();
    }

    public static int getWins(Player e) {
        if (!Main.getStats().getConfig().contains(e.getUniqueId().toString() + ".wins")) {
            setWins(e, 0);
        }
        return Main.getStats().getConfig().getInt(e.getUniqueId().toString() + ".wins");
    }

    public static void setLosses(Player e, int amount) {
        String uuid = e.getUniqueId().toString();
        Main.getStats().getConfig().set(uuid + ".losses", amount);
        Main.getStats().saveConfig();
    }

    public static int getLosses(Player e) {
        if (!Main.getStats().getConfig().contains(e.getUniqueId().toString() + ".losses")) {
            setLosses(e, 0);
        }
        return Main.getStats().getConfig().getInt(e.getUniqueId().toString() + ".losses");
    }

    /**
     * Shows e's stats to sendTo on a fresh sidebar scoreboard, replacing whatever board sendTo
     * had.
     */
    public static void sendStats(final Player sendTo, Player e) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // The objective name is matched below to decide whether the sidebar is still ours; both
        // strings must stay the same.
        Objective obj = board.registerNewObjective("FishSlap_Stats", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(MessagesConfig.statsPlayer(e.getName()));
        // Each line's text holds the value itself, and the score only orders the lines, from 4 at
        // the top down to 0.
        obj.getScore(MessagesConfig.getAny("kills") + " " + getKills(e)).setScore(4);
        obj.getScore(MessagesConfig.getAny("deaths") + " " + getDeaths(e)).setScore(3);
        obj.getScore(MessagesConfig.getAny("games_played") + " " + getGamesPlayed(e)).setScore(2);
        obj.getScore(MessagesConfig.getAny("wins") + " " + getWins(e)).setScore(1);
        obj.getScore(MessagesConfig.getAny("losses") + " " + getLosses(e)).setScore(0);
        sendTo.setScoreboard(board);

        // Clears the stats sidebar again after the configured time
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
            @Override
            public void run() {
                // The task may run after the viewer has left, so offline players are skipped.
                if (sendTo.isOnline()) {
                    Objective sidebar = sendTo.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
                    // Another plugin's sidebar shown since then is left alone; only our own
                    // objective is cleared.
                    if (sidebar != null && sidebar.getName().equalsIgnoreCase("FishSlap_Stats")) {
                        sendTo.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                    }
                }
            }
        }, SettingsConfig.getStatsTime());
    }
}
