/*
 * Handles the /info subcommands for players. welcome, server, rules and management each send lines
 * read from the custom config by key, and help sends a fixed, colored list of the plugin's
 * commands. Each of these five ends with a bell sound. The config keys get their defaults in
 * Main.onEnable, so the text is changed in that file rather than here. Only a single argument is
 * handled, and tab completion offers the five subcommand names.
 */
package de.cysazo.timy.Commands;

import de.cysazo.timy.files.CustomConfig;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class InfoCommand implements CommandExecutor, TabCompleter {

    private Object Player;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
         // Non-players are refused before the cast below, which would otherwise throw for console
         // senders.
         if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.DARK_RED + "You have to be a player!");
            return false;
        }
        final Player player = (Player) sender;
         // Any argument count other than one sends nothing and falls through to the return.
         if (args.length==1){
             // Matching is case-insensitive, so WELCOME works as well as welcome.
             if (args[0].equalsIgnoreCase("welcome")){
                 // The text comes from the config as stored there, including any § color codes the
                 // default or the file supplies.
                 player.sendMessage(CustomConfig.get().getString("Messages-welcome"));
                 player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
             } else if (args[0].equalsIgnoreCase("server")){
                 // The four server lines go out in key order 1 to 4. Adding a fifth line needs
                 // both a new default in Main.onEnable and a new send here.
                 player.sendMessage(CustomConfig.get().getString("Messages-server-1"));
                 player.sendMessage(CustomConfig.get().getString("Messages-server-2"));
                 player.sendMessage(CustomConfig.get().getString("Messages-server-3"));
                 player.sendMessage(CustomConfig.get().getString("Messages-server-4"));
                 player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
             } else if (args[0].equalsIgnoreCase("rules")){
                 // The six rules keys are sent in order. The count is fixed here and must match
                 // the keys given defaults in Main.onEnable.
                 player.sendMessage(CustomConfig.get().getString("Messages-rules-1"));
                 player.sendMessage(CustomConfig.get().getString("Messages-rules-2"));
                 player.sendMessage(CustomConfig.get().getString("Messages-rules-3"));
                 player.sendMessage(CustomConfig.get().getString("Messages-rules-4"));
                 player.sendMessage(CustomConfig.get().getString("Messages-rules-5"));
                 player.sendMessage(CustomConfig.get().getString("Messages-rules-6"));
                 player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);

             } else if (args[0].equalsIgnoreCase("management")){
                 // The three management keys get their defaults in Main.onEnable, where each
                 // carries its own color code.
                 player.sendMessage(CustomConfig.get().getString("Messages-management-1"));
                 player.sendMessage(CustomConfig.get().getString("Messages-management-2"));
                 player.sendMessage(CustomConfig.get().getString("Messages-management-3"));
                 player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);

             } else if (args[0].equalsIgnoreCase("help")){
                 // This help text is hard-coded, so it must be edited by hand when a subcommand is
                 // added to the branches above or to the tab list below.
                 player.sendMessage(ChatColor.GOLD + "Help for the Plugin of Kestrel");
                 player.sendMessage(ChatColor.DARK_AQUA + "/info help " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " Shows all functions of this Plugin");
                 player.sendMessage(ChatColor.DARK_AQUA + "/info welcome " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " Shows a welcome message");
                 player.sendMessage(ChatColor.DARK_AQUA + "/info server " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " Shows all information about the server");
                 player.sendMessage(ChatColor.DARK_AQUA + "/info rules " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " Shows all rules");
                 player.sendMessage(ChatColor.DARK_AQUA + "/info management " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " Shows all OPs and their names");
                 player.sendMessage(ChatColor.DARK_AQUA + "/eat info " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " Shows what you can get for food when you enter the server" + ChatColor.DARK_RED + " Admin Command");
                 player.sendMessage(ChatColor.DARK_AQUA + "/run " + ChatColor.DARK_GRAY + "=" + ChatColor.DARK_PURPLE + " A timer starts and runs for 60 seconds" + ChatColor.DARK_RED + " Admin Command");
                 player.sendMessage(ChatColor.GRAY + "This Plugin version is " + ChatColor.GREEN + " 1.7");
                 player.sendMessage(ChatColor.GRAY + "This Plugin download from " + ChatColor.GREEN + "https://downloads.example/resources/info/");
                 player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
             } else {
                 // Reached for any single argument that is not one of the five names above.
                 player.sendMessage(ChatColor.DARK_RED + "This Command is not exist!");
             }
         }
        // Every path returns false, so Bukkit also prints the usage text declared for the command,
        // if one is set.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // The fixed list is returned for any argument position and is not narrowed by the letters
        // already typed.
        return Arrays.asList("welcome", "server", "rules", "management", "help");
    }
}
