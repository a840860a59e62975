/*
 * Every test starts in enable(), with an empty temporary folder, a new server and the plugin
 * loaded from the test class path, which leaves config.yml and CustomConfig.yml under
 * plugins/Timy. The join helper clears what joining delivered, so assertions see only what the
 * command under test sends; edit rewrites CustomConfig.yml on disk and enables again, showing that
 * values come from that file. Time moves only through server.tick, twenty ticks to a second, and
 * messages are compared raw, § colour codes included.
 */
package de.cysazo.timy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import server.MinecraftServer;

// Loads Timy as the stand-in server does (plugin.yml, then Main.onEnable) and drives it as players and the console do
class TimyTest {

    @TempDir
    File dir;
    MinecraftServer server;
    Path customConfig;

    @BeforeEach
    void enable() throws Exception {
        // Constructing the server points the static Bukkit calls at it, so everything Timy does
        // through Bukkit reaches this server.
        server = new MinecraftServer(dir);
        server.load(getClass().getClassLoader());
        // The server names the plugin folder after the name in plugin.yml, so this path holds only
        // while that name is Timy.
        customConfig = dir.toPath().resolve("plugins/Timy/CustomConfig.yml");
    }

    // Lets the owner edit CustomConfig.yml, then enables Timy again on a new server
    void edit(String from, String to) throws Exception {
        Files.writeString(customConfig, Files.readString(customConfig).replace(from, to));
        // A new server on the same folder loads the edited file; the previous server is left as it
        // is, never stopped, so its onDisable does not run.
        enable();
    }

    Player join(String name) {
        final Player player = server.join(name);
        // The greeting, sounds and items of joining all arrive inside server.join; messages and
        // sounds are cleared so tests see only what follows, while the inventory keeps the join
        // food.
        player.messages.clear();
        player.sounds.clear();
        return player;
    }

    @Test
    void enableRegistersCommandsAndWritesBothFiles() throws Exception {
        for (String command : List.of("info", "eat", "run")) {
            assertNotNull(Main.getPlugin().getCommand(command).getExecutor());
        }
        assertTrue(new File(dir, "plugins/Timy/config.yml").isFile());
        final Map<String, String> saved = new Yaml().load(Files.readString(customConfig));
        // SnakeYAML keeps the file's key order and the list comparison checks order, so the order
        // in which the defaults are written is under test as well.
        assertEquals(List.of("Messages-welcome", "Messages-server-1", "Messages-server-2", "Messages-server-3",
                "Messages-server-4", "Messages-rules-1", "Messages-rules-2", "Messages-rules-3", "Messages-rules-4",
                "Messages-rules-5", "Messages-rules-6", "Messages-management-1", "Messages-management-2",
                "Messages-management-3", "Messages-join", "Messages-leave", "join-eat"), new ArrayList<>(saved.keySet()));
        assertEquals("\u00a7d(welcome-message)", saved.get("Messages-welcome"));

        edit("(welcome-message)", "Welcome to our server");
        final Player alex = join("Alex");
        server.dispatch(alex, "/info welcome");
        assertEquals(List.of("\u00a7dWelcome to our server"), alex.messages);
        // The edit must survive enabling again rather than be overwritten by the default text.
        assertTrue(Files.readString(customConfig).contains("Welcome to our server"));
    }

    // What a player gets for /info WORD; each part comes with the bell
    List<String> info(Player player, String word) {
        player.messages.clear();
        player.sounds.clear();
        server.dispatch(player, "/info " + word);
        // One bell per command however many lines it sends, six for rules; the word labels a
        // failing assertion.
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL), player.sounds, word);
        // A copy, since the next call clears player.messages in place.
        return new ArrayList<>(player.messages);
    }

    @Test
    void infoSendsEachPartWithTheBell() {
        final Player alex = join("Alex");
        assertEquals(List.of("\u00a7d(welcome-message)"), info(alex, "welcome"));
        assertEquals(List.of("\u00a77(server-Name)", "\u00a77(server-IP)", "\u00a77(Version)", "\u00a77(other)"),
                info(alex, "server"));
        assertEquals(Collections.nCopies(6, "\u00a74rules"), info(alex, "rules"));
        assertEquals(List.of("\u00a74(Player) (Owner) (Name)", "\u00a7c(Player) (Admin) (Name)",
                "\u00a73(Player) (Mod) (Name)"), info(alex, "management"));
        final List<String> help = info(alex, "help");
        assertEquals(10, help.size());
        assertEquals("\u00a76Help for the Plugin of Kestrel", help.get(0));
    }

    @Test
    void eatInfoListsTheFoodsWithTheBell() {
        final Player alex = join("Alex");
        server.dispatch(alex, "/eat info");
        assertEquals(16, alex.messages.size());
        assertEquals("\u00a78PUMPKIN_PIE (Default)", alex.messages.get(1));
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL), alex.sounds);
    }

    @Test
    void wrongWordsAndTheConsoleAreTurnedAway() {
        final Player alex = join("Alex");
        final List<String> console = new ArrayList<>();
        for (String command : List.of("/info", "/eat")) {
            server.dispatch(alex, command + " nothing");
            server.dispatch(console::add, command + " info");
        }
        assertEquals(List.of("\u00a74This Command is not exist!", "\u00a74This Command is not exist!"), alex.messages);
        assertEquals(List.of("\u00a74You have to be a player!", "\u00a74You have to be a player!"), console);
        assertTrue(alex.sounds.isEmpty());
    }

    @Test
    void tabCompletionOffersTheWords() {
        final Player alex = join("Alex");
        assertEquals(List.of("welcome", "server", "rules", "management", "help"), server.tabComplete(alex, "/info"));
        assertEquals(List.of("info"), server.tabComplete(alex, "/eat"));
    }

    @Test
    void runCountsDownAndRestarts() {
        final Player alex = join("Alex");
        server.dispatch(alex, "/run");
        // 201 ticks: the first step runs on the first tick and then one every 20 ticks, so eleven
        // steps take the count from 60 to 50.
        for (int tick = 0; tick < 1 + 20 * 10; tick++) {
            server.tick();
        }
        assertEquals(50, alex.getLevel());
        // Experience shows the seconds left as a share of 60: 50 / 60 is about 0.83.
        assertEquals(50f / 60, alex.getExp());
        // /run again starts the countdown anew, still one step a second
        server.dispatch(alex, "/run");
        for (int tick = 0; tick < 1 + 20 * 10; tick++) {
            server.tick();
        }
        assertEquals(50, alex.getLevel());
        // 1200 ticks make 60 seconds, more than the 50 left, so the countdown finishes inside this
        // loop and the server stops.
        for (int tick = 0; tick < 20 * 60; tick++) {
            server.tick();
        }
        assertFalse(server.isRunning());
        // Each § code is removed together with its code character before the other non-digits, so
        // a code such as §4 leaves no digit behind: "§aThe server will restart in 60 seconds!"
        // becomes "60" and the closing line becomes empty.
        final List<String> seconds = alex.messages.stream().map(m -> m.replaceAll("\u00a7.|\\D", "")).collect(Collectors.toList());
        assertEquals(List.of("60", "55", "50", "60", "55", "50", "45", "40", "35", "30", "25", "20", "15", "10", "9", "8",
                "7", "6", "5", "4", "3", "2", "1", ""), seconds);
        assertEquals("\u00a7aThe server will restart in 60 seconds!", alex.messages.get(0));
        assertEquals("\u00a74The time has expired!", alex.messages.get(alex.messages.size() - 1));
        assertEquals(0, alex.getLevel());
        assertEquals(Sound.BLOCK_END_PORTAL_SPAWN, alex.sounds.get(alex.sounds.size() - 1));
    }

    @Test
    void joinGreetsEveryoneAndGivesTheFoodAndTheTexts() throws Exception {
        final Player sam = join("Sam");
        // server.join directly rather than the helper, so Alex keeps everything joining sent.
        final Player alex = server.join("Alex");
        assertEquals(List.of("\u00a75Alex \u00a78joint this Game"), sam.messages);
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL), alex.sounds);
        assertEquals(Material.PUMPKIN_PIE, alex.getInventory().items.get(0).getType());
        final List<String> texts = new ArrayList<>();
        for (String word : List.of("welcome", "server", "rules", "management")) {
            texts.addAll(info(sam, word));
        }
        texts.add("\u00a73For more information use \u00a7a/info help");
        texts.add("\u00a75Alex \u00a78joint this Game");
        // Alex receives the four /info texts as Sam gets them, then the hint, and the join line
        // last, since the server broadcasts only after the join event.
        assertEquals(texts, alex.messages);

        edit("join-eat: PUMPKIN_PIE", "join-eat: APPLE");
        // The join food is read from CustomConfig.yml by its material name.
        assertEquals(Material.APPLE, server.join("Bob").getInventory().items.get(0).getType());
    }

    @Test
    void quitTellsEveryoneWithTheBell() {
        final Player alex = join("Alex");
        final Player sam = join("Sam");
        // Sam's join line reached Alex after the helper had cleared Alex's messages.
        alex.messages.clear();
        server.quit("Sam");
        assertEquals(List.of("\u00a75Sam \u00a78left this Game"), alex.messages);
        // The bell is played to Sam, the player leaving.
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL), sam.sounds);
    }
}
