/*
 * Gives generator items on command. Only a Player with the cobblestonegenerator.give permission
 * gets anything, and it gets the 3x3, 5x5 or 7x7 item from ItemStacks. Any other argument sends
 * the NOARGUMENTS message.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator.commands;

import me.fenvovia.plugins.requests.cobblestonegenerator.utils.ItemStacks;
import me.fenvovia.plugins.requests.cobblestonegenerator.utils.Messages;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args){
        // Non-player senders such as the console get nothing. Returning true on every path stops
        // Bukkit from printing the command's usage text.
        if(!(sender instanceof Player)){
            return true;
        }
        Player p = (Player) sender;
        if(!p.hasPermission("cobblestonegenerator.give")){
            Messages.NOPERMMISION.send(p);
            return true;
        }
        // Exactly one argument is needed. Zero or several arguments turn into an empty string,
        // which matches no case and falls to default.
        switch(args.length == 1 ? args[0] : ""){
            case "3x3":
                p.getInventory().addItem(ItemStacks.getItemStack3X3());
                break;
            case "5x5":
                p.getInventory().addItem(ItemStacks.getItemStack5X5());
                break;
            case "7x7":
                p.getInventory().addItem(ItemStacks.getItemStack7X7());
                break;
            default:
                Messages.NOARGUMENTS.send(p);
        }
        return true;
    }
}
