package me.fenvovia.plugins.requests.cobblestonegenerator.events;

import java.util.ArrayList;
import java.util.List;

import me.fenvovia.plugins.requests.cobblestonegenerator.Main;
import me.fenvovia.plugins.requests.cobblestonegenerator.utils.ItemStacks;
import me.fenvovia.plugins.requests.cobblestonegenerator.utils.Messages;
import me.fenvovia.plugins.requests.cobblestonegenerator.utils.Randomize;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Turns a placed generator item into a cube of random blocks and registers every cell of the cube
 * as a generator location.
 */
public class PlaceGeneratorEvent implements Listener {


    /**
     * Skipped when another handler has already cancelled the placement.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlaceGenerator(BlockPlaceEvent e){
        // isSimilar compares the material and the meta, including the display name. Renaming an
        // item in config.yml therefore stops older items from matching.
        if(e.getItemInHand().isSimilar(ItemStacks.getItemStack3X3())){
            Player p = e.getPlayer();
            Block blockplaced = e.getBlockPlaced();
            // Distance from the player's feet to the horizontal centre of the placed block.
            // Anything under 2.2 refuses the 3x3 placement.
            if(p.getLocation().distance(blockplaced.getLocation().add(0.5,0,0.5)) >= 2.2) {
                List<Location> newLocations = new ArrayList<>();
                boolean ready = true;

                // x and z run from -1 to +1 and y from 0 to +2, giving 3*3*3 = 27 cells. That must
                // equal the 27 materials drawn below. The label exits all three loops at the first
                // blocked cell.
                yloop:for(int x = blockplaced.getLocation().getBlockX()-1; x <= blockplaced.getLocation().getBlockX()+1; x++){
                    for(int y = blockplaced.getLocation().getBlockY(); y <= blockplaced.getLocation().getBlockY()+2; y++) {
                        for(int z = blockplaced.getLocation().getBlockZ()-1; z <= blockplaced.getLocation().getBlockZ()+1; z++) {
                            // The placed block is already in the world at this point, so it is the
                            // one non-air cell that is allowed.
                            if(blockplaced.getWorld().getBlockAt(x,y,z).getType() != Material.AIR && blockplaced.getWorld().getBlockAt(x,y,z) != null){
                                if(!blockplaced.getLocation().equals(new Location(blockplaced.getWorld(),x,y,z))){
                                    ready = false;
                                    Messages.NOTENOUGHSPACE.send(p);
                                    // Cancelling returns the item. No cell has been changed yet at
                                    // this point.
                                    e.setCancelled(true);
                                    break yloop;
                                }else{
                                    newLocations.add(new Location(blockplaced.getWorld(),x,y,z));
                                }
                            }else{
                                newLocations.add(new Location(blockplaced.getWorld(),x,y,z));
                            }
                        }
                    }
                }
                if(ready){
                    Messages.SUCCESSFULLYPLACED.send(p);

                    // Materials are consumed in the same order as newLocations. With fewer
                    // materials than locations, get(0) would throw.
                    List<Material> materials = Randomize.get27RandomBlocks();
                    for(Location newLocation : newLocations){
                        Material material = materials.get(0);
                        // This also overwrites the placed generator block, since its cell is in
                        // newLocations.
                        newLocation.getBlock().setType(material);
                        materials.remove(0);

                        Main.getInstance().allGeneratorBlocks.add(newLocation);
                    }
                }
            }else{
                Messages.TOCLOSETOPLACE.send(p);
                e.setCancelled(true);
            }
        }
        // Separate ifs rather than else-if. The items differ in material, so at most one of them
        // matches.
        if(e.getItemInHand().isSimilar(ItemStacks.getItemStack5X5())) {
            Player p = e.getPlayer();
            Block blockplaced = e.getBlockPlaced();
            // The 5x5 has no distance check. It spans -2..+2 on x and z and 0..+4 on y, which is
            // 125 cells.
            List<Location> newLocations = new ArrayList<>();
            boolean ready = true;

            yloop:
            for (int x = blockplaced.getLocation().getBlockX() - 2; x <= blockplaced.getLocation().getBlockX() + 2; x++) {
                for (int y = blockplaced.getLocation().getBlockY(); y <= blockplaced.getLocation().getBlockY() + 4; y++) {
                    for (int z = blockplaced.getLocation().getBlockZ() - 2; z <= blockplaced.getLocation().getBlockZ() + 2; z++) {
                        if (blockplaced.getWorld().getBlockAt(x, y, z).getType() != Material.AIR && blockplaced.getWorld().getBlockAt(x, y, z) != null) {
                            if (!blockplaced.getLocation().equals(new Location(blockplaced.getWorld(), x, y, z))) {
                                ready = false;
                                Messages.NOTENOUGHSPACE.send(p);
                                e.setCancelled(true);
                                break yloop;
                            } else {
                                newLocations.add(new Location(blockplaced.getWorld(), x, y, z));
                            }
                        } else {
                            newLocations.add(new Location(blockplaced.getWorld(), x, y, z));
                        }
                    }
                }
            }
            if (ready) {
                Messages.SUCCESSFULLYPLACED.send(p);

                // Puts the player one block above the top layer, which sits at +4.
                p.teleport(blockplaced.getLocation().add(0,5,0));

                List<Material> materials = Randomize.get125RandomBlocks();
                for (Location newLocation : newLocations) {
                    Material material = materials.get(0);
                    newLocation.getBlock().setType(material);
                    materials.remove(0);

                    Main.getInstance().allGeneratorBlocks.add(newLocation);
                }
            }
        }
        if(e.getItemInHand().isSimilar(ItemStacks.getItemStack7X7())) {
            Player p = e.getPlayer();
            Block blockplaced = e.getBlockPlaced();
            // The 7x7 spans -3..+3 on x and z and 0..+6 on y, which is 343 cells.
            List<Location> newLocations = new ArrayList<>();
            boolean ready = true;

            yloop:
            for (int x = blockplaced.getLocation().getBlockX() - 3; x <= blockplaced.getLocation().getBlockX() + 3; x++) {
                for (int y = blockplaced.getLocation().getBlockY(); y <= blockplaced.getLocation().getBlockY() + 6; y++) {
                    for (int z = blockplaced.getLocation().getBlockZ() - 3; z <= blockplaced.getLocation().getBlockZ() + 3; z++) {
                        if (blockplaced.getWorld().getBlockAt(x, y, z).getType() != Material.AIR && blockplaced.getWorld().getBlockAt(x, y, z) != null) {
                            if (!blockplaced.getLocation().equals(new Location(blockplaced.getWorld(), x, y, z))) {
                                ready = false;
                                Messages.NOTENOUGHSPACE.send(p);
                                e.setCancelled(true);
                                break yloop;
                            } else {
                                newLocations.add(new Location(blockplaced.getWorld(), x, y, z));
                            }
                        } else {
                            newLocations.add(new Location(blockplaced.getWorld(), x, y, z));
                        }
                    }
                }
            }
            if (ready) {
                Messages.SUCCESSFULLYPLACED.send(p);

                // Puts the player one block above the top layer, which sits at +6.
                p.teleport(blockplaced.getLocation().add(0,7,0));

                List<Material> materials = Randomize.get343RandomBlocks();
                for (Location newLocation : newLocations) {
                    Material material = materials.get(0);
                    newLocation.getBlock().setType(material);
                    materials.remove(0);

                    Main.getInstance().allGeneratorBlocks.add(newLocation);
                }
            }
        }


    }
}
