// Stand-in for Bukkit's ChatColor: turns '&' colour codes into Minecraft's.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char code, String text){
        return text.replaceAll("\\Q" + code + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
