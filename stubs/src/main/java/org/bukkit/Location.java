// Stand-in for Bukkit's Location: a world and x, y, z.
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getBlockX(){ return (int) Math.floor(x); }
    public int getBlockY(){ return (int) Math.floor(y); }
    public int getBlockZ(){ return (int) Math.floor(z); }

    public Location add(double x, double y, double z){
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public double distance(Location other){
        return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
    }

    public Block getBlock(){ return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }

    private List<Object> key(){ return Arrays.asList(world, x, y, z); }

    public boolean equals(Object other){ return other instanceof Location && key().equals(((Location) other).key()); }

    public int hashCode(){ return key().hashCode(); }

    public String toString(){ return x + " " + y + " " + z; }

    /**
     * Writes the world name under the key location and leaves out yaw and pitch, unlike Bukkit,
     * which uses the key world and saves yaw and pitch too.
     */
    public Map<String, Object> serialize(){
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("location", world.name);
        map.put("x", x);
        map.put("y", y);
        map.put("z", z);
        return map;
    }

    public static Location deserialize(Map<String, Object> map){
        return new Location(Bukkit.getServer().getWorld((String) map.get("location")), ((Number) map.get("x")).doubleValue(),
                ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
    }
}
