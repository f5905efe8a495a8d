// Stand-in for Bukkit's Material: the block types the plug-in uses, by legacy id.
package org.bukkit;

public enum Material {
    AIR(0), COBBLESTONE(4), IRON_ORE(15), IRON_BLOCK(42), DIAMOND_BLOCK(57), EMERALD_BLOCK(133);

    private final int id;

    Material(int id){ this.id = id; }

    public static Material getMaterial(int id){
        for(Material material : values()){
            if(material.id == id) return material;
        }
        return null;
    }
}
