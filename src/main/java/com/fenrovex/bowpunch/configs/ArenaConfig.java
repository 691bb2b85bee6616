/*
 * Stores per-arena setup in the arena configuration. Each arena is a top-level section holding a
 * lobby location and a list of spawn locations, both kept as strings produced by
 * LocationSerializer. Every method that changes data writes the change and saves the file in the
 * same call, so the file matches memory after each call.
 */
package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.LocationSerializer;
import com.fenrovex.bowpunch.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class ArenaConfig {
	public static void addArena(String arena) {
		Main.getArenaConfig().getConfig().createSection(arena);
		Main.getArenaConfig().saveConfig();
	}
	
	public static void removeArena(String arena) {
		Main.getArenaConfig().getConfig().set(arena, null);
		Main.getArenaConfig().saveConfig();
	}
	
	/**
	 * Appends to a copy of the stored list and returns the new size, which is the one-based
	 * position of the added spawn; with two spawns stored, the third is written and 3 is returned.
	 */
	public static int addSpawn(String arena, Location loc) {
		List<String> spawns = new ArrayList<String>();
		if(Main.getArenaConfig().getConfig().contains(arena+".spawns")) spawns.addAll(Main.getArenaConfig().getConfig().getStringList(arena+".spawns"));
		spawns.add(LocationSerializer.getSerializedLocation(loc));
		Main.getArenaConfig().getConfig().set(arena+".spawns", spawns);
		Main.getArenaConfig().saveConfig();
		return spawns.size();
	}
	
	public static void setLobby(String arena, Location loc) {
		Main.getArenaConfig().getConfig().set(arena+".lobby", LocationSerializer.getSerializedLocation(loc));
		Main.getArenaConfig().saveConfig();
	}
	
	public static Location getLobby(String arena) {
		return LocationSerializer.getDeserializedLocation(Main.getArenaConfig().getConfig().getString(arena+".lobby"));
	}
	
	/**
	 * Returns an empty list when the arena has no spawns entry.
	 */
	public static List<Location> getSpawns(String arena) {
		ArrayList<Location> spawns = new ArrayList<Location>();
		if(Main.getArenaConfig().getConfig().contains(arena+".spawns"))
			Main.getArenaConfig().getConfig().getStringList(arena+".spawns")
				.stream()
				.forEach(e->spawns.add(LocationSerializer.getDeserializedLocation(e)));
		return spawns;
	}

	public static void removeSpawn(String arena, int index) {
		if(!Main.getArenaConfig().getConfig().contains(arena+".spawns")) return;
		List<String> spawns = Main.getArenaConfig().getConfig().getStringList(arena+".spawns");
		// An index outside 0 to size-1 leaves the list unchanged, but the list is still written
		// back and saved.
		if(index<spawns.size() && index>=0) {
			spawns.remove(index);
		}
		Main.getArenaConfig().getConfig().set(arena+".spawns", spawns);
		Main.getArenaConfig().saveConfig();
	}
}
