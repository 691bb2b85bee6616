// Bukkit API stand-in: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    final String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public Location getLocation() { return new Location(world, x, y, z); }

    /**
     * Only SIGN_POST gives a Sign; Bukkit also gives one for wall signs.
     */
    public BlockState getState() { return type == Material.SIGN_POST ? new Sign(this) : new BlockState(this); }
}
