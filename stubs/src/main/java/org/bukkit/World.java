// Stand-in for a Minecraft world: its blocks by place, air where nothing was set.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    World(String name){ this.name = name; }

    public Block getBlockAt(int x, int y, int z){
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), place -> new Block(this, x, y, z));
    }
}
