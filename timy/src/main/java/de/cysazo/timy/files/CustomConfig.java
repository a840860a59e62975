/*
 * Keeps a single YAML file, CustomConfig.yml in the plugin's data folder, in static fields shared
 * by every caller, so setup must run before get or save, which otherwise work on null. The file is
 * created empty when absent, then loaded whole into memory, and save writes that memory back over
 * the file, so edits made on disk after setup are lost on the next save.
 */
package de.cysazo.timy.files;

import de.cysazo.timy.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomConfig {

    private static File file;
    private static FileConfiguration customFile;

    // Finds or creates CustomConfig.yml in the plugin's folder and loads it
    public static void setup() {
        file = new File(Main.getPlugin().getDataFolder(), "CustomConfig.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // Failure is only printed; loading below still runs and, with no file there, gives
                // an empty configuration.
                System.out.println("CustomConfig.yml could not be created!");
            }
        }
        customFile = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return customFile;
    }

    public static void save() {
        try {
            customFile.save(file);
        } catch (IOException e) {
            System.out.println("CustomConfig.yml could not be saved!");
        }
    }
}
