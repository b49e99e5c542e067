/* Stand-in for the Bukkit API (not served here): name, version, main class and commands from plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Set<String> commands;

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = Set.of();
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream pluginYml) {
        Map<String, Object> map = new Yaml().load(pluginYml);
        this.name = String.valueOf(map.get("name"));
        this.version = String.valueOf(map.get("version"));
        this.main = String.valueOf(map.get("main"));
        Object declared = map.get("commands");
        this.commands = declared instanceof Map ? ((Map<String, Object>) declared).keySet() : Set.of();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /**
     * This stub gives only the command names, while Bukkit's getCommands returns a map from each
     * name to its settings.
     */
    public Set<String> getCommands() {
        return commands;
    }
}
