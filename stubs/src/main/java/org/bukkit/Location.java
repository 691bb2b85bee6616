// Bukkit API stand-in: a place in a world, with the way it faces.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /** The unit vector the location faces: yaw 0 looks along +z, yaw 90 along -x, pitch 90 straight down. */
    public Vector getDirection() {
        double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
        return new Vector(round(-Math.sin(yr) * Math.cos(pr)), round(-Math.sin(pr)), round(Math.cos(yr) * Math.cos(pr)));
    }

    /** Drops the rounding error of sin and cos, so that yaw 270 looks straight along +x. */
    private static double round(double d) { return Math.rint(d * 1e9) / 1e9; }
    /**
     * Returns a new location, unlike Bukkit, whose add changes this location and returns it.
     */
    public Location add(Vector v) { return new Location(world, x + v.getX(), y + v.getY(), z + v.getZ(), yaw, pitch); }

    public double distance(Location o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    @Override
    public String toString() {
        return world.getName() + " " + x + " " + y + " " + z + " (yaw " + yaw + ", pitch " + pitch + ")";
    }
}
