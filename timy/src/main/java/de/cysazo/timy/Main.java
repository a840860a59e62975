/*
 * Plugin entry point. onEnable stores the instance in a static field for other classes, binds the
 * info, eat and run commands to their executors and registers the connection listener. It then
 * prepares the default config and fills the custom config with default text for every message key.
 * The custom config is written back to disk once its defaults are added.
 */
package de.cysazo.timy;

import de.cysazo.timy.Commands.EatCommand;
import de.cysazo.timy.Commands.InfoCommand;
import de.cysazo.timy.Commands.RunCommand;
import de.cysazo.timy.files.CustomConfig;
import de.cysazo.timy.listeners.ConnectionListeners;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Set in onEnable and null before that, so getPlugin() returns null if called earlier.
     */
    private static Main plugin;

    @Override
    public void onEnable() {
        // Assigned before anything else so RunCommand can schedule its task through getPlugin().
        plugin = this;

        // Only setExecutor is called. Bukkit falls back to an executor that also implements
        // TabCompleter, so InfoCommand and EatCommand supply tab completion as well.
        getCommand("info").setExecutor(new InfoCommand());
        getCommand("eat").setExecutor(new EatCommand());
        getCommand("run").setExecutor(new RunCommand());

        Bukkit.getPluginManager().registerEvents(new ConnectionListeners(), this);

        getConfig().options().copyDefaults();
        saveDefaultConfig();
        CustomConfig.setup();
        // A § followed by a character is a Minecraft formatting code, so these defaults arrive
        // already colored when InfoCommand sends them.
        CustomConfig.get().addDefault("Messages-welcome", "§d(welcome-message)");
        CustomConfig.get().addDefault("Messages-server-1", "§7(server-Name)");
        CustomConfig.get().addDefault("Messages-server-2", "§7(server-IP)");
        CustomConfig.get().addDefault("Messages-server-3", "§7(Version)");
        CustomConfig.get().addDefault("Messages-server-4", "§7(other)");
        CustomConfig.get().addDefault("Messages-rules-1", "§4rules");
        CustomConfig.get().addDefault("Messages-rules-2", "§4rules");
        CustomConfig.get().addDefault("Messages-rules-3", "§4rules");
        CustomConfig.get().addDefault("Messages-rules-4", "§4rules");
        CustomConfig.get().addDefault("Messages-rules-5", "§4rules");
        CustomConfig.get().addDefault("Messages-rules-6", "§4rules");
        CustomConfig.get().addDefault("Messages-management-1", "§4(Player) (Owner) (Name)");
        CustomConfig.get().addDefault("Messages-management-2", "§c(Player) (Admin) (Name)");
        CustomConfig.get().addDefault("Messages-management-3", "§3(Player) (Mod) (Name)");
        CustomConfig.get().addDefault("Messages-join", "§8joint this Game");
        CustomConfig.get().addDefault("Messages-leave", "§8left this Game");
        // Takes one of the material names listed by /eat info.
        CustomConfig.get().addDefault("join-eat", "PUMPKIN_PIE");
        // copyDefaults(true) copies every key missing from the file into the config itself. The
        // save below then writes those keys out and keeps values already edited.
        CustomConfig.get().options().copyDefaults(true);
        CustomConfig.save();
    }

    @Override
    public void onDisable() {
    }

    public static Main getPlugin() {
        return plugin;
    }

}
