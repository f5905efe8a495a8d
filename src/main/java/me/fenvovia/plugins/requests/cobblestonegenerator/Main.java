/*
 * Plugin entry point that keeps the set of generator block locations and the plugin's
 * configuration. onEnable stores the singleton, loads data.yml and the config defaults, reads the
 * saved locations into a shared list, and then registers the "cg" command and two listeners.
 * Listeners and utilities reach this state through getInstance() when they run. onDisable writes
 * the list back to data.yml, so additions made while the server runs are kept only through that
 * save.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.fenvovia.plugins.requests.cobblestonegenerator.commands.Command;
import me.fenvovia.plugins.requests.cobblestonegenerator.events.BreakBlockEvent;
import me.fenvovia.plugins.requests.cobblestonegenerator.events.PlaceGeneratorEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set at the start of onEnable and cleared in onDisable, so getInstance() returns null outside
     * that window.
     */
    private static Main instance;
    private File datafile;
    private FileConfiguration data;

    /**
     * Mutable list shared with the listeners, which test membership with Location equality; it is
     * read from data.yml only once, at enable.
     */
    public List<Location> allGeneratorBlocks;


    public void onEnable(){
        instance = this;
        // Must run before loadAllGeneratorBlocks, which reads the data field that this call
        // assigns.
        loadConfigurations();
        loadAllGeneratorBlocks();

        getCommand("cg").setExecutor(new Command());
        Bukkit.getServer().getPluginManager().registerEvents(new PlaceGeneratorEvent(),this);
        Bukkit.getServer().getPluginManager().registerEvents(new BreakBlockEvent(),this);
    }
    public void onDisable(){
        // The generator list is written back only here, on disable.
        saveAllGeneratorBlocks();
        instance = null;
    }
    public static Main getInstance(){ return instance; }

    private void loadConfigurations(){
        datafile = new File(getDataFolder(), "data.yml");
        data = YamlConfiguration.loadConfiguration(datafile);

        // Writes the loaded contents straight back, so data.yml exists on disk after the first
        // enable even when there is nothing to store yet.
        saveDataFile();

        // The defaults only fill keys that are absent; copyDefaults(true) below writes them into
        // config.yml while keeping values the server owner already set.
        getConfig().addDefault("configuration.items.3x3.name","&7Cobblestone Generator 3x3");
        getConfig().addDefault("configuration.items.5x5.name","&bCobblestone Generator 5x5");
        getConfig().addDefault("configuration.items.7x7.name","&aCobblestone Generator 7x7");

        getConfig().addDefault("configuration.messages.nopermission","&4You don't have enough permissions to do that!");
        getConfig().addDefault("configuration.messages.noarguments","&cPlease use one of the following:\n&c - /cg 3x3\n&c - /cg 5x5\n&c - /cg 7x7\n&cTo get the generator.");
        getConfig().addDefault("configuration.messages.toclosetoplace","&cYou can't place a generator here because you are to close to it!");
        getConfig().addDefault("configuration.messages.notenoughspacetoplace","&cYou can't place a generator here because there isn't enough space!");
        getConfig().addDefault("configuration.messages.successfully_placed","&aYou successfully placed a generator!");

        // Read by the break listener at each event, so it sets how many ticks pass before a mined
        // generator block refills; 20 ticks is one second at the normal tick rate.
        getConfig().addDefault("configuration.generator.delay_in_ticks_between_respawns",20);

        // Each numbered entry pairs a material id with an integer weight; Randomize repeats the id
        // "chance" times in its pool, so these defaults give 9 of 10 draws to id 4 and 1 of 10 to
        // id 15.
        getConfig().addDefault("configuration.spawningblocks.1.id",4);
        getConfig().addDefault("configuration.spawningblocks.1.chance",9);
        getConfig().addDefault("configuration.spawningblocks.2.id",15);
        getConfig().addDefault("configuration.spawningblocks.2.chance",1);

        getConfig().options().copyDefaults(true);
        saveConfig();

    }
    public void saveDataFile(){
        try {
            // An IOException is only printed, so the plugin keeps running with its in-memory state
            // even if the write failed.
            data.save(datafile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public FileConfiguration getDataConfig(){
        return data;
    }

    @SuppressWarnings("unchecked")
    private void loadAllGeneratorBlocks(){
        allGeneratorBlocks = new ArrayList<>();

        // getList returns null when the path is absent, as on a first run with an empty data file,
        // and the list then stays empty.
        if(getDataConfig().getList("data.generatorblocks") != null){
            for(Object loc : getDataConfig().getList("data.generatorblocks")){
                // The cast expects each entry to have been stored as a serialized Location by
                // saveAllGeneratorBlocks.
                allGeneratorBlocks.add(((Location) loc));
            }
        }
    }
    private void saveAllGeneratorBlocks(){
        // Replaces the whole stored list with the current one, so locations removed from the list
        // also disappear from the file.
        getDataConfig().set("data.generatorblocks",allGeneratorBlocks);
        saveDataFile();
    }

}
