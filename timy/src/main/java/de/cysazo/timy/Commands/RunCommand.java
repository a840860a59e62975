/*
 * Runs a server-wide 60-second countdown that ends in a server restart. Each call of onCommand
 * resets the shared time field, cancels the previous task and schedules a new repeating task on
 * the main thread every 20 ticks. On each run the task broadcasts a colored message and a note
 * sound at selected seconds, shows the remaining time in every online player's XP bar, then
 * decrements time. At zero it announces the end, plays a final sound and asks the server to
 * restart. Any sender may start it, and a second call starts the count again from 60.
 */
package de.cysazo.timy.Commands;

import de.cysazo.timy.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

public class RunCommand implements CommandExecutor {

    /**
     * Seconds left in the current countdown. It lives on the command object, not in the task, so
     * the anonymous task always reads the latest value and a new call can reset it.
     */
    private int time;
    /**
     * The most recently scheduled countdown, kept so the next call can cancel it. It stays set
     * after a countdown has finished.
     */
    private BukkitRunnable task;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Resetting to 60 here also restarts a countdown already under way, because the running
        // task reads this same field.
        time = 60;
        // A countdown that is already running stops, so that only one counts on time
        if (task != null) {
            // Without this cancel, two tasks would each decrement the shared time field, so the
            // count would fall by two per second.
            task.cancel();
        }
        // Counts down once per second (20 ticks) and restarts the server at zero
        final BukkitRunnable r = new BukkitRunnable() {
            @Override
            public void run() {
                // Only the listed seconds announce anything: 60, each multiple of 5 from 55 down
                // to 15, and every second from 10 to 1. Other values, such as 59 or 12, skip
                // straight to the XP update. Colors go from green through blue, gold and red to
                // dark red as time runs out.
                switch (time) {
                    case 1:
                        // Seconds 1 and 2 print without a sound, and 1 uses the singular wording.
                        Bukkit.broadcastMessage(ChatColor.DARK_RED + "" + time + " second left");
                        break;
                    case 2:
                        Bukkit.broadcastMessage(ChatColor.DARK_RED + "" + time + " seconds left");
                        break;
                    case 3:
                        Bukkit.broadcastMessage(ChatColor.DARK_RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 4:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 5:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 6:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 7:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 8:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 9:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 10:
                        Bukkit.broadcastMessage(ChatColor.RED + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 15:
                        Bukkit.broadcastMessage(ChatColor.GOLD + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 20:
                        Bukkit.broadcastMessage(ChatColor.GOLD + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 25:
                        Bukkit.broadcastMessage(ChatColor.BLUE + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 30:
                        Bukkit.broadcastMessage(ChatColor.BLUE + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 35:
                        Bukkit.broadcastMessage(ChatColor.GREEN + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 40:
                        Bukkit.broadcastMessage(ChatColor.GREEN + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 45:
                        Bukkit.broadcastMessage(ChatColor.GREEN + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 50:
                        Bukkit.broadcastMessage(ChatColor.GREEN + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 55:
                        Bukkit.broadcastMessage(ChatColor.GREEN + "" + time + " seconds left");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                    case 60:
                        // The first run, at time 60, happens at once because of the zero start
                        // delay, so this announcement appears as soon as the command is used.
                        Bukkit.broadcastMessage(ChatColor.GREEN + "The server will restart in " + time + " seconds!");
                        Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 1); });
                        break;
                }
                // Show the remaining seconds in every player's XP bar
                Bukkit.getOnlinePlayers().forEach(p -> {p.setLevel(time); p.setExp((float) time/60);});

                // Zero matches no switch case, so the end is handled here after the bar has been
                // set to level 0 and empty. With runs at 60 down to 0, the task runs 61 times, 60
                // seconds apart from first to last.
                if (time == 0) {
                    Bukkit.broadcastMessage(ChatColor.DARK_RED + "The time has expired!");
                    Bukkit.getOnlinePlayers().forEach(p -> {p.playSound(p.getLocation(), Sound.BLOCK_END_PORTAL_SPAWN, 1, 1); });
                    Bukkit.spigot().restart();
                    this.cancel();
                    // Returning skips the decrement, so time stays at 0 instead of going negative.
                    return;
                }
                // Decrementing after the display makes each run show the value it started with, so
                // 60 is shown first and 0 last.
                time--;
            }
        };
        // A delay of 0 runs the first tick at once, and a period of 20 ticks gives one run per
        // second at the normal 20 ticks per second. Main.getPlugin() must already be set, and
        // Main.onEnable does that before it registers this executor.
        r.runTaskTimer(Main.getPlugin(), 0, 20);
        task = r;
        // Returning true tells Bukkit the command was handled, so no usage text is printed.
        return true;
    }
}
