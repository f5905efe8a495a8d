// Stand-in for Bukkit's EntityExplodeEvent: the blocks an explosion destroys.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;

public class EntityExplodeEvent {

    private final List<Block> blocks;

    public EntityExplodeEvent(List<Block> blocks){ this.blocks = blocks; }

    public List<Block> blockList(){ return blocks; }
}
