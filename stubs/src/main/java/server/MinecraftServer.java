// Stand-in for a Minecraft server, not the real one: it loads one plugin from its plugin.yml, hands it what is
// typed on its console (joins, quits, commands, tab completion) and ticks its scheduler 20 times a second.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class MinecraftServer {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final CommandSender console = System.out::println;
    private JavaPlugin plugin;
    private boolean running = true;

    // folder: where the server keeps plugins/
    public MinecraftServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    // Reads plugin.yml from the plugin's class path, creates its main class, and enables it
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        final Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        final Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands.keySet());
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return online.values();
    }

    public boolean isRunning() {
        return running;
    }

    public void broadcast(String message) {
        online.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    public void restart() {
        console.sendMessage("Restarting the server...");
        stop();
    }

    public void stop() {
        plugin.onDisable();
        tasks.clear();
        running = false;
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    // A task that is cancelled or stopped during this tick does not run in it
    public void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (tasks.contains(task) && !task.tick()) {
                tasks.remove(task);
            }
        }
    }

    public Player join(String name) {
        final Player player = new Player(name);
        online.put(name, player);
        final PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        pluginManager.callEvent(event);
        broadcast(event.getJoinMessage());
        return player;
    }

    public void quit(String name) {
        final PlayerQuitEvent event = new PlayerQuitEvent(player(name), "\u00a7e" + name + " left the game");
        pluginManager.callEvent(event);
        broadcast(event.getQuitMessage());
        online.remove(name);
    }

    // A command line as a player or the console types it, e.g. "/info rules"
    public void dispatch(CommandSender sender, String line) {
        final String[] words = line.substring(1).split(" ");
        // Aliases from plugin.yml are not registered here, unlike Bukkit, so only a command's own
        // name is found.
        final PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        // The result is dropped and no permission is checked, unlike Bukkit, which checks the
        // command's permission and on false sends the usage text from plugin.yml; a command
        // without an executor has none here, whereas Bukkit hands it to the plugin.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // What tab completion offers for the first argument of a command, e.g. "/info"
    public List<String> tabComplete(CommandSender sender, String line) {
        final PluginCommand command = plugin.getCommand(line.substring(1).toLowerCase());
        // Bukkit also asks the plugin and offers online player names when no completer gives a
        // list; here the list is empty, or a null from the completer is passed on.
        if (command == null || !(command.getExecutor() instanceof TabCompleter)) {
            return List.of();
        }
        return ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, line.substring(1), new String[] {""});
    }

    private Player player(String name) {
        final Player player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    // One line typed on the server's console: join NAME, quit NAME, NAME /CMD ARGS, /CMD ARGS, tab NAME /CMD, stop
    public void console(String line) {
        final String[] words = line.trim().split(" ", 2);
        if (line.isBlank()) {
            return;
        } else if (words[0].equals("join")) {
            join(words[1]);
        } else if (words[0].equals("quit")) {
            quit(words[1]);
        } else if (words[0].equals("stop")) {
            stop();
        } else if (words[0].equals("tab")) {
            final String[] rest = words[1].split(" ", 2);
            console.sendMessage(String.join(", ", tabComplete(player(rest[0]), rest[1])));
        } else if (words[0].startsWith("/")) {
            dispatch(console, line.trim());
        } else {
            dispatch(player(words[0]), words[1]);
        }
    }

    // java -jar server.jar PLUGIN.jar, run from the folder that keeps plugins/
    public static void main(String[] args) throws Exception {
        final MinecraftServer server = new MinecraftServer(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, MinecraftServer.class.getClassLoader()));
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        final AtomicBoolean ended = new AtomicBoolean();
        final Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add);
            ended.set(true);
        });
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            for (String line; server.running && (line = lines.poll()) != null; ) {
                try {
                    server.console(line);
                } catch (RuntimeException e) {
                    System.out.println(e);
                }
            }
            if (server.running && ended.get() && lines.isEmpty() && server.tasks.isEmpty()) {
                server.stop();
            }
            server.tick();
            Thread.sleep(50);
        }
    }
}
