/*
 * Chat messages stored under config paths. send reads the text at call time, splits it on newline
 * characters, and sends each line as a separate message with '&' color codes translated; the
 * default "noarguments" text, for example, arrives as five messages.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator.utils;

import me.fenvovia.plugins.requests.cobblestonegenerator.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public enum Messages {
    NOPERMMISION("configuration.messages.nopermission"),NOARGUMENTS("configuration.messages.noarguments"),
    TOCLOSETOPLACE("configuration.messages.toclosetoplace"),NOTENOUGHSPACE("configuration.messages.notenoughspacetoplace"),
    SUCCESSFULLYPLACED("configuration.messages.successfully_placed")
    ;


    private String path;
    Messages(String path){
        this.path=path;
    }

    public void send(Player p){
        for(String line : Main.getInstance().getConfig().getString(path).split("\\n")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',line));
        }
    }

}
