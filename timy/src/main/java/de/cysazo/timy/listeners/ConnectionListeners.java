/*
 * Greets joining players and announces departures, with all text except the closing hint read from
 * CustomConfig at event time. On join it sets the broadcast join line, gives one configured item,
 * sends the welcome, server, rules and management lines in a fixed order, then plays a bell and
 * points to /info help. On quit it sets the broadcast leave line and plays the same bell.
 */
package de.cysazo.timy.listeners;

import de.cysazo.timy.files.CustomConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class ConnectionListeners implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // The broadcast reads as the purple player name, a space, then the "Messages-join" text.
        event.setJoinMessage(ChatColor.DARK_PURPLE + player.getName() + " " + CustomConfig.get().getString("Messages-join"));

        // Material.valueOf needs an exact enum constant name such as "BREAD"; any other value
        // throws, which stops the handler before the messages below are sent.
        player.getInventory().addItem(new ItemStack(Material.valueOf(CustomConfig.get().getString("join-eat"))));


        player.sendMessage(CustomConfig.get().getString("Messages-welcome"));

        player.sendMessage(CustomConfig.get().getString("Messages-server-1"));
        player.sendMessage(CustomConfig.get().getString("Messages-server-2"));
        player.sendMessage(CustomConfig.get().getString("Messages-server-3"));
        player.sendMessage(CustomConfig.get().getString("Messages-server-4"));

        player.sendMessage(CustomConfig.get().getString("Messages-rules-1"));
        player.sendMessage(CustomConfig.get().getString("Messages-rules-2"));
        player.sendMessage(CustomConfig.get().getString("Messages-rules-3"));
        player.sendMessage(CustomConfig.get().getString("Messages-rules-4"));
        player.sendMessage(CustomConfig.get().getString("Messages-rules-5"));
        player.sendMessage(CustomConfig.get().getString("Messages-rules-6"));

        player.sendMessage(CustomConfig.get().getString("Messages-management-1"));
        player.sendMessage(CustomConfig.get().getString("Messages-management-2"));
        player.sendMessage(CustomConfig.get().getString("Messages-management-3"));

        // Volume 1 and pitch 1 give the sound at normal loudness and tone.
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
        player.sendMessage(ChatColor.DARK_AQUA + "For more information use " + ChatColor.GREEN + "/info help");
    }

    @EventHandler
    public void onLeft(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        event.setQuitMessage(ChatColor.DARK_PURPLE + player.getName() + " " + CustomConfig.get().getString("Messages-leave"));
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
    }


}
