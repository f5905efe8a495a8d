// Stand-in for Bukkit's Player: a name, a place and an inventory; an op has every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private Location location;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location, boolean op){
        this.name = name;
        this.location = location;
        this.op = op;
    }

    public Location getLocation(){ return location; }
    public PlayerInventory getInventory(){ return inventory; }
    /**
     * Every permission follows op alone. Bukkit also weighs permissions set on the player.
     */
    public boolean hasPermission(String permission){ return op; }

    public void teleport(Location location){
        this.location = location;
        System.out.println(name + " is now at " + location);
    }

    public void sendMessage(String message){ System.out.println("[" + name + "] " + message); }
}
