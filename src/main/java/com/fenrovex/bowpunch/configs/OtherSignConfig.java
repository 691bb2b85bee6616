/*
 * Records signs outside arenas in their own configuration, keyed by the sign's serialized location
 * with an upper-cased type string as the value. isSign and getType read that key, and removeSign
 * deletes it and saves at once.
 */
package com.fenrovex.bowpunch.configs;

import com.fenrovex.bowpunch.main.LocationSerializer;
import com.fenrovex.bowpunch.main.Main;

import org.bukkit.block.Sign;

public class OtherSignConfig {
	/**
	 * The type is upper-cased before storing, so getType always returns it upper-case.
	 */
	public static void addSign(Sign s, String t) {
		Main.getMiscSigns().getConfig().set(LocationSerializer.getSerializedLocation(s.getLocation()), t.toUpperCase());
		Main.getMiscSigns().saveConfig();
	}
	
	public static boolean isSign(Sign s) {
		return Main.getMiscSigns().getConfig().contains(LocationSerializer.getSerializedLocation(s.getLocation()));
	}
	
	public static String getType(Sign s) {
		return Main.getMiscSigns().getConfig().getString(LocationSerializer.getSerializedLocation(s.getLocation()));
	}
	
	public static void removeSign(Sign s) {
		Main.getMiscSigns().getConfig().set(LocationSerializer.getSerializedLocation(s.getLocation()), null);
		Main.getMiscSigns().saveConfig();
	}
}
