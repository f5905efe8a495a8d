// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file){
        YamlConfiguration config = new YamlConfiguration();
        if(file.exists()){
            try(Reader in = new FileReader(file)){
                Object root = convert(new Yaml().load(in));
                if(root instanceof Map) config.root = (Map<String, Object>) root;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
