package com.fenrovex.bowpunch.main;

import java.math.BigDecimal;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Turns a location into "world,x,y,z,yaw,pitch" and back. Whole numbers are written without a
 * fraction, so a block's location holds no '.' and can serve as a config key.
 */
public class LocationSerializer {

    public static String getSerializedLocation(Location loc) {
        return loc.getWorld().getName() + "," + number(loc.getX()) + "," + number(loc.getY()) + "," + number(loc.getZ())
                + "," + number(loc.getYaw()) + "," + number(loc.getPitch());
    }

    public static Location getDeserializedLocation(String s) {
        String[] parts = s.split(",");
        // This needs all six comma-separated parts; a world that is not loaded gives a location
        // with a null world.
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }

    private static String number(double d) {
        // For example 64.0 gives "64", 2.50 gives "2.5", and 100.0 gives "100" rather than "1E+2".
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
