/*
 * Refills generator blocks after they are destroyed. When a player breaks a block, or an explosion
 * takes blocks, whose location is in Main's list, it schedules a task that sets that location to a
 * material from Randomize.getRandomBlock after the configured delay. Neither handler cancels its
 * event, so the block is removed first and refilled later.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator.events;

import me.fenvovia.plugins.requests.cobblestonegenerator.Main;
import me.fenvovia.plugins.requests.cobblestonegenerator.utils.Randomize;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class BreakBlockEvent implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if(Main.getInstance().allGeneratorBlocks.contains(e.getBlock().getLocation())){
            // The change is deferred because the break is applied after the handlers return; a
            // block set during the handler would be removed by the break itself.
            new BukkitRunnable() {
                @Override
                public void run() {
                    e.getBlock().getLocation().getBlock().setType(Randomize.getRandomBlock());
                }
            }.runTaskLater(Main.getInstance(),Main.getInstance().getConfig().getInt("configuration.generator.delay_in_ticks_between_respawns"));
        }
    }
    @EventHandler
    public void onTntEvent(EntityExplodeEvent e){
        // Every exploded block is checked on its own, so an explosion covering several generator
        // blocks schedules one refill task for each of them.
        for(Block b : e.blockList()){
            if(Main.getInstance().allGeneratorBlocks.contains(b.getLocation())){
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        b.getLocation().getBlock().setType(Randomize.getRandomBlock());
                    }
                }.runTaskLater(Main.getInstance(),Main.getInstance().getConfig().getInt("configuration.generator.delay_in_ticks_between_respawns"));
            }
        }

    }
}
