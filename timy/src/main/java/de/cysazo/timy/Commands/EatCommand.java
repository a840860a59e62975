/*
 * Handles /eat for players. With the single argument info it plays a bell and prints a fixed list
 * of food material names that may be entered in the custom config, with PUMPKIN_PIE marked as the
 * default. Any other single argument gets an error line. Tab completion always offers info.
 */
package de.cysazo.timy.Commands;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class EatCommand implements CommandExecutor, TabCompleter {

    private Object Player;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command block senders are refused here, before the cast below would throw a
        // ClassCastException for them.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.DARK_RED + "You have to be a player!");
            return false;
        }
        final Player player = (Player) sender;
        // With zero arguments, or two or more, nothing is sent at all. Only exactly one argument
        // reaches the checks below.
        if (args.length==1){
            // equalsIgnoreCase lets INFO or Info match as well.
            if (args[0].equalsIgnoreCase("info")){
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
                player.sendMessage(ChatColor.RED + "Here is information about what kind of food you can enter in CustomConfig.yml. PLEASE NOTE THE SPELLING!");
                player.sendMessage(ChatColor.DARK_GRAY + "PUMPKIN_PIE (Default)");
                player.sendMessage(ChatColor.DARK_GRAY + "BAKED_POTATO");
                player.sendMessage(ChatColor.DARK_GRAY + "MUSHROOM_STEW");
                player.sendMessage(ChatColor.DARK_GRAY + "APPLE");
                player.sendMessage(ChatColor.DARK_GRAY + "BREAD");
                player.sendMessage(ChatColor.DARK_GRAY + "CHORUS_FRUIT");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_MUTTON");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_CHICKEN");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_COD");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_SALMON");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_BEEF");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_RABBIT");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKED_PORKCHOP");
                player.sendMessage(ChatColor.DARK_GRAY + "COOKIE");
                player.sendMessage(ChatColor.DARK_GRAY + "GOLDEN_APPLE");
            } else {
                player.sendMessage(ChatColor.DARK_RED + "This Command is not exist!");
            }
        }
        // Every path returns false, which makes Bukkit also print the usage text declared for the
        // command, if one is set.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // The same single suggestion is offered at every argument position and is not filtered
        // against what the player has typed.
        return Arrays.asList("info");
    }

}
