/*
 * Builds the three generator items, which differ only in block material and in the config key that
 * holds their display name. Each call returns a new stack of one item, and the name is read from
 * config at call time with '&' color codes translated. A name changed in config.yml therefore
 * shows on items created afterwards, but not on items that already exist.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator.utils;

import me.fenvovia.plugins.requests.cobblestonegenerator.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStacks {

    public static ItemStack getItemStack3X3(){
        ItemStack item = new ItemStack(Material.IRON_BLOCK);
        ItemMeta itemm = item.getItemMeta();
        itemm.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("configuration.items.3x3.name")));
        item.setItemMeta(itemm);
        return item;
    }
    public static ItemStack getItemStack5X5(){
        ItemStack item = new ItemStack(Material.DIAMOND_BLOCK);
        ItemMeta itemm = item.getItemMeta();
        itemm.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("configuration.items.5x5.name")));
        item.setItemMeta(itemm);
        return item;
    }
    public static ItemStack getItemStack7X7(){
        ItemStack item = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta itemm = item.getItemMeta();
        itemm.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("configuration.items.7x7.name")));
        item.setItemMeta(itemm);
        return item;
    }

}
