// Stand-in for the Bukkit API, not the real one: only what Timy calls.
// Flat keys, kept in their order, read and written as YAML in UTF-8 through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    /**
     * A dotted key is one flat key here, whereas Bukkit reads 'a.b' as b inside the section a.
     */
    public String getString(String key) {
        final Object value = values.containsKey(key) ? values.get(key) : defaults.get(key);
        return value == null ? null : value.toString();
    }

    public void addDefault(String key, Object value) {
        defaults.put(key, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        final Map<String, Object> out = new LinkedHashMap<>(values);
        if (options.copyDefaults()) {
            defaults.forEach(out::putIfAbsent);
        }
        final DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(out, writer);
        }
    }
}
