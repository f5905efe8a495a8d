/*
 * Picks block materials at random, weighted by the configuration. Each method builds a pool in
 * which every spawningblocks entry's id appears "chance" times, then draws from it uniformly and
 * with replacement. The defaults give a pool of ten ids, nine of one and one of the other. The
 * three list methods differ only in how many draws they make: 27, 125 and 343, which are 3³, 5³
 * and 7³.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.fenvovia.plugins.requests.cobblestonegenerator.Main;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class Randomize {

    public static Material getRandomBlock(){
        FileConfiguration config = Main.getInstance().getConfig();
        Random randomizer = new Random();
        List<Integer> id = new ArrayList<>();

        // getKeys(false) returns only the numbered child keys, not their nested id and chance
        // entries; key order does not change the odds.
        for(String key : config.getConfigurationSection("configuration.spawningblocks").getKeys(false)){
            // A chance of zero or below adds nothing, so that entry can never be picked.
            for(int i = 0;i < config.getInt("configuration.spawningblocks."+key+".chance");i++){
                id.add(config.getInt("configuration.spawningblocks."+key+".id"));
            }
        }

        // The pool must hold at least one id, because nextInt throws IllegalArgumentException when
        // given zero.
        int index = randomizer.nextInt(id.size());

        return Material.getMaterial(id.get(index));
    }

    /**
     * Fills 27 slots with independent draws from the same pool, so repeats are expected.
     */
    public static List<Material> get27RandomBlocks(){
        FileConfiguration config = Main.getInstance().getConfig();
        List<Material> blocks = new ArrayList<>();
        Random randomizer = new Random();
        List<Integer> id = new ArrayList<>();

        for(String key : config.getConfigurationSection("configuration.spawningblocks").getKeys(false)){
            for(int i = 0;i < config.getInt("configuration.spawningblocks."+key+".chance");i++){
                id.add(config.getInt("configuration.spawningblocks."+key+".id"));
            }
        }

        for(int i = 0; i < 27;i++){
            int index = randomizer.nextInt(id.size());
            blocks.add(Material.getMaterial(id.get(index)));
        }

        return blocks;
    }

    /**
     * Same procedure as get27RandomBlocks with 125 draws.
     */
    public static List<Material> get125RandomBlocks(){
        FileConfiguration config = Main.getInstance().getConfig();
        List<Material> blocks = new ArrayList<>();
        Random randomizer = new Random();
        List<Integer> id = new ArrayList<>();

        for(String key : config.getConfigurationSection("configuration.spawningblocks").getKeys(false)){
            for(int i = 0;i < config.getInt("configuration.spawningblocks."+key+".chance");i++){
                id.add(config.getInt("configuration.spawningblocks."+key+".id"));
            }
        }

        for(int i = 0; i < 125;i++){
            int index = randomizer.nextInt(id.size());
            blocks.add(Material.getMaterial(id.get(index)));
        }

        return blocks;
    }

    /**
     * Same procedure with 343 draws; the pool is rebuilt from config on every call.
     */
    public static List<Material> get343RandomBlocks(){
        FileConfiguration config = Main.getInstance().getConfig();
        List<Material> blocks = new ArrayList<>();
        Random randomizer = new Random();
        List<Integer> id = new ArrayList<>();

        for(String key : config.getConfigurationSection("configuration.spawningblocks").getKeys(false)){
            for(int i = 0;i < config.getInt("configuration.spawningblocks."+key+".chance");i++){
                id.add(config.getInt("configuration.spawningblocks."+key+".id"));
            }
        }

        for(int i = 0; i < 343;i++){
            int index = randomizer.nextInt(id.size());
            blocks.add(Material.getMaterial(id.get(index)));
        }

        return blocks;
    }

}
