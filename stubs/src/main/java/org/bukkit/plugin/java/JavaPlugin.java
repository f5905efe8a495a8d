// Stand-in for Bukkit's JavaPlugin: a plug-in's data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void enable(File dataFolder, Map<String, ?> commands){
        this.dataFolder = dataFolder;
        commands.keySet().forEach(name -> this.commands.put(name, new Command()));
        onEnable();
    }

    public void onEnable(){}
    public void onDisable(){}

    public File getDataFolder(){ return dataFolder; }
    public Command getCommand(String name){ return commands.get(name); }

    /**
     * Reads only config.yml from the data folder. Bukkit also uses the config.yml bundled in the
     * jar as defaults.
     */
    public FileConfiguration getConfig(){
        if(config == null){
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig(){
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
