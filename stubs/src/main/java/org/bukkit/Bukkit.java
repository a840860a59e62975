// Stand-in for the Bukkit API, not the real one: only what Timy calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import server.MinecraftServer;

/**
 * Replaces any earlier server, unlike Bukkit, which throws once a server is set.
 */
public final class Bukkit {

    private static MinecraftServer server;

    public static void setServer(MinecraftServer server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static void broadcastMessage(String message) {
        server.broadcast(message);
    }

    public static MinecraftServer spigot() {
        return server;
    }
}
