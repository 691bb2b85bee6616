/*
 * Supplies the game's player-facing text from the messages configuration. createDefaults fills in
 * any missing key and saves once. The getters then read a key, substitute placeholders such as
 * {PLAYER}, {ARENA}, {KILLER}, {DEAD} and {TIME}, and convert '&' colour codes with ChatColor.
 * Several getters build the key from a prefix plus an argument, changing the argument's case first
 * so callers may pass any casing.
 */
package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class MessagesConfig {
	/**
	 * Each default is written only when its key is absent, so values already in the file are kept;
	 * the single save at the end writes any keys that were added.
	 */
	public static void createDefaults() {
		FileConfiguration c = Main.getMessagesConfig().getConfig();
		if(!c.contains("full_game")) c.set("full_game", "&cYou do not have permission to join full games!");
		if(!c.contains("invalid_arena")) c.set("invalid_arena", "&cThat is not a valid arena!");
		if(!c.contains("no_join_ingame")) c.set("no_join_ingame", "&cYou cannot join a game in progress!");
		if(!c.contains("game_start")) c.set("game_start", "&6&lThe arena {ARENA} is starting!");
		if(!c.contains("player_join")) c.set("player_join", "&2{PLAYER} joined the arena.");
		if(!c.contains("player_left")) c.set("player_left", "&4{PLAYER} left the arena.");
		if(!c.contains("time_over")) c.set("time_over", "&6The game ended in a draw because time ran out!");
		if(!c.contains("winner")) c.set("winner", "&6&l{PLAYER} has won on arena: {ARENA}");
		// This holds a bare colour prefix rather than a sentence.
		if(!c.contains("sign_arena_color")) c.set("sign_arena_color", "&a&l");
		if(!c.contains("not_enough_players")) c.set("not_enough_players", "&cThere are not enough players to start the game!");
		// These four keys give the sign status text for each arena state and are read through
		// getMotd.
		if(!c.contains("sign_PREGAME")) c.set("sign_PREGAME", "&aWAITING");
		if(!c.contains("sign_STARTING")) c.set("sign_STARTING", "&aSTARTING");
		if(!c.contains("sign_INGAME")) c.set("sign_INGAME", "&4IN GAME");
		if(!c.contains("sign_POSTGAME")) c.set("sign_POSTGAME", "&4POST GAME");
		if(!c.contains("no_breaking")) c.set("no_breaking", "&c&lNo breaking blocks in game!");
		if(!c.contains("no_placing")) c.set("no_placing", "&c&lNo placing blocks in game!");
		if(!c.contains("no_dropping")) c.set("no_dropping", "&c&lNo dropping items in game!");
		if(!c.contains("no_command")) c.set("no_command", "&c&lThat command is not allowed in game!");
		if(!c.contains("no_permission")) c.set("no_permission", "&c&lYou do not have permission to do this!");
		if(!c.contains("leave_watch")) c.set("leave_watch", "&c&lLEAVE");
		// getScoreTitle reads this key and fills both {ARENA} and {TIME}.
		if(!c.contains("scoreboard_title")) c.set("scoreboard_title", "&a{ARENA} &8- {TIME}");
		// The death_ and kill_ keys end in an upper-cased cause read by getDeath and getKill;
		// kill_ texts use {KILLER} and {DEAD}, while death_ texts use {PLAYER}.
		if(!c.contains("death_VOID")) c.set("death_VOID", "&8{PLAYER} &7fell into the void.");
		if(!c.contains("death_MISC")) c.set("death_MISC", "&8{PLAYER} &7died.");
		if(!c.contains("death_DROWNING")) c.set("death_DROWNING", "&8{PLAYER} &7drowned.");
		if(!c.contains("death_FIRE")) c.set("death_FIRE", "&8{PLAYER} &7got roasted in a fire.");
		if(!c.contains("death_LAVA")) c.set("death_LAVA", "&8{PLAYER} &7tried to swim in lava.");
		if(!c.contains("death_LIGHTNING")) c.set("death_LIGHTNING", "&8{PLAYER} &7was struck by lightning.");
		if(!c.contains("kill_LAVA")) c.set("kill_LAVA", "&8{KILLER} &7knocked &8{DEAD} &7into a pool of lava.");
		if(!c.contains("kill_VOID")) c.set("kill_VOID", "&8{KILLER} &7pushed &8{DEAD} &7over the edge.");
		if(!c.contains("kill_FIRE")) c.set("kill_FIRE", "&8{KILLER} &7burned &8{DEAD}&7.");
		if(!c.contains("kill_MELEE")) c.set("kill_MELEE", "&8{KILLER} &7destroyed &8{DEAD}&7.");
		if(!c.contains("kill_ARROW")) c.set("kill_ARROW", "&8{KILLER} &7sniped &8{DEAD}&7.");
		if(!c.contains("death_TNT")) c.set("death_TNT", "&8{PLAYER} &7blew up.");
		if(!c.contains("kill_TNT")) c.set("kill_TNT", "&8{KILLER} &7blew up &8{DEAD}&7.");
		if(!c.contains("late_join")) c.set("late_join", "&cYou joined late, so you are spectating until the next game!");
		if(!c.contains("stats_score_title")) c.set("stats_score_title", "&aBowPunch");
		if(!c.contains("kills")) c.set("kills", "Kills:");
		if(!c.contains("deaths")) c.set("deaths", "Deaths:");
		if(!c.contains("games_played")) c.set("games_played", "Games:");
		if(!c.contains("wins")) c.set("wins", "Wins:");
		if(!c.contains("losses")) c.set("losses", "Losses:");
		// Among the stats keys, only this one has a placeholder, which statsPlayer fills.
		if(!c.contains("stats_player")) c.set("stats_player", "&6{PLAYER}");
		Main.getMessagesConfig().saveConfig();
	}
	
	/**
	 * Placeholders are replaced before colour translation, so any '&' codes inside the substituted
	 * name are translated too; every getter here that substitutes uses this same order.
	 */
	public static String statsPlayer(String player) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("stats_player").replace("{PLAYER}", player));
	}
	
	/**
	 * Looks up any key by name and only translates colours; no placeholders are replaced.
	 */
	public static String getAny(String arg) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString(arg));
	}
	
	public static String getLateJoin() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("late_join"));
	}
	
	/**
	 * The cause is upper-cased to form the key, so getKill("arrow", a, b) reads kill_ARROW, puts a
	 * in {KILLER} and puts b in {DEAD}.
	 */
	public static String getKill(String arg, String killer, String dead) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("kill_"+arg.toUpperCase())
				.replace("{KILLER}", killer).replace("{DEAD}", dead));
	}
	
	/**
	 * Gives the same result as getDeath with a cause of MISC.
	 */
	public static String getDeathMisc(String player) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("death_MISC").replace("{PLAYER}", player));
	}
	
	/**
	 * For example, a cause of lava reads death_LAVA and puts the player name in {PLAYER}.
	 */
	public static String getDeath(String arg, String player) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("death_"+arg.toUpperCase()).replace("{PLAYER}", player));
	}
	
	public static String getLeave() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("leave_watch"));
	}
	
	/**
	 * Both values are inserted exactly as passed; no time formatting happens here.
	 */
	public static String getScoreTitle(String arena, String time) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("scoreboard_title")
				.replace("{ARENA}", arena).replace("{TIME}", time));
	}
	
	/**
	 * The kit's display name comes from kitName, already colour-translated, and is inserted at
	 * {KIT} before the whole text is translated again.
	 */
	public static String kitChange(String kit) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("kit_change").replace("{KIT}", kitName(kit)));
	}
	
	/**
	 * Unlike the other prefixed lookups, this one lower-cases its argument, so a kit passed as ABC
	 * reads kit_abc.
	 */
	public static String kitName(String kit) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("kit_"+kit.toLowerCase()));
	}
	
	/**
	 * Picks one of two stored colour strings by the flag and returns it with '&' codes
	 * untranslated.
	 */
	public static String kitPerm(boolean perm) {
		if(perm)return Main.getMessagesConfig().getConfig().getString("kit_perm_color");
		return Main.getMessagesConfig().getConfig().getString("kit_noperm_color");
	}
	
	public static String kitGui() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("kit_gui"));
	}
	
	public static String noPerms() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_permission"));
	}
	
	public static String noKit() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_kit_change"));
	}
	
	public static String noDrop() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_dropping"));
	}
	
	public static String noCommand() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_command"));
	}
	
	public static String noPlace() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_placing"));
	}
	
	public static String noBreak() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_breaking"));
	}
	
	public static String trollPole() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("troll_pole"));
	}
	
	public static String trollStick() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("troll_stick"));
	}
	
	/**
	 * The state is upper-cased, so pregame, Pregame and PREGAME all read sign_PREGAME.
	 */
	public static String getMotd(String state) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("sign_"+state.toUpperCase()));
	}
	
	public static String notEnoughPlayers() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("not_enough_players"));
	}
	
	/**
	 * Returned as stored, without '&' translation, unlike most neighbouring getters.
	 */
	public static String arenaPrefix() {
		return Main.getMessagesConfig().getConfig().getString("sign_arena_color");
	}
	
	public static String winner(String player, String arena) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("winner").replace("{PLAYER}", player).replace("{ARENA}", arena));
	}
	
	public static String timeOut() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("time_over"));
	}
	
	public static String playerLeft(String player) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("player_left").replace("{PLAYER}", player));
	}
	
	public static String playerJoin(String player) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("player_join").replace("{PLAYER}", player));
	}
	
	public static String startBroadcast(String arena) {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("game_start").replace("{ARENA}", arena));
	}
	
	public static String noIngame() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_join_ingame"));
	}
	
	public static String invalidArena() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("invalid_arena"));
	}
	
	public static String fullGame() {
		return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("full_game"));
	}
}
