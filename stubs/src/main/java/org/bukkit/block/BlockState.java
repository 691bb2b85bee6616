// Bukkit API stand-in: a snapshot of a block; two states of the same block are equal.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
    protected final Block block;

    BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public Location getLocation() { return block.getLocation(); }
    public boolean update() { return true; }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState && ((BlockState) o).block == block; }

    @Override
    public int hashCode() { return block.hashCode(); }
}
