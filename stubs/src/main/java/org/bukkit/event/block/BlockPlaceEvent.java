// Stand-in for Bukkit's BlockPlaceEvent: a player placed the item in hand as a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent implements Cancellable {

    private final Block placed;
    private final Player player;
    private final ItemStack itemInHand;
    private boolean cancelled;

    /**
     * Takes only the block, player and item. Bukkit's constructor also needs the replaced state,
     * the block placed against, canBuild and the hand.
     */
    public BlockPlaceEvent(Block placed, Player player, ItemStack itemInHand){
        this.placed = placed;
        this.player = player;
        this.itemInHand = itemInHand;
    }

    public Block getBlockPlaced(){ return placed; }
    public Player getPlayer(){ return player; }
    public ItemStack getItemInHand(){ return itemInHand; }
    public boolean isCancelled(){ return cancelled; }
    public void setCancelled(boolean cancelled){ this.cancelled = cancelled; }
}
