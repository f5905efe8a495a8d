// Stand-in for Bukkit's FileConfiguration: values in nested sections by dotted path, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    /**
     * Reads only the root and ignores addDefault values until copyDefaults copies them in, unlike
     * Bukkit, where get falls back to the defaults.
     */
    public Object get(String path){
        Object value = root;
        for(String key : path.split("\\.")){
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value){
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++){
            if(!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }

    public String getString(String path){
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path){
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<?> getList(String path){
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @SuppressWarnings("unchecked")
    public FileConfiguration getConfigurationSection(String path){
        Object value = get(path);
        if(!(value instanceof Map)) return null;
        FileConfiguration section = new FileConfiguration();
        section.root = (Map<String, Object>) value;
        return section;
    }

    /**
     * Always gives top-level keys only, unlike Bukkit, which also lists nested paths when deep is
     * true.
     */
    public Set<String> getKeys(boolean deep){ return root.keySet(); }

    public void addDefault(String path, Object value){ defaults.put(path, value); }

    public FileConfiguration options(){ return this; }

    public void copyDefaults(boolean copy){
        if(copy) defaults.forEach((path, value) -> { if(get(path) == null) set(path, value); });
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try(Writer out = new FileWriter(file)){
            new Yaml().dump(convert(root), out);
        }
    }

    // Locations become maps of their world's name and x, y, z and back again; keys become text.
    @SuppressWarnings("unchecked")
    static Object convert(Object value){
        if(value instanceof Location) return ((Location) value).serialize();
        if(value instanceof List){
            List<Object> list = new ArrayList<>();
            for(Object element : (List<?>) value) list.add(convert(element));
            return list;
        }
        if(!(value instanceof Map)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<?, ?>) value).forEach((key, element) -> map.put(String.valueOf(key), convert(element)));
        // Any map with a location key becomes a Location. Bukkit marks serialized objects with a
        // == type key instead.
        return map.containsKey("location") ? Location.deserialize(map) : map;
    }
}
