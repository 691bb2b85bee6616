/*
 * Tracks arena join signs in two stores that must stay in step: each arena's signs list in the
 * arena configuration, and a reverse map in the sign configuration from a sign's serialized
 * location to its arena name. addSign writes both stores. removeSign finds the arena through the
 * reverse map and clears both, and each lookup reads one store.
 */
package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.LocationSerializer;
import com.fenrovex.bowpunch.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Sign;

public class SignConfig {
	public static void addSign(String arena, Sign sign) {
		List<String> signs = new ArrayList<String>();
		if(Main.getArenaConfig().getConfig().contains(arena+".signs")) signs.addAll(Main.getArenaConfig().getConfig().getStringList(arena+".signs"));
		signs.add(LocationSerializer.getSerializedLocation(sign.getLocation()));
		Main.getArenaConfig().getConfig().set(arena+".signs", signs);
		Main.getArenaConfig().saveConfig();
		Main.getSignConfig().getConfig().set(LocationSerializer.getSerializedLocation(sign.getLocation()), arena);
		Main.getSignConfig().saveConfig();
	}
	
	public static List<Sign> getSigns(String arena) {
		ArrayList<Sign> signs = new ArrayList<Sign>();
		if(Main.getArenaConfig().getConfig().contains(arena+".signs"))
			Main.getArenaConfig().getConfig().getStringList(arena+".signs")
				.stream()
				.filter(e->LocationSerializer.getDeserializedLocation(e).getBlock().getState() instanceof Sign)
				.map(e->(Sign)LocationSerializer.getDeserializedLocation(e).getBlock().getState())
				.forEach(e->signs.add(e));
		return signs;
	}

	public static void removeSign(Sign sign) {
		String arena = getSignArenaName(sign);
		// The arena list is changed only when the sign is still among the arena's live signs, but
		// the reverse entry below is cleared in every case.
		if(getSigns(arena).contains(sign)) {
			List<String> signs = new ArrayList<String>();
			signs.addAll(Main.getArenaConfig().getConfig().getStringList(arena+".signs"));
			signs.remove(LocationSerializer.getSerializedLocation(sign.getBlock().getState().getLocation()));
			Main.getArenaConfig().getConfig().set(arena+".signs", signs);
		}
		Main.getSignConfig().getConfig().set(LocationSerializer.getSerializedLocation(sign.getBlock().getState().getLocation()), null);
		Main.getSignConfig().saveConfig();
		Main.getArenaConfig().saveConfig();
		// Running arenas redraw their signs so the removed one stops being updated. The name was
		// read before the sign file entry was cleared.
		if(Main.isActiveArena(arena)) Main.getActiveArena(arena).updateSigns();
	}
	
	public static boolean isSign(Sign sign) {
		return Main.getSignConfig().getConfig().contains(LocationSerializer.getSerializedLocation(sign.getLocation()));
	}
	
	public static String getSignArenaName(Sign sign) {
		return Main.getSignConfig().getConfig().getString(LocationSerializer.getSerializedLocation(sign.getLocation()));
	}
}
