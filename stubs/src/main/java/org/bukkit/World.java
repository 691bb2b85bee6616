// Bukkit API stand-in: a world of blocks, air unless set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }

    /** One Block object a position, so that two states of the same block are equal. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    /** Only lit TNT can be spawned here; it stays where it is spawned. */
    public <T extends Entity> T spawn(Location location, Class<T> type) { return type.cast(new TNTPrimed(location)); }
}
