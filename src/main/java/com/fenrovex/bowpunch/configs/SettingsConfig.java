/*
 * Holds game settings in the settings configuration. createDefaults writes any missing key with
 * its default and saves once. The getters read single values and convert a few on the way, such as
 * potion strings into PotionEffect objects and a count of seconds into ticks. The leave location
 * is the only value set after startup, through setLeave, and it has no default.
 */
package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.LocationSerializer;
import com.fenrovex.bowpunch.main.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SettingsConfig {
	public static void createDefaults() {
		FileConfiguration c = Main.getSettingsConfig().getConfig();
		// This key is checked with isList rather than contains, so a key holding a value that is
		// not a list is also replaced by the default list.
		if(!c.isList("inventory")) c.set("inventory", Arrays.asList(new String[]{"0;BOW:1:ARROW_KNOCKBACK:3:DURABILITY:100:ARROW_INFINITE:1", "9;ARROW:1", "36;DIAMOND_HELMET:PROTECTION_ENVIRONMENTAL:10"}));
		// The defaults use the NAME:amplifier form that getIngamePotionEffects splits.
		if(!c.contains("ingame_potion_effects")) {
			List<String> pot = new ArrayList<String>();
			pot.add("SPEED:1");
			pot.add("JUMP:1");
			c.set("ingame_potion_effects", pot);
		};
		if(!c.contains("min_players")) c.set("min_players", 4);
		if(!c.contains("max_players")) c.set("max_players", 12);
		if(!c.contains("pregame_timer")) c.set("pregame_timer", 10);
		if(!c.contains("postgame_timer")) c.set("postgame_timer", 10);
		if(!c.contains("kick_from_arena_after_game")) c.set("kick_from_arena_after_game", false);
		if(!c.contains("double_jump")) c.set("double_jump", false);
		if(!c.contains("double_jump_cooldown")) c.set("double_jump_cooldown", 7.0);
		if(!c.contains("broadcast_start")) c.set("broadcast_start", true);
		if(!c.contains("broadcast_winner")) c.set("broadcast_winner", true);
		if(!c.contains("respawn_time")) c.set("respawn_time", 5.0);
		if(!c.contains("game_time_limit")) c.set("game_time_limit", 240);
		if(!c.contains("use_lobbies")) c.set("use_lobbies", true);
		if(!c.contains("lava_instant_death")) c.set("lava_instant_death", true);
		// Stored as a long count of seconds; getStatsTime multiplies it by 20 to get ticks, so the
		// default 10 gives 200.
		if(!c.contains("stats_board_time")) c.set("stats_board_time", 10L);
		if(!c.contains("execute_commands_on_leave")) c.set("execute_commands_on_leave", false);
		if(!c.contains("leave_commands")) {
			List<String> coms = new ArrayList<String>();
			coms.add("fb toggle");
			coms.add("spawn");
			c.set("leave_commands", coms);
		};
		// The tested command is lower-cased and matched exactly, so names in this list must be
		// lower-case to match.
		if(!c.contains("whitelisted_commands")) {
			List<String> wl = new ArrayList<String>();
			wl.add("bp");
			wl.add("bowpunch");
			wl.add("msg");
			wl.add("r");
			wl.add("tell");
			wl.add("help");
			c.set("whitelisted_commands", wl);
		};
		Main.getSettingsConfig().saveConfig();
	}
	
	/**
	 * Returns the raw slot and item strings without parsing them.
	 */
	public static List<String> getInventory() {
		return Main.getSettingsConfig().getConfig().getStringList("inventory");
	}
	
	public static List<PotionEffect> getIngamePotionEffects() {
		List<String> pots = Main.getSettingsConfig().getConfig().getStringList("ingame_potion_effects");
		ArrayList<PotionEffect> arr = new ArrayList<PotionEffect>();
		// Each entry is split on ':' into a type name and an amplifier, so SPEED:1 becomes a SPEED
		// effect with amplifier 1 and a duration of 99999 ticks. Integer.parseInt throws when the
		// amplifier part is not a number.
		pots.stream().map(s->s.split(":")).forEach(potion->arr.add(new PotionEffect(PotionEffectType.getByName(potion[0]), 99999, Integer.parseInt(potion[1]))));
		return arr;
	}
	
	public static boolean doubleJump() {
		return Main.getSettingsConfig().getConfig().getBoolean("double_jump");
	}
	
	public static double doubleJumpTime() {
		return Main.getSettingsConfig().getConfig().getDouble("double_jump_cooldown");
	}
	
	/**
	 * Returns a new list, empty when leave_commands is absent, so callers can iterate it without a
	 * null check.
	 */
	public static List<String> getCommands() {
		List<String> list = new ArrayList<String>();
		if(Main.getSettingsConfig().getConfig().contains("leave_commands")) list.addAll(Main.getSettingsConfig().getConfig().getStringList("leave_commands"));
		return list;
	}
	
	public static boolean executeCommands() {
		return Main.getSettingsConfig().getConfig().getBoolean("execute_commands_on_leave");
	}
	
	public static long getStatsTime() {
		return Main.getSettingsConfig().getConfig().getLong("stats_board_time")*20;
	}
	
	public static boolean lavaInstant() {
		return Main.getSettingsConfig().getConfig().getBoolean("lava_instant_death");
	}
	
	public static boolean useLobbies() {
		return Main.getSettingsConfig().getConfig().getBoolean("use_lobbies");
	}
	
	/**
	 * For example, bowpunch and BowPunch both match the default entry bowpunch; the result is
	 * false when the list is missing.
	 */
	public static boolean isWhitelistedCommand(String arg) {
		boolean b = false;
		if(Main.getSettingsConfig().getConfig().contains("whitelisted_commands")) b = Main.getSettingsConfig().getConfig().getStringList("whitelisted_commands").contains(arg.toLowerCase());
		return b;
	}
	
	public static boolean kickAfter() {
		return Main.getSettingsConfig().getConfig().getBoolean("kick_from_arena_after_game");
	}
	
	public static int postgameTime() {
		return Main.getSettingsConfig().getConfig().getInt("postgame_timer");
	}
	
	public static boolean broadcastWinner() {
		return Main.getSettingsConfig().getConfig().getBoolean("broadcast_winner");
	}
	
	public static int gameLimit() {
		return Main.getSettingsConfig().getConfig().getInt("game_time_limit");
	}
	
	public static double respawnTime() {
		return Main.getSettingsConfig().getConfig().getDouble("respawn_time");
	}
	
	/**
	 * Overwrites any earlier leave location and saves at once; getLeave reads the same key.
	 */
	public static void setLeave(Location loc) {
		Main.getSettingsConfig().getConfig().set("leave_location", LocationSerializer.getSerializedLocation(loc));
		Main.getSettingsConfig().saveConfig();
	}
	
	public static Location getLeave() {
		return LocationSerializer.getDeserializedLocation(Main.getSettingsConfig().getConfig().getString("leave_location"));
	}
	
	public static boolean broadcastStart() {
		return Main.getSettingsConfig().getConfig().getBoolean("broadcast_start");
	}
	
	public static int getMinPlayers() {
		return Main.getSettingsConfig().getConfig().getInt("min_players");
	}
	
	public static int getMaxPlayers() {
		return Main.getSettingsConfig().getConfig().getInt("max_players");
	}
	
	public static int getPregameTime() {
		return Main.getSettingsConfig().getConfig().getInt("pregame_timer");
	}
}
